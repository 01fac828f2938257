package unnamed;

/**
 * Kind 0 tells the callback's listener whether the network is now connected.
 */
public final class ConnectivityChangeTask implements Runnable {

    public final ConnectivityCallback callback;
    public final boolean connected;
    public final int kind;

    public ConnectivityChangeTask(ConnectivityCallback callback, boolean connected, int kind) {
        this.callback = callback;
        this.connected = connected;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.callback.monitor.onConnectivityChanged(this.connected);
    }
}
