/*
 * Turns system network callbacks into main-thread work: onAvailable posts a ConnectivityChangeTask
 * carrying true, onLost one carrying false, and each task gets this callback so it can reach the
 * monitor.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    /**
     * The listener that the posted tasks reach through this callback.
     */
    public final ConnectivityListener monitor;

    public ConnectivityCallback(ConnectivityListener monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onAvailable(Network network) {
        MainThread.handler().post(new ConnectivityChangeTask(this, true, 0));
    }

    @Override
    public final void onLost(Network network) {
        MainThread.handler().post(new ConnectivityChangeTask(this, false, 0));
    }
}
