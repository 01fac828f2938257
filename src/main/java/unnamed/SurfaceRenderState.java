package unnamed;

/**
 * The renderer of a ViewHost and whether a render pass is scheduled.
 */
public final class SurfaceRenderState {
    public boolean scheduled;
    public DefaultRenderer renderer;
}
