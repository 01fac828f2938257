/*
 * Network callback that only writes a debug log line when a network becomes available or is lost,
 * and changes no state.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public final void onAvailable(Network network) {
        Log.d("WooApp", "Network available");
    }

    @Override
    public final void onLost(Network network) {
        Log.d("WooApp", "Network lost");
    }
}
