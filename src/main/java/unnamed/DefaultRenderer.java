package unnamed;

/**
 * The renderer a SurfaceRenderState uses when none was set.
 */
public final class DefaultRenderer {
}
