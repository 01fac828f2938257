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
        final int action = this.action;
        final String url = this.url;
        final StatusActivity s = this.activity;

        switch (action) {
            default:
                int myZero2 = StatusActivity.ZERO_VALUE;
                SharedPreferences sharedPreferences = NotificationSounds.prefs;
                SharedPreferences sharedPreferences2 = NotificationSounds.prefs;
                if (sharedPreferences2 == null) {
                    Checks.throwUninitializedProperty("prefs");
                    throw null;
                }
                sharedPreferences2.edit().clear().apply();
                ConnectivityManager cm = (ConnectivityManager) s.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    Log.d("StatusActivity", "Internet available");
                    if (Checks.areEqual(url, "main")) {
                        Log.d("StatusActivity", "Launching MainActivity with action = reload_last_url");
                        Intent intent = new Intent(s, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("action", "reload_last_url");
                        s.startActivity(intent);
                        s.overridePendingTransition(0, 0);
                        s.finish();
                    } else {
                        Log.d("StatusActivity", "Launching SplashActivity (fallback)");
                        Intent intent2 = new Intent(s, SplashActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        s.startActivity(intent2);
                        s.overridePendingTransition(0, 0);
                        s.finish();
                    }
                } else {
                    Log.d("StatusActivity", "Still no internet!");
                    Toast.makeText(s, "Still no internet!", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                int myZero = StatusActivity.ZERO_VALUE;
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                s.startActivity(intent1);
                return;
            case 0:
                int myZero3 = StatusActivity.ZERO_VALUE;
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                s.startActivity(intent3);
        }
    }
}
