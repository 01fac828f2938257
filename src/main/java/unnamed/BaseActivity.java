/*
 * Each registered launcher gets the next request code and is kept in a sparse array.
 * onActivityResult looks up the code, parses the result through that launcher's contract and
 * passes it to the launcher's callback; unknown codes go to the platform. Back presses go to the
 * dispatcher, which calls finish when no callback handles them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.OnBackPressedDispatcher;

/** Activity results through launchers, and the back key through a dispatcher of callbacks. */
public abstract class BaseActivity extends Activity {

    private final SparseArray<ActivityResultLauncher> launchers = new SparseArray<>();
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);

    public final ActivityResultLauncher registerForActivityResult(ActivityResultContractImpl contract, ActivityResultLauncher.Callback callback) {
        // Codes follow registration order: the first launcher gets 1, the second 2. A result
        // delivered after the activity is recreated reaches whichever launcher got the same code
        // there.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size() + 1, contract, callback);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
