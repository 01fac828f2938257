/*
 * Advances a looping spinner from one animation cycle to the next on each repeat. At a repeat it
 * applies the frame at progress 1.0 and makes the current start, end and rotation the starting
 * values of the next cycle. It then moves to the next color. Start resets the rotation count;
 * cancel and end do nothing.
 */
package unnamed;

import android.animation.Animator;

public final class SpinnerAnimatorListener implements Animator.AnimatorListener {

    public final SpinnerController controller;
    public final SpinnerState state;

    public SpinnerAnimatorListener(SpinnerController controller, SpinnerState state) {
        this.controller = controller;
        this.state      = state;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        controller.update(1.0f, state, true);
        state.startingStart = state.start;
        state.startingEnd = state.end;
        state.startingRotation = state.rotation;
        // The color index wraps around: with 4 colors, index 3 becomes 0.
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        // While finishing, the animator is restarted with a 1332 ms duration and the state is
        // deactivated, and no rotation is counted for this cycle.
        if (controller.finishing) {
            controller.finishing = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            if (state.active) {
                state.active = false;
            }
        } else {
            controller.rotationCount += 1.0f;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        controller.rotationCount = 0.0f;
    }
}
