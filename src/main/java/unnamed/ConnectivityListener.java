/*
 * Receives the current connected state when connectivity changes.
 */
package unnamed;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
}
