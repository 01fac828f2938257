package unnamed;

/**
 * A holder of a reference.
 */
public abstract class ReferenceBase {
}
