/*
 * Robolectric checks of StatusActivity, whose "type" extra picks the layout shown: maintenance,
 * update, error, on_failure or no_internet. show builds a fresh activity from one extra plus
 * whatever NotificationSounds.prefs holds at that moment, so preferences written mid-test change
 * only the screens built afterwards. click returns the intent a button started, and
 * assertReloadsMain checks for MainActivity with action reload_last_url. The retry test flips
 * TestShop.online to cover both network states.
 */
package com.ixdetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.NotificationSounds;

@RunWith(RobolectricTestRunner.class)
public class StatusScreenTest {

    /**
     * Each call passes exactly one extra besides type; tests that need none pass empty strings for
     * its name and value.
     */
    static StatusActivity show(String type, String extra, String value) {
        return Robolectric.buildActivity(StatusActivity.class, new Intent().putExtra("type", type).putExtra(extra, value)).setup().get();
    }

    static String text(StatusActivity status, int id) {
        return ((TextView) status.findViewById(id)).getText().toString();
    }

    /** Clicks the view and answers the activity it started, if any. */
    static Intent click(StatusActivity status, int id) {
        status.findViewById(id).performClick();
        // Null means the click started nothing, which the offline retry check asserts.
        return shadowOf(status).getNextStartedActivity();
    }

    static void assertReloadsMain(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("reload_last_url", next.getStringExtra("action"));
    }

    @Test
    public void eachTypeShowsItsTextsAndOnlyConfiguredLinks() {
        // With no texts configured, the maintenance screen shows its default title and hides the
        // more-info link, and the update screen hides its download button.
        StatusActivity status = show("maintenance", "", "");
        assertTrue(status.findViewById(R.id.layout_maintenance).isShown());
        assertEquals("Maintenance Mode", text(status, R.id.maintenance_title));
        assertFalse(status.findViewById(R.id.maintenance_more_info).isShown());
        assertFalse(show("update", "", "").findViewById(R.id.update_now_button).isShown());

        // Once these keys are set, screens built later show the description and title, and the
        // links open their URLs as intent data.
        NotificationSounds.prefs.edit().putString("app_maintenance_description", "Back at noon")
                .putString("app_maintenance_info_url", "https://shop.test/info").putString("app_update_title", "Version 2")
                .putString("android_app_download_url", "https://shop.test/app.apk").apply();
        status = show("maintenance", "", "");
        assertEquals("Back at noon", text(status, R.id.maintenance_description));
        assertEquals(Uri.parse("https://shop.test/info"), click(status, R.id.maintenance_more_info).getData());
        status = show("update", "", "");
        assertTrue(status.findViewById(R.id.layout_app_update).isShown());
        assertEquals("Version 2", text(status, R.id.update_title));
        assertEquals(Uri.parse("https://shop.test/app.apk"), click(status, R.id.update_now_button).getData());

        // The error screen takes its title from the title extra while its message stays the
        // default.
        status = show("error", "title", "Card declined");
        assertTrue(status.findViewById(R.id.layout_error).isShown());
        assertEquals("Card declined", text(status, R.id.error_title));
        assertEquals("Something went wrong", text(status, R.id.error_message));
    }

    @Test
    public void retryReturnsToMainOrSplashOrToastsWhileOffline() {
        TestShop.online(true);
        StatusActivity status = show("on_failure", "", "");
        assertReloadsMain(click(status, R.id.on_failure_retry_button));
        assertTrue(status.isFinishing());

        // A key is seeded so the next assertion can see that retrying from the no-internet screen
        // with origin main empties NotificationSounds.prefs; without an origin the retry goes to
        // SplashActivity instead.
        NotificationSounds.prefs.edit().putString("enable_app_maintenance", "yes").apply();
        assertReloadsMain(click(show("no_internet", "origin", "main"), R.id.no_internet_retry_button));
        assertTrue(NotificationSounds.prefs.getAll().isEmpty());
        Intent next = click(show("no_internet", "", ""), R.id.no_internet_retry_button);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        // Offline, the retry starts no activity and only shows a toast.
        TestShop.online(false);
        assertNull(click(show("no_internet", "origin", "main"), R.id.no_internet_retry_button));
        assertEquals("Still no internet!", ShadowToast.getTextOfLatestToast());
    }
}
