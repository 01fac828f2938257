/*
 * Routes activity results and refresh gestures back into MainActivity, choosing the path by kind.
 * Kind 0 answers the WebView file chooser, kind 1 acts as the pull-to-refresh listener, and any
 * other kind answers a pending geolocation prompt. Each result path reads the callback stored on
 * the activity, answers it, and clears the stored state so a later result cannot answer it again.
 */
package unnamed;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.ixdetix.android.MainActivity;

public final class ActivityResultCallbackImpl implements ActivityResultLauncher.Callback, BaseSwipeRefreshLayout.OnRefreshListener {

    public final MainActivity activity;
    public final int kind;

    public ActivityResultCallbackImpl(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Instrumentation.ActivityResult activityResult = (Instrumentation.ActivityResult) result;
        // -1 is Activity.RESULT_OK; a cancel (0) or any other code counts as refusal.
        boolean ok = activityResult.getResultCode() == -1;
        switch (this.kind) {
            case 0: {
                // The file chooser: the picked file, or null when cancelled.
                Intent data = activityResult.getResultData();
                Uri uri = ok && data != null ? data.getData() : null;
                ValueCallback callback = activity.fileChooserCallback;
                if (callback != null) {
                    // A pick with no URI is passed as null rather than as an empty array.
                    callback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                }
                // Cleared even when no callback was stored, so the next chooser starts from a
                // clean slate.
                activity.fileChooserCallback = null;
                return;
            }
            default: {
                // Kind 2: the location settings screen has closed.
                GeolocationPermissions.Callback callback = activity.geolocationCallback;
                if (callback != null) {
                    // The origin gets location access only if the settings screen returned OK;
                    // false means the choice is not remembered.
                    callback.invoke(activity.geolocationOrigin, ok, false);
                }
                activity.geolocationCallback = null;
                activity.geolocationOrigin = null;
            }
        }
    }

    /** Kind 1: pull-to-refresh reloads the page. */
    @Override
    public final void onRefresh() {
        activity.webView.reload();
        // The flag is cleared at once instead of after the page loads, because while it is set the
        // layout ignores further pulls.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
