package unnamed;

/**
 * Options of one load.
 */
public abstract class Options {
}
