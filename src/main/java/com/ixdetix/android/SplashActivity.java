/*
 * Splash screen that decides how to reach MainActivity. On first launch it wipes the user
 * preferences and marks the install as done. Notification taps carrying click_action are forwarded
 * to MainActivity at once with their extras. Otherwise, on API 33+ without the notification
 * permission, it asks once and navigates after the result; navigateToMain also fetches remote
 * config when the network has internet access.
 */
package com.ixdetix.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import unnamed.BaseActivity;
import unnamed.ClientConfig;
import unnamed.DeferredCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.NotificationSounds;
import unnamed.PermissionCompat;
import unnamed.ViewCompat;

public final class SplashActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult, where any result with this code, granted or denied,
     * leads on to MainActivity.
     */
    public final int postNotificationsRequestCode = 1010;

    /**
     * Keeps onCreate from asking for the permission a second time on this instance.
     */
    public boolean permissionRequested;

    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
        // finish runs before the config fetch, which uses the application context rather than this
        // finishing activity.
        finish();
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities come back null and the fetch is skipped.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Refresh the remote config only when the network offers internet access.
        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            NotificationSounds.fetchAppConfig(getApplicationContext(), new ClientConfig(1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_splash);
        View root = findViewById(R.id.splash_root);
        DeferredCallback callback = new DeferredCallback(14);

        ViewCompat.setOnApplyWindowInsetsListener(root, callback);
        SharedPreferences sharedPreferences = getSharedPreferences("woo_user_app_prefs", Context.MODE_PRIVATE);
        // Until the flag is set, every key in woo_user_app_prefs, FCM_TOKEN and USER_ID included,
        // is cleared; the second apply runs after the first, so the flag survives the clear.
        if (!sharedPreferences.getBoolean("IS_FIRST_INSTALL_DONE", false)) {
            sharedPreferences.edit().clear().apply();
            sharedPreferences.edit().putBoolean("IS_FIRST_INSTALL_DONE", true).apply();
        }
        Intent intent = getIntent();
        // This forwarding path skips both the permission request and the config fetch in
        // navigateToMain.
        if (intent != null && intent.hasExtra("click_action")) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.putExtra("click_action", intent.getStringExtra("click_action"));
            if (intent.getBooleanExtra("fetch_config", false)) {
                mainIntent.putExtra("fetch_config", true);
            }
            startActivity(mainIntent);
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward. Navigation then waits
        // for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && PermissionCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !this.permissionRequested) {
            this.permissionRequested = true;
            PermissionCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, this.postNotificationsRequestCode);
        } else {
            navigateToMain();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // getClass rejects null arrays with NullPointerException before the superclass call.
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.postNotificationsRequestCode) {
            navigateToMain();
        }
    }
}
