/*
 * Drives one launch under Robolectric with a local shop server: the splash, any permission request
 * answered as granted, the main screen built from the splash's intent, then a wait for the stored
 * config, printing each step and stopping the server at the end.
 */
package com.ixdetix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host would (README: mvn -B test -Dtest=AppLauncher): the stand-in shop
 * server, the launcher SplashActivity, then each activity it starts, and prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        HttpServer server = TestShop.startServer(Files.createTempDirectory("shop"));
        try {
            TestShop.online(true);
            // setup runs create, start, resume and visible, so the splash has made its requests
            // and started the next screen by now.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            String[] asked = shadowOf(splash).getLastRequestedPermission() != null
                    ? shadowOf(splash).getLastRequestedPermission().requestedPermissions : null;
            if (asked != null) {
                System.out.println("Splash asks for " + String.join(", ", asked) + ": granted");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                // Robolectric records a permission request but never answers it, so the test
                // grants it and calls back with result 0, the granted code.
                splash.onRequestPermissionsResult(1010, asked, new int[]{0});
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Building MainActivity from the splash's intent passes on its extras.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("Screen shown: " + main.getClass().getSimpleName());
            System.out.println("WebView loaded: " + shadowOf(main.webView).getLastLoadedUrl());
            SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("woo_user_app_config", 0);
            // The config fetch finishes in the background, so the test polls until the fetch time
            // is stored.
            TestShop.await(() -> config.contains("last_config_fetch_time"));
            // TreeMap sorts the keys for a stable printout.
            System.out.println("Config stored: " + new TreeMap<>(config.getAll()));
        } finally {
            server.stop(0);
        }
    }
}
