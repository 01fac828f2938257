/*
 * Lets content extend under the status and navigation bars by making both transparent. On API 30
 * and later the window also stops fitting itself to the system bars, so views must pad for insets
 * themselves.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

/** Draws the activity behind transparent system bars. */
public final class EdgeToEdgeHelper {

    public static void enable(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
