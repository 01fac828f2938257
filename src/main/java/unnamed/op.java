package unnamed;

/** The default app handle. */
public final class op {

    private static op defaultApp;

    public static synchronized op b() {
        if (defaultApp == null) {
            defaultApp = new op();
        }
        return defaultApp;
    }
}
