package unnamed;

/**
 * A provider set later, once: until then it holds EMPTY and the callback waiting for it.
 */
public abstract class DeferredProvider {

    public static final ValueProvider EMPTY = () -> null;

    public volatile ValueProvider provider = EMPTY;
    public DeferredCallback pendingCallback;
}
