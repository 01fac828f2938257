/*
 * Wraps a PopupWindow whose content is a DropdownListView, which is created on the first show and
 * reused after that. Callers set the anchor, adapter, listener, modality, width and offset, then
 * call show. show either drops the popup down under the anchor or updates it in place when it is
 * already showing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A PopupWindow that shows a DropdownListView below its anchor view.
 */
public abstract class ListPopupWindow {

    public final Context context;
    public final PopupWindow popup;
    public View anchorView;
    public boolean modal;
    public AdapterView.OnItemClickListener dropdownListener;
    public DropdownListView dropdownList;
    public ListAdapter listAdapter;
    /**
     * -2 is WRAP_CONTENT until setContentWidth sets an explicit width.
     */
    public int dropdownWidth = -2;
    public int dropdownHorizontalOffset;

    public ListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        this.listAdapter = adapter;
        // Before the first show there is no list yet, so the adapter is only stored, and show
        // applies it when it creates the list.
        if (this.dropdownList != null) {
            this.dropdownList.setAdapter(adapter);
        }
    }

    // The popup's width is the content width plus the background's padding.
    public final void setContentWidth(int width) {
        Drawable background = this.popup.getBackground();
        Rect padding = new Rect();
        if (background != null) {
            background.getPadding(padding);
        }
        // For example a content width of 200 with 8 pixels of padding on each side gives 216.
        this.dropdownWidth = padding.left + padding.right + width;
    }

    public void show() {
        if (this.dropdownList == null) {
            this.dropdownList = new DropdownListView(this.context);
            this.dropdownList.setAdapter(this.listAdapter);
            // The click listener is applied only when the list is created, so a dropdownListener
            // set after the first show does not reach the list.
            this.dropdownList.setOnItemClickListener(this.dropdownListener);
            this.popup.setContentView(this.dropdownList);
        }
        this.popup.setFocusable(this.modal);
        this.popup.setWidth(this.dropdownWidth);
        this.popup.setHeight(-2);
        if (this.popup.isShowing()) {
            // A height of -1 tells update to keep the current height.
            this.popup.update(this.anchorView, this.dropdownHorizontalOffset, 0, this.dropdownWidth, -1);
        } else {
            this.popup.showAsDropDown(this.anchorView, this.dropdownHorizontalOffset, 0);
        }
    }

    public final void dismiss() {
        this.popup.dismiss();
    }
}
