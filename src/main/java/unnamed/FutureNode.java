package unnamed;

/**
 * A future's value, null until it is set.
 */
public abstract class FutureNode {
    public volatile Object value;
}
