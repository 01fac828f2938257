package unnamed;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Kind 16: holds MainActivity as its target. Kind 23: adapts the WebView's settings (its target
 * is the settings' boundary interface). Kind 26: the location-settings call (its target is the
 * request).
 */
public class ResultFuture {

    /** WebSettingsCompat's value that lets the app's own origins use passkeys. */
    public static final int WEB_AUTHENTICATION_SUPPORT_FOR_APP = 1;

    public final int kind;
    public final Object target;

    public ResultFuture(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** With a FutureNode target: completes it with the failure unless it already has a value. */
    public final void fail(Exception e) {
        FutureNode node = (FutureNode) this.target;
        if (FutureUtils.ATOMIC_HELPER.compareAndSetValue(node, null, e)) {
            FutureUtils.complete(node);
        }
    }

    public final void enableWebAuthentication() {
        if (target != null) {
            ((WebSettingsBoundaryInterface) target).setWebauthnSupport(WEB_AUTHENTICATION_SUPPORT_FOR_APP);
        }
    }
}
