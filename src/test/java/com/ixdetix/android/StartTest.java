/*
 * Robolectric checks of the launch path from SplashActivity to MainActivity. One test expects the
 * first launch to remove a seeded USER_ID from woo_user_app_prefs, set IS_FIRST_INSTALL_DONE and
 * open MainActivity on website_url, while a later launch keeps USER_ID. The other expects a
 * notification tap's click_action and fetch_config extras to reach MainActivity, which then loads
 * that URL.
 */
package com.ixdetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchClearsUserPrefsOnceThenMainLoadsTheSite() {
        TestShop.online(true);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("woo_user_app_prefs", 0);
        prefs.edit().putString("USER_ID", "old").apply();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");

        // setup() drives create, start, postCreate, resume and visible, so the splash runs its
        // whole start-up before the assertions.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertFalse(prefs.contains("USER_ID"));
        assertTrue(prefs.getBoolean("IS_FIRST_INSTALL_DONE", false));
        // getNextStartedActivity removes the intent from Robolectric's queue; it is null when
        // nothing was started, and next.getComponent() would then throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.website_url), shadowOf(main.webView).getLastLoadedUrl());

        // IS_FIRST_INSTALL_DONE is already true here, so the test expects this second launch to
        // leave the new USER_ID alone: the clearing runs only on the first launch.
        prefs.edit().putString("USER_ID", "kept").apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("kept", prefs.getString("USER_ID", null));
    }

    @Test
    public void notificationTapGoesStraightToMainWithItsUrl() {
        TestShop.online(true);
        String url = RuntimeEnvironment.getApplication().getString(R.string.website_url) + "product/1";
        Intent tap = new Intent().putExtra("click_action", url).putExtra("fetch_config", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(url, next.getStringExtra("click_action"));
        assertTrue(next.getBooleanExtra("fetch_config", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(url, shadowOf(main.webView).getLastLoadedUrl());
    }
}
