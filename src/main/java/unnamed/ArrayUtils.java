/*
 * Reports whether any item equals the value, with null matching null.
 */
package unnamed;

public final class ArrayUtils {

    public static boolean contains(Object[] array, Object value) {
        for (Object item : array) {
            if (Checks.areEqual(item, value)) {
                return true;
            }
        }
        return false;
    }
}
