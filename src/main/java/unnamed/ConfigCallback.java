package unnamed;

/** Told on the main thread when a config fetch has ended, whether it worked or not. */
public interface ConfigCallback {
    void onConfigFetched();
}
