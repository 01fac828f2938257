/*
 * Holds the popup and the layout listener that was registered for it. On dismiss it asks the
 * spinner for its view tree observer at that moment and unregisters the listener there, skipping
 * the step when no observer is returned.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * When the popup closes, its layout listener is removed from the spinner.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {

    public final SpinnerDropdownPopup popup;
    public final GlobalLayoutListener layoutListener;

    public DismissListener(SpinnerDropdownPopup popup, GlobalLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver observer = this.popup.spinner.getViewTreeObserver();
        if (observer != null) {
            observer.removeOnGlobalLayoutListener(this.layoutListener);
        }
    }
}
