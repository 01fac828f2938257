/*
 * Both methods lock on the node itself, so a value swap and the notifyAll wake-up use the same
 * monitor as any code that waits on that node.
 */
package unnamed;

/**
 * Sets a FutureNode's value once and wakes the threads waiting for it.
 */
public final class FutureUtils {

    public static final Object NULL_VALUE = new Object();
    public static final FutureUtils ATOMIC_HELPER = new FutureUtils();

    public final boolean compareAndSetValue(FutureNode node, Object expected, Object value) {
        synchronized (node) {
            // The comparison is by reference, so only the exact expected object, such as null on a
            // fresh node, lets the value be set.
            if (node.value != expected) {
                return false;
            }
            node.value = value;
            return true;
        }
    }

    public static void complete(FutureNode node) {
        synchronized (node) {
            node.notifyAll();
        }
    }
}
