package com.ixdetix.android;

import android.app.Application;
import android.content.SharedPreferences;

import unnamed.NotificationSounds;

public final class WooApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences previous = NotificationSounds.prefs;
        SharedPreferences sharedPreferences = getSharedPreferences("woo_user_app_config", 0);
        sharedPreferences.getClass();
        // Set at process start, before any activity or service runs. Config lives in
        // woo_user_app_config, apart from the user data in woo_user_app_prefs.
        NotificationSounds.prefs = sharedPreferences;
    }
}
