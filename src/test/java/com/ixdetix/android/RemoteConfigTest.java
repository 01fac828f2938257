/*
 * Robolectric tests of the remote config fetch. A fetch is triggered either by MainActivity
 * starting with a stale fetch time or by calling NotificationSounds.fetchAppConfig directly.
 * Fetched values are stored in woo_user_app_config together with a content hash and the fetch
 * time, and listed sounds are downloaded into the sound directory. The shared callback records,
 * for each finished fetch, whether it ran on the main thread, so the size of told counts the
 * fetches that have ended. Other tests cover clamping of the background interval and syncing of
 * the messaging token into woo_user_app_prefs.
 */
package com.ixdetix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.ConfigCallback;
import unnamed.NotificationSounds;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private SharedPreferences config;
    private SharedPreferences user;
    /** Whether each ended fetch told its callback on the main thread. */
    private final List<Boolean> told = new ArrayList<>();
    /**
     * Appending to told from the callback lets each test wait for the Nth fetch to end by waiting
     * for told to reach size N.
     */
    private final ConfigCallback callback = () -> told.add(Looper.myLooper() == Looper.getMainLooper());

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        config = app.getSharedPreferences("woo_user_app_config", 0);
        user = app.getSharedPreferences("woo_user_app_prefs", 0);
        // configFetching is static and outlives a test, so it is reset here; otherwise a leftover
        // true would make every fetch refuse.
        NotificationSounds.configFetching.set(false);
        TestShop.online(true);
    }

    @Test
    public void staleConfigIsFetchedOnStartStoredAndApplied() throws Exception {
        Path site = tmp.newFolder().toPath();
        HttpServer server = TestShop.startServer(site);
        try {
            // The stamp is 361 minutes in the past, one minute older than the 360-minute interval
            // stored afterwards, so start treats the config as stale.
            long stale = System.currentTimeMillis() - 361 * 60000L;
            config.edit().putLong("last_config_fetch_time", stale).apply();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Pull-to-refresh turns on only once the fetched config has been stored and applied,
            // so the test waits on it.
            TestShop.await(() -> main.swipeRefreshLayout.isEnabled());

            JSONObject json = new JSONObject(Files.readString(site.resolve("user_app_config.json")));
            assertEquals("yes", config.getString("enable_pull_to_refresh", null));
            assertEquals("no", config.getString("enable_app_maintenance", null));
            assertEquals("360", config.getString("background_config_interval_minutes", null));
            assertEquals(json.getString("app_update_title"), config.getString("app_update_title", null));
            // The expected hash is rebuilt from the sorted keys as key=value lines joined by
            // newlines; for example {"b":1,"a":"x"} gives "a=x\nb=1".
            StringBuilder lines = new StringBuilder();
            TreeSet<String> keys = new TreeSet<>();
            json.keys().forEachRemaining(keys::add);
            for (String key : keys) {
                lines.append(lines.length() > 0 ? "\n" : "").append(key).append('=').append(json.get(key));
            }
            byte[] sha = MessageDigest.getInstance("SHA-256").digest(lines.toString().getBytes(StandardCharsets.UTF_8));
            // The digest is written as lowercase hex, zero-padded to 64 characters, so leading
            // zero bytes still count.
            assertEquals(String.format("%064x", new BigInteger(1, sha)), config.getString("config_hash", null));
            assertTrue(config.getLong("last_config_fetch_time", 0) > stale);
            assertFalse(NotificationSounds.configFetching.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void oneFetchAtATimeAndFailedFetchesKeepTheStoredConfig() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // This server answers every request with status 500 and a JSON body, to check that a body
        // behind an error status is never stored.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8787), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            byte[] body = "{\"enable_download\":false}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        long fresh = System.currentTimeMillis();
        config.edit().putString("enable_download", "yes").putLong("last_config_fetch_time", fresh).apply();
        try {
            Robolectric.buildActivity(MainActivity.class).setup(); // fresh config: no fetch on start
            // While the flag is set, a fetch is refused without touching the network, yet the
            // callback still runs.
            NotificationSounds.configFetching.set(true);
            NotificationSounds.fetchAppConfig(app, callback);
            TestShop.await(() -> told.size() == 1);
            NotificationSounds.configFetching.set(false);
            NotificationSounds.fetchAppConfig(app, callback); // answered 500
            TestShop.await(() -> told.size() == 2);
            // A single hit shows that only the second call reached the server.
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
        // With the server stopped, the connection is refused, and the callback still runs on the
        // main thread.
        NotificationSounds.fetchAppConfig(app, callback); // refused
        TestShop.await(() -> told.size() == 3);
        assertEquals(List.of(true, true, true), told);
        assertFalse(NotificationSounds.configFetching.get());
        assertEquals("yes", config.getString("enable_download", null));
        // None of the three failed fetches overwrote the stored value or the fetch time.
        assertEquals(fresh, config.getLong("last_config_fetch_time", 0));
    }

    @Test
    public void backgroundIntervalIsClampedToOneMinuteToOneWeek() {
        // When nothing is stored, the interval defaults to 360 minutes.
        assertEquals(360 * 60000L, MainActivity.getBackgroundFetchIntervalMillis());
        // Each pair is a stored value and the expected minutes: 0 rises to 1, 20000 falls to 10080
        // (one week), 45 is kept, and a value that is not a number gives the default of 360.
        String[][] cases = {{"0", "1"}, {"20000", "10080"}, {"45", "45"}, {"soon", "360"}};
        for (String[] c : cases) {
            config.edit().putString("background_config_interval_minutes", c[0]).apply();
            assertEquals(c[0], Long.parseLong(c[1]) * 60000L, MainActivity.getBackgroundFetchIntervalMillis());
        }
    }

    @Test
    public void soundsAreDownloadedOnceAndStaleOnesRemoved() throws Exception {
        Path site = tmp.newFolder().toPath();
        HttpServer server = TestShop.startServer(site);
        File dir = NotificationSounds.getSoundDirectory(app);
        File chime = new File(dir, "notification_sound_chime.mp3");
        File old = new File(dir, "notification_sound_old.mp3");
        File other = new File(dir, "ringtone.mp3");
        Files.writeString(old.toPath(), "old");
        Files.writeString(other.toPath(), "other");
        String oldKey = "notification_sound_url_notification_sound_old.mp3";
        // The old sound has a stored URL key; the fetched config does not list it, so both its
        // file and its key are removed, while ringtone.mp3 does not match the sound naming and is
        // kept.
        config.edit().putString(oldKey, "http://localhost:8787/old.mp3").apply();
        byte[] sound = Files.readAllBytes(site.resolve("chime.mp3"));
        try {
            NotificationSounds.fetchAppConfig(app, callback);
            // The wait covers both the callback and the stored URL key, since the sound is stored
            // only after its download.
            TestShop.await(() -> told.size() == 1
                    && config.contains("notification_sound_url_notification_sound_chime.mp3"));
            assertEquals("http://localhost:8787/chime.mp3",
                    config.getString("notification_sound_url_notification_sound_chime.mp3", null));
            assertArrayEquals(sound, Files.readAllBytes(chime.toPath()));
            assertFalse(old.exists());
            assertFalse(config.contains(oldKey));
            assertTrue(other.exists());

            // Changing the served file while the URL stays the same proves the sound is not
            // downloaded again.
            Files.writeString(site.resolve("chime.mp3"), "changed");
            NotificationSounds.fetchAppConfig(app, callback); // same URL: kept, not fetched again
            TestShop.await(() -> told.size() == 2);
            assertArrayEquals(sound, Files.readAllBytes(chime.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void newTokenIsStoredAndSentThenResentOnlyWhenUnsynced() throws Exception {
        Path site = tmp.newFolder().toPath();
        HttpServer server = TestShop.startServer(site);
        Path log = site.resolve("fcm_tokens.log");
        try {
            user.edit().putString("USER_ID", "u1").apply();
            // The NEW_TOKEN action with a token extra triggers the token path: the token is
            // stored, then posted with reason token_refresh.
            Robolectric.buildService(MyFirebaseMessagingService.class,
                    new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1")).create().startCommand(0, 1);
            assertEquals("t1", user.getString("FCM_TOKEN", null));
            // SYNCED_USER_ID and SYNCED_FCM_TOKEN are written after a successful post, and they
            // decide whether a later start posts again.
            TestShop.await(() -> "u1".equals(user.getString("SYNCED_USER_ID", null)));
            assertEquals("t1", user.getString("SYNCED_FCM_TOKEN", null));
            TestShop.await(() -> !ShadowLog.getLogsForTag("FirebaseMessaging").isEmpty()); // Logger kind 21 ran

            // The token and user are already synced, so this start posts nothing; only the user
            // change below causes the app_start post.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // synced
            user.edit().putString("USER_ID", "u2").apply();
            main.pause().stop().restart(); // onStart again: the user changed
            TestShop.await(() -> "u2".equals(user.getString("SYNCED_USER_ID", null)));
            // The lowercase ping type also posts the token, this time with reason ping.
            Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("type", "ping"))
                    .create().startCommand(0, 2);
            TestShop.await(() -> posts(log).size() == 3);
            // The three posts arrive in the order of the triggering events, and the start after
            // syncing added none.
            assertEquals(List.of("t1 u1 token_refresh", "t1 u2 app_start", "t1 u2 ping"), posts(log));
        } finally {
            server.stop(0);
        }
    }

    /** The token POSTs the server logged, each as "token user_id reason". */
    private static List<String> posts(Path log) {
        // A missing log yields an empty list, each line is parsed as one JSON body, and any read
        // or parse failure fails the test as an AssertionError.
        List<String> posts = new ArrayList<>();
        try {
            for (String line : Files.exists(log) ? Files.readAllLines(log) : List.<String>of()) {
                JSONObject body = new JSONObject(line);
                posts.add(body.getString("token") + " " + body.getString("user_id") + " " + body.getString("reason"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return posts;
    }
}
