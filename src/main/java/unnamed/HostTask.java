/*
 * Runnable that passes its stored listener to the host's handle method only when run, so the
 * hand-off can be posted and run later.
 */
package unnamed;

/**
 * Hands the listener to its host.
 */
public final class HostTask implements Runnable {

    public final androidx.activity.a listener;
    public final ActivityResultHost host;

    public HostTask(androidx.activity.a listener, ActivityResultHost host) {
        this.listener = listener;
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.handle(this.listener);
    }
}
