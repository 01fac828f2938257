/*
 * Success handler that grants the page's pending geolocation request and ignores the task's
 * result.
 */
package unnamed;

import android.webkit.GeolocationPermissions;

/** Kind 1: location is on, so the page may have the location. */
public final class GeolocationResultCallback implements Task.SuccessListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final int kind;

    public GeolocationResultCallback(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onSuccess(Object result) {
        // allow is true and retain is false, so access is given for this request only and is not
        // remembered for the origin.
        callback.invoke(origin, true, false);
    }
}
