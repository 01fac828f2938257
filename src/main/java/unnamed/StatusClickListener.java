/*
 * Click handler for the status screen whose behavior depends on action. Actions 0 and 1 open url
 * through an ACTION_VIEW intent, and every other value runs the retry path. The retry path clears
 * the preferences held in NotificationSounds.prefs and checks whether the active network reports
 * internet capability. If it does, it starts the main activity with a reload extra or the splash
 * activity, then finishes the status screen with no transition animation. Without internet it
 * shows a short toast and stays.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixdetix.android.MainActivity;
import com.ixdetix.android.SplashActivity;
import com.ixdetix.android.StatusActivity;

public final class StatusClickListener implements View.OnClickListener {

    public final StatusActivity activity;
    public final String         url;
    public final int action;

    public StatusClickListener(StatusActivity activity, String url, int action) {
        this.action   = action;
        this.activity = activity;
        this.url      = url;
    }

    @Override
    public final void onClick(View ignored) {
        switch (action) {
            default:
                SharedPreferences prefs = NotificationSounds.prefs;
                if (prefs == null) {
                    Checks.throwUninitializedProperty("prefs");
                    throw null;
                }
                // The clear runs before the network check, so stored values are wiped on every
                // retry tap, even when there is still no connection.
                prefs.edit().clear().apply();
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // A null capabilities object is treated the same as lacking internet capability.
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    Log.d("StatusActivity", "Internet available");
                    // On this path url is a target name rather than an address: only the exact
                    // string main selects the main activity, and any other value falls back to the
                    // splash screen.
                    if (Checks.areEqual(url, "main")) {
                        Log.d("StatusActivity", "Launching MainActivity with action = reload_last_url");
                        Intent intent = new Intent(activity, MainActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing main activity
                        // instance once the activities above it are cleared, so it receives the
                        // intent with the reload action instead of being recreated.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("action", "reload_last_url");
                        activity.startActivity(intent);
                        // Passing 0 for both animations makes the switch instant.
                        activity.overridePendingTransition(0, 0);
                        activity.finish();
                    } else {
                        Log.d("StatusActivity", "Launching SplashActivity (fallback)");
                        Intent intent = new Intent(activity, SplashActivity.class);
                        // NEW_TASK with CLEAR_TOP starts the splash screen and clears any
                        // activities above an existing instance of it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                        activity.finish();
                    }
                } else {
                    Log.d("StatusActivity", "Still no internet!");
                    Toast.makeText(activity, "Still no internet!", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                // Cases 1 and 0 do the same thing. Uri.parse does not validate the string, so a
                // malformed url only fails if no activity can handle the view intent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
