package unnamed;

/**
 * A view that renders through a SurfaceRenderState.
 */
public abstract class ViewHost {
    public final SurfaceRenderState renderState = new SurfaceRenderState();
}
