package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on a dropdown item selects it in the spinner and closes the popup.
 */
public final class DropdownLayoutListener implements AdapterView.OnItemClickListener {

    public final SpinnerDropdownPopup popup;

    public DropdownLayoutListener(SpinnerDropdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.popup.spinner.setSelection(position);
        this.popup.dismiss();
    }
}
