/*
 * Runnable that calls its callback's onConfigFetched when run; the kind field does not change what
 * run does.
 */
package unnamed;

public final class PostRunnable implements Runnable {

    public final ConfigCallback callback;
    public final int kind;

    public PostRunnable(ConfigCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.onConfigFetched();
    }
}
