package unnamed;

import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * A spinner's adapter as the dropdown list sees it.
 */
public interface DropdownAdapter extends ListAdapter, SpinnerAdapter {
}
