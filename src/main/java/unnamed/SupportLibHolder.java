/*
 * Loads the installed WebView's support-library glue once, when the class is first used, through
 * reflection on the WebView's class loader, and keeps its supported feature names and its settings
 * converter. Any Throwable along the way is logged as a warning instead of being thrown, so the
 * holder always finishes building.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The installed WebView's support-library glue: its features and its settings converter, when it has them. */
public final class SupportLibHolder {

    public static final SupportLibHolder INSTANCE = new SupportLibHolder();

    public final Object converter;
    public final String[] features;

    private SupportLibHolder() {
        Object converter = null;
        String[] features = new String[0];
        try {
            // initialize is false, so the glue class is loaded without running its static setup
            // until a method is invoked.
            Class<?> util = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
                    WebView.getWebViewClassLoader());
            Object factory = util.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
            features = (String[]) factory.getClass().getMethod("getSupportedFeatures").invoke(factory);
            converter = Preconditions.castToBoundary(WebkitToCompatConverterBoundaryInterface.class,
                    factory.getClass().getMethod("getWebkitToCompatConverter").invoke(factory));
        } catch (Throwable e) {
            Log.w("WebViewFeatures", "The installed WebView offers no support library features", e);
        }
        // Features are fetched before the converter, so if only the converter step throws, the
        // fetched features are kept and converter stays null.
        this.converter = converter;
        this.features = features;
    }
}
