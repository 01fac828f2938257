package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * A spinner whose dropdown is a SpinnerDropdownPopup. dropdownWidth is a width in pixels, -1 for
 * the spinner's width or -2 for the widest item.
 */
public abstract class SpinnerView extends Spinner {

    public final Rect popupPadding = new Rect();
    public int dropdownWidth;

    public SpinnerView(Context context) {
        super(context);
    }

    public abstract int measureContentWidth(SpinnerAdapter adapter, Drawable background);
}
