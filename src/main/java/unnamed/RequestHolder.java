/*
 * Deferred work that yields a value and may throw anything.
 */
package unnamed;

public interface RequestHolder {
    Object compute() throws Exception;
}
