package unnamed;

import android.view.ViewTreeObserver;

/**
 * Kind 1: when the spinner's layout changes, the open popup is resized and moved with it, or
 * dismissed once the spinner is no longer visible.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final SpinnerDropdownPopup popup;

    public GlobalLayoutListener(int kind, SpinnerDropdownPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void onGlobalLayout() {
        SpinnerView spinner = this.popup.spinner;
        if (spinner.isAttachedToWindow() && spinner.getGlobalVisibleRect(this.popup.tempRect)) {
            this.popup.computeContentWidth();
            this.popup.show();
        } else {
            this.popup.dismiss();
        }
    }
}
