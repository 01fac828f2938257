/*
 * A java.util.concurrent.Executor under this package's own type, adding no methods.
 */
package unnamed;

public interface Executor extends java.util.concurrent.Executor {
}
