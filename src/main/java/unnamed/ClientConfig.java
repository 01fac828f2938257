package unnamed;

import java.util.function.Supplier;

public final class ClientConfig implements Supplier<Object>, ConfigCallback {

    public final int kind;

    public ClientConfig(int kind) {
        this.kind = kind;
    }

    /** Kind 0: makes the HTTP client. */
    @Override
    public final Object get() {
        return new HttpClient();
    }

    /** Kind 1: the splash screen has already moved on, so nothing is left to do. */
    @Override
    public final void onConfigFetched() {
    }
}
