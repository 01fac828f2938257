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
        final int action = this.action;
        final ViewHost o = this.owner;

        switch (action) {
            default:
                o.renderState.scheduled = false;
                return;
            case 0:
                final SurfaceRenderState s = o.renderState;
                if(s.renderer == null) {
                    s.renderer = new DefaultRenderer();
                }
        }
    }
}
