/*
 * Failure handler for the location check that puts the page's geolocation callback and origin on
 * the activity, then opens the system location settings screen through the activity's launcher.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.GeolocationPermissions;

import com.ixdetix.android.MainActivity;

/** Kind 2: location is off, so the user is sent to the location settings; their result answers the page. */
public final class GeolocationCallbackListener implements Task.FailureListener {

    public final MainActivity activity;
    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final int kind;

    public GeolocationCallbackListener(MainActivity activity, GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onFailure(Exception e) {
        // Both are stored before the launch, so they are already on the activity when the settings
        // screen returns its result.
        activity.geolocationCallback = callback;
        activity.geolocationOrigin = origin;
        activity.locationSettingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
