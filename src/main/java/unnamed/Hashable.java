/*
 * Contract for objects that expose their hash state as a DigestBuffer.
 */
package unnamed;

public interface Hashable {
    DigestBuffer getHashState();
}
