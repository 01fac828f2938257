package unnamed;

/** Settings that could not be adapted: every call on it does nothing. */
public final class WebSettingsFallback extends ResultFuture {

    public WebSettingsFallback(int kind, Object target) {
        super(kind, target);
    }
}
