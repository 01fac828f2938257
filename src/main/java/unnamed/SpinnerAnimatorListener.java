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
        final SpinnerController spinnerController = this.controller;
        final SpinnerState s = this.state;

        spinnerController.update(1.0f, s, true);
        s.startingStart = s.start;
        s.startingEnd = s.end;
        s.startingRotation = s.rotation;
        s.setColorIndex((s.colorIndex + 1) % s.colors.length);
        if (spinnerController.finishing) {
            spinnerController.finishing = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            if (s.active) {
                s.active = false;
            }
        } else {
            spinnerController.rotationCount += 1.0f;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        controller.rotationCount = 0.0f;
    }
}
