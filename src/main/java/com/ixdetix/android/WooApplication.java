/*
 * Puts the private "woo_user_app_config" preferences in the static NotificationSounds.prefs at
 * process start, before any activity or service is created.
 */
package com.ixdetix.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.NotificationSounds;

public final class WooApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences("woo_user_app_config", Context.MODE_PRIVATE);
        NotificationSounds.prefs = sharedPreferences;
    }
}
