/*
 * Robolectric tests of MyFirebaseMessagingService. A message is delivered as an intent that starts
 * the service, and the tests then inspect the notifications it posts: their channel, style, sound
 * and tap intent. Other tests cover the image path, the silent ping that posts the stored token,
 * and per-channel downloaded sounds. TestShop.startServer serves the temporary folder over HTTP,
 * and TestShop.await polls until background work has landed. The last test runs a MessageTask
 * directly with a Callable that throws, and checks that the failure reaches its task.
 */
package com.ixdetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MessageTask;
import unnamed.NotificationSounds;
import unnamed.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both the application and its notification manager come from Robolectric, and a fresh runtime
     * is created for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /** Delivers a message the way the host does: it starts the declared service with the message's extras. */
    private MyFirebaseMessagingService deliver(Intent message) {
        // The started service is returned so a test can also call onMessageReceived on it
        // directly.
        return Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1).get();
    }

    /**
     * The test fails unless exactly one notification is posted, which is why cancelAll runs
     * between deliveries.
     */
    private Notification only() {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void messageShowsNotificationThatOpensMainWithItsLink() {
        String url = app.getString(R.string.website_url) + "product/1";
        Intent intent = new Intent().putExtra("title", "Sale").putExtra("body", "Half price")
                .putExtra("click_action", url).putExtra("fetch_config", "yes").putExtra("count", 3)
                .putExtra("google.message_id", "m1").putExtra("gcm.n.e", "1").putExtra("from", "sender")
                .putExtra("message_type", "gcm").putExtra("collapse_key", "k");

        MyFirebaseMessagingService service = deliver(intent);

        Notification n = only();
        // Messages without a channel_id go to important_channel, which uses the system default
        // notification sound.
        assertEquals("important_channel", n.getChannelId());
        assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Half price", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        assertEquals(app.getColor(R.color.notification_accent_color), n.color);
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI,
                manager.getNotificationChannel("important_channel").getSound());
        // The tap opens MainActivity with the link as click_action, and the string "yes" becomes a
        // boolean fetch_config extra.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(url, tap.getStringExtra("click_action"));
        assertTrue(tap.getBooleanExtra("fetch_config", false));

        // The data map keeps the message's own string values only, and stays on the message.
        RemoteMessage message = new RemoteMessage(intent.getExtras());
        service.onMessageReceived(message);
        assertEquals(Set.of("title", "body", "click_action", "fetch_config"), message.data.keySet());

        // No string title: the default one; a blank link and a fetch_config other than "yes" add no extras.
        manager.cancelAll();
        // An int title is not a string, so the default title is used; a whitespace-only link and
        // "true" instead of "yes" add no extras to the tap intent.
        deliver(new Intent().putExtra("title", 7).putExtra("click_action", " ").putExtra("fetch_config", "true"));
        n = only();
        assertEquals("New Notification", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        tap = shadowOf(n.contentIntent).getSavedIntent();
        assertFalse(tap.hasExtra("click_action"));
        assertFalse(tap.hasExtra("fetch_config"));
    }

    @Test
    public void imageMessageShowsTheFetchedPictureOrFallsBackToPlain() throws Exception {
        // startServer fills the temporary folder with the site's files and serves them; the server
        // is stopped in finally so the next test can bind the port again.
        HttpServer server = TestShop.startServer(tmp.getRoot().toPath());
        try {
            String site = app.getString(R.string.website_url);
            deliver(new Intent().putExtra("title", "New in").putExtra("image", site + "image.png"));
            // The picture is fetched in the background, so the notification appears only after the
            // wait.
            TestShop.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
            Notification n = only();
            assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
            assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
            assertEquals("New in", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

            manager.cancelAll();
            // If the image cannot be fetched, the message is still shown as big text with its
            // title.
            deliver(new Intent().putExtra("title", "Gone").putExtra("body", "b").putExtra("image", site + "missing.png"));
            TestShop.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
            n = only();
            assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
            assertEquals("Gone", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pingShowsNothingAndSendsTheStoredToken() throws Exception {
        HttpServer server = TestShop.startServer(tmp.getRoot().toPath());
        try {
            // The token and user id stored under these keys are what the ping posts; the server
            // appends each post to fcm_tokens.log in the served folder.
            app.getSharedPreferences("woo_user_app_prefs", 0).edit()
                    .putString("FCM_TOKEN", "tok-1").putString("USER_ID", "42").apply();
            Path log = tmp.getRoot().toPath().resolve("fcm_tokens.log");

            // The uppercase PING type is handled as a ping: the title is ignored and no
            // notification is posted.
            deliver(new Intent().putExtra("type", "PING").putExtra("title", "hidden"));

            TestShop.await(() -> Files.exists(log));
            String sent = Files.readString(log);
            assertTrue(sent, sent.contains("\"token\":\"tok-1\"") && sent.contains("\"user_id\":\"42\"")
                    && sent.contains("\"reason\":\"ping\""));
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void soundChannelPlaysItsDownloadedSoundElseTheDefault() throws Exception {
        File chime = new File(NotificationSounds.getSoundDirectory(app), "notification_sound_chime.mp3");
        Files.write(chime.toPath(), new byte[] {1});

        deliver(new Intent().putExtra("title", "Ding").putExtra("channel_id", "important_channel_chime"));
        // The bell channel has no file on disk, so it falls back to the default sound.
        deliver(new Intent().putExtra("title", "Bell").putExtra("channel_id", "important_channel_bell"));

        // A file URI would crash notify from API 24: the sound goes out as a content URI that opens the file
        Uri sound = manager.getNotificationChannel("important_channel_chime").getSound();
        assertEquals("content", sound.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(sound)) {
            // Reading back the one written byte shows that the content URI resolves to the
            // downloaded file.
            assertEquals(1, in.read());
        }
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI,
                manager.getNotificationChannel("important_channel_bell").getSound());
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // Every posted notification has a content-scheme sound, because the system default
        // notification URI is also a content URI.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            assertEquals("content", n.sound.getScheme());
        }
    }

    @Test
    public void failingCallFailsItsTask() {
        MessageTask task = new MessageTask();
        TaskCompletionSource source = new TaskCompletionSource();
        IOException failure = new IOException("offline");
        // MessageTask's context field holds the work to run, intentHolder receives the outcome,
        // and resultHandler is where that outcome is posted.
        task.context = (Callable<Object>) () -> { throw failure; };
        task.intentHolder = source;
        task.resultHandler = new Handler(Looper.getMainLooper());
        task.run();
        // The outcome is posted to the main looper, so it must be idled before the task is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(source.task.isSuccessful());
        assertEquals(failure, source.task.getException());
    }
}
