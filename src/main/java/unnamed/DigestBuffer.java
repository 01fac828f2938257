package unnamed;

/**
 * The hash state that a Hashable keeps.
 */
public final class DigestBuffer {
}
