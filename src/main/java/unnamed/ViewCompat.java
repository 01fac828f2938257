/*
 * Forwards an insets listener straight to the view's own setter.
 */
package unnamed;

import android.view.View;

public final class ViewCompat {

    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
