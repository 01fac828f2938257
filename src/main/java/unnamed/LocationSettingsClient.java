package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

/**
 * Checks the location settings that a location request needs. Its call stands in for Play
 * services' settings check: the answer comes from the device's LocationManager.
 */
public final class LocationSettingsClient extends SettingsClient {

    public final Context context;
    public final Activity activity;
    public final ConfigResultCallback api;
    public final DispatcherProvider options;
    public final ServiceDefaults settings;

    public LocationSettingsClient(Context context, Activity activity, ConfigResultCallback api, DispatcherProvider options, ServiceDefaults settings) {
        this.context = context;
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** Succeeds with the call's request when location is on, and fails when it is off. */
    @Override
    public final Task executeCall(int method, LocationSettingsBuilder call) {
        TaskImpl task = new TaskImpl();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isLocationEnabled()) {
            task.setResult(call.call.target);
        } else {
            task.setException(new IllegalStateException("Location is turned off"));
        }
        return task;
    }
}
