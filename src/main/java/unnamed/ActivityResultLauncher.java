/*
 * Pairs a request code with a contract and a callback. launch turns its input into an intent
 * through the contract and starts it under that code; BaseActivity later finds the launcher by the
 * code and passes the parsed result to the callback.
 */
package unnamed;

import android.app.Activity;

public final class ActivityResultLauncher {

    /** Takes the result that the contract made of the started activity's answer. */
    public interface Callback {
        void onActivityResult(Object result);
    }

    public final Activity activity;
    public final int requestCode;
    public final ActivityResultContractImpl contract;
    public final Callback callback;

    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultContractImpl contract, Callback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public final void launch(Object input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
