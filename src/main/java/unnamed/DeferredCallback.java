package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Kinds 4, 14 and 15: pads a screen's root view by the system bars. */
public final class DeferredCallback implements View.OnApplyWindowInsetsListener {

    public final int kind;

    public DeferredCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }

    /** Takes the provider that a DeferredProvider waited for; the window-insets kinds wait for none. */
    public final void handle(ValueProvider provider) {
    }
}
