/*
 * Null-tolerant equality, and the error raised when a late-initialized property is read before it
 * is set.
 */
package unnamed;

public final class Checks {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
