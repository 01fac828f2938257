/*
 * Runs a posted action on a ViewHost's render state. Action 0 installs a DefaultRenderer only when
 * none is set, and any other action clears the scheduled flag.
 */
package unnamed;

public final class ViewStateRunnable implements Runnable {

    public final int action;
    public final ViewHost owner;

    public ViewStateRunnable(ViewHost viewHost, int action) {
        this.action = action;
        this.owner  = viewHost;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                this.owner.renderState.scheduled = false;
                return;
            case 0:
                final SurfaceRenderState renderState = this.owner.renderState;
                if(renderState.renderer == null) {
                    renderState.renderer = new DefaultRenderer();
                }
        }
    }
}
