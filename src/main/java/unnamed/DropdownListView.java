package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a dropdown popup. While its selection is hidden it draws as in touch mode.
 */
public final class DropdownListView extends ListView {

    public boolean listSelectionHidden;

    public DropdownListView(Context context) {
        super(context);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public final boolean isInTouchMode() {
        return this.listSelectionHidden || super.isInTouchMode();
    }
}
