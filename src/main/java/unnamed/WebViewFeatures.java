/*
 * Names a WebView feature and checks it against the feature list the installed WebView reported.
 */
package unnamed;

import java.util.Arrays;

/** A feature that the installed WebView may offer. */
public final class WebViewFeatures {

    public static final WebViewFeatures WEB_AUTHENTICATION = new WebViewFeatures("WEB_AUTHENTICATION");

    public final String name;

    public WebViewFeatures(String name) {
        this.name = name;
    }

    public static boolean isSupported(String feature) {
        // First use initializes SupportLibHolder and runs its reflection; with an empty list every
        // feature is unsupported.
        return Arrays.asList(SupportLibHolder.INSTANCE.features).contains(feature);
    }

    public final boolean isSupportedByWebView() {
        return isSupported(name);
    }
}
