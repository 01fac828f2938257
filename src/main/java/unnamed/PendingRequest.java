/*
 * Something already started that a single cancel call can undo.
 */
package unnamed;

public interface PendingRequest {
    void cancel();
}
