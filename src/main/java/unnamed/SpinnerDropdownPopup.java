package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixdetix.android.R;

/**
 * Dropdown list shown for a SpinnerView. It is anchored to that spinner and made modal and
 * focusable before its first show.
 */
public final class SpinnerDropdownPopup extends ListPopupWindow implements ShowableListMenu {
    public final Rect tempRect = new Rect();
    public CharSequence promptText;
    public DropdownAdapter adapter;
    public final SpinnerView spinner;
    public int horizontalOffset;

    public SpinnerDropdownPopup(SpinnerView spinner, Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.spinnerStyle);
        this.spinner = spinner;
        super.anchorView = spinner;
        super.modal = true;
        super.popup.setFocusable(true);
        super.dropdownListener = new DropdownLayoutListener(this);
    }

    @Override
    public final void setPromptText(CharSequence text) {
        this.promptText = text;
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    @Override
    public final void showWithDirection(int textDirection, int textAlignment) {
        // Checked before show() so that the layout and dismiss listeners are added only when the
        // popup opens, not on a re-show of an open popup.
        boolean isShowing = super.popup.isShowing();
        // The width and offset must be set before show(), which uses them.
        this.computeContentWidth();
        super.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        super.show();
        DropdownListView dropdownListView = super.dropdownList;
        // Single choice, so the current spinner item shows as checked.
        dropdownListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dropdownListView.setTextDirection(textDirection);
        dropdownListView.setTextAlignment(textAlignment);
        int selectedItemPosition = spinner.getSelectedItemPosition();
        DropdownListView shownList = super.dropdownList;
        // The selection is applied only when the popup is showing and its list exists.
        if (super.popup.isShowing() && shownList != null) {
            shownList.setListSelectionHidden(false);
            shownList.setSelection(selectedItemPosition);
            if (shownList.getChoiceMode() != ListView.CHOICE_MODE_NONE) {
                shownList.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!isShowing) {
            ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(1, this);
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                super.popup.setOnDismissListener(new DismissListener(this, globalLayoutListener));
            }
        }
    }

    @Override
    public final CharSequence getPromptText() {
        return this.promptText;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.adapter = (DropdownAdapter) listAdapter;
    }

    // Sizes the dropdown from the spinner's width mode and places it next to the spinner,
    // shifted by the popup background's padding (mirrored for right-to-left layouts).
    public final void computeContentWidth() {
        int paddingOffset;
        Drawable background = super.popup.getBackground();
        Rect padding = spinner.popupPadding;
        if (background != null) {
            // getPadding writes into the spinner's shared popupPadding rect, which is reused below
            // for the width limit.
            background.getPadding(padding);
            paddingOffset = spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? padding.right : -padding.left;
        } else {
            padding.right = 0;
            padding.left = 0;
            paddingOffset = 0;
        }
        int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int width = spinner.getWidth();
        int widthMode = spinner.dropdownWidth;
        // WRAP_CONTENT means measure the items. The result is capped at screen width minus background
        // padding, but is never narrower than the spinner's inner width. Example: screen 1080,
        // padding 8+8 gives a cap of 1064. Content 1200 becomes 1064. The spinner's inner width of
        // 280 is smaller, so 1064 stays.
        if (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int contentWidth = spinner.measureContentWidth(this.adapter, super.popup.getBackground());
            int maxWidth = spinner.getContext().getResources().getDisplayMetrics().widthPixels - padding.left - padding.right;
            if (contentWidth > maxWidth) {
                contentWidth = maxWidth;
            }
            this.setContentWidth(Math.max(contentWidth, (width - paddingLeft) - paddingRight));
        } else if (widthMode == ViewGroup.LayoutParams.MATCH_PARENT) {
            this.setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            this.setContentWidth(widthMode);
        }
        // In RTL the popup's right edge lines up with the spinner's inner right
        // edge. Example: width 300, paddingRight 10, dropdownWidth 200, offset 0, paddingOffset 8
        // gives 98.
        this.dropdownHorizontalOffset = spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? ((width - paddingRight) - this.dropdownWidth) - this.horizontalOffset + paddingOffset : this.horizontalOffset + paddingLeft + paddingOffset;
    }
}
