/*
 * Receives a loaded piece of data, or the exception that stopped loading.
 */
package unnamed;

public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception exception);
}
