package unnamed;

/**
 * The state of a view.
 */
public abstract class ViewState {
}
