package com.ixdetix.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.util.WeakHashMap;

import unnamed.BaseActivity;
import unnamed.ClientConfig;
import unnamed.DeferredCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.NotificationSounds;
import unnamed.PermissionCompat;
import unnamed.ViewTagStore;
import unnamed.ViewCompat;

public final class SplashActivity extends BaseActivity {

    /**
     * onRequestPermissionsResult matches this code to know the notification prompt has finished.
     */
    public final int postNotificationsRequestCode = 1010;

    /**
     * Keeps this activity instance from showing the permission prompt a second time.
     */
    public boolean permissionRequested;

    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Zero animation ids switch off the transition between splash and main.
        overridePendingTransition(0, 0);
        finish();
        Context applicationContext = getApplicationContext();
        applicationContext.getClass();
        Object systemService = applicationContext.getSystemService("connectivity");
        systemService.getClass();
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Refresh the remote config only when the network offers internet access.
        if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
            // The remote config is fetched after the splash has finished, so MainActivity starts
            // without waiting for it.
            SharedPreferences preferences = NotificationSounds.prefs;

            Context applicationContext2 = getApplicationContext();
            applicationContext2.getClass();
            NotificationSounds.fetchAppConfig(applicationContext2, new ClientConfig(1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_splash);
        View findViewById = findViewById(R.id.splash_root);
        DeferredCallback callback = new DeferredCallback(14);
        WeakHashMap weakHashMap = ViewTagStore.tags;

        ViewCompat.setOnApplyWindowInsetsListener(findViewById, callback);
        SharedPreferences sharedPreferences = getSharedPreferences("woo_user_app_prefs", 0);
        // The first launch wipes every stored user preference, then sets the flag so the wipe runs
        // only once.
        if (!sharedPreferences.getBoolean("IS_FIRST_INSTALL_DONE", false)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.clear();
            edit.apply();
            SharedPreferences.Editor edit2 = sharedPreferences.edit();
            edit2.putBoolean("IS_FIRST_INSTALL_DONE", true);
            edit2.apply();
        }
        Intent intent = getIntent();
        // A notification tap carrying click_action skips the permission prompt. It forwards
        // click_action and fetch_config straight to MainActivity.
        if (intent != null && intent.hasExtra("click_action")) {
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent intent3 = getIntent();
            intent2.putExtra("click_action", intent3 != null ? intent3.getStringExtra("click_action") : null);
            Intent intent5 = getIntent();
            if (intent5 != null && intent5.getBooleanExtra("fetch_config", false)) {
                intent2.putExtra("fetch_config", true);
            }
            startActivity(intent2);
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward. A result of 0 means
        // PERMISSION_GRANTED. Navigation then waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 33 && PermissionCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0 && !this.permissionRequested) {
            this.permissionRequested = true;
            PermissionCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, this.postNotificationsRequestCode);
        } else {
            navigateToMain();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation continues whether the permission was granted or denied.
        if (requestCode == this.postNotificationsRequestCode) {
            navigateToMain();
        }
    }
}
