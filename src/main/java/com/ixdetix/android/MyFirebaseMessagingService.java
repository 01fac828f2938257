/*
 * Receives Firebase Cloud Messaging data messages, turns them into high-priority notifications,
 * and stores and reports new push tokens. onMessageReceived builds a map of string data, answers
 * "ping" messages without any notification, and reads the title, body, image, click action and
 * channel. It then derives an optional sound name from the channel id and either shows the
 * notification at once or hands it to ImageNotificationTask when there is an image URL.
 * showNotification creates the channel on API 26+, builds a PendingIntent to MainActivity,
 * resolves the sound through getNotificationSoundUri and posts the notification under a time-based
 * id. onNewToken saves the token in "woo_user_app_prefs" and sends it along with the stored user
 * id.
 */
package com.ixdetix.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AnalyticsHelper;
import unnamed.ArrayMap;
import unnamed.AudioAttributesHelper;
import unnamed.BackgroundExecutors;
import unnamed.BigPictureStyle;
import unnamed.BigTextStyle;
import unnamed.CallbackExecutor;
import unnamed.Checks;
import unnamed.CompletionListener;
import unnamed.ImageNotificationTask;
import unnamed.Logger;
import unnamed.NotificationBuilder;
import unnamed.StringsUtil;
import unnamed.TaskImpl;
import unnamed.TokenSyncCallback;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Uses a custom "notification_sound_<name>.mp3" from the app's media folder when the channel carries a sound suffix.
    public static Uri getNotificationSoundUri(MyFirebaseMessagingService context, String channelId, String soundName) {
        // The plain important_channel id, or a missing or empty sound name, gets the system
        // default sound without reading storage; "important_channel_chime" with sound "chime" goes
        // on to the file search.
        if (channelId.equals("important_channel") || soundName == null || soundName.length() == 0) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        File customSoundFile = null;

        // The folder is external storage plus Android/media/<package>/audio/notification;
        // listFiles returns null when it is missing or unreadable, which the check below handles.
        File soundDirectory = new File(Environment.getExternalStorageDirectory(),
                "Android/media/" + context.getPackageName() + "/audio/notification");

        File[] files = soundDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only an exact name counts, so sound "chime" needs
                // "notification_sound_chime.mp3"; the first match ends the loop.
                if (Checks.areEqual(file.getName(), "notification_sound_" + soundName + ".mp3")) {
                    customSoundFile = file;
                    break;
                }
            }
        }
        // From API 24 a notification may not carry a file URI, so the sound goes out as a content URI.
        if (customSoundFile != null && customSoundFile.exists()) {
            return NotificationSoundProvider.getUri(context, customSoundFile);
        } else {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The map is cached on the message; when it is null it is built here and stored back, so
        // later reads reuse it.
        ArrayMap data = remoteMessage.data;
        if (data == null) {
            // Build the data map once from the bundle, leaving out reserved keys.
            BaseBundle bundle = remoteMessage.bundle;
            data = new ArrayMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Only String values are copied, and keys starting with "google." or "gcm.", as
                // well as from, message_type and collapse_key, are skipped.
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            remoteMessage.data = data;
        }
        String type = (String) data.get("type");
        String lowercase;
        if (type != null) {
            // Locale.ROOT makes lowercasing independent of the device language, so "PING" and
            // "Ping" also count as pings.
            lowercase = type.toLowerCase(Locale.ROOT);
        } else {
            lowercase = null;
        }
        // A ping goes to AnalyticsHelper and returns before any notification is built.
        if (Checks.areEqual(lowercase, "ping")) {
            AnalyticsHelper.handlePing(this);
            return;
        }

        // Missing fields get defaults: title "New Notification", empty body, channel
        // "important_channel"; image and click_action stay null.
        String title = "New Notification";
        String dataTitle = (String) data.get("title");
        if (dataTitle != null) {
            title = dataTitle;
        }

        String body = "";
        String dataBody = (String) data.get("body");
        if (dataBody != null) {
            body = dataBody;
        }
        String imageUrl = (String) data.get("image");
        String clickAction = (String) data.get("click_action");
        String channelId = "important_channel";
        String dataChannelId = (String) data.get("channel_id");
        if (dataChannelId != null) {
            channelId = dataChannelId;
        }

        String soundName = null;
        // The prefix "important_channel_" has 18 characters, so the length check needs at least
        // one more; "important_channel_chime" gives "chime", while "important_channel_" alone
        // leaves the sound name null.
        if (StringsUtil.startsWith(channelId, "important_channel_", false) && channelId.length() > 18) {
            soundName = channelId.substring(18);
        }

        if (imageUrl != null && imageUrl.length() != 0) {
            // Messages with a non-empty image URL are handed to a new single-thread executor, whose
            // thread ends with the task. Messages without one are shown right here.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ImageNotificationTask(this, imageUrl, title, body, clickAction, channelId, soundName, data));
            // shutdown does not block, so onMessageReceived returns while the image task may still
            // be running.
            executor.shutdown();
        } else {
            // No bitmap is passed here, so showNotification takes the big-text branch.
            showNotification(title, body, clickAction, channelId, soundName, null, data);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // getClass throws NullPointerException on a null token before anything is stored.
        token.getClass();
        SharedPreferences sharedPreferences = getSharedPreferences("woo_user_app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("FCM_TOKEN", token);
        edit.apply();
        // USER_ID may be absent, in which case null is passed on as the user id.
        String userId = sharedPreferences.getString("USER_ID", null);

        // The token is reported with reason "token_refresh"; the callback receives the same
        // preferences, token and user id.
        AnalyticsHelper.sendToken(this, token, userId, "token_refresh", new TokenSyncCallback(this, sharedPreferences, token, userId, 0));
        FirebaseMessaging firebaseMessaging;
        // The instance is looked up while holding the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        TaskImpl setupTask = firebaseMessaging.setupTask;
        Logger logger = new Logger(21);
        CallbackExecutor executor = BackgroundExecutors.executor;
        TaskImpl task = new TaskImpl();
        // The listener, with a new task and Logger, is queued on the setup task for the background
        // executor before flushIfComplete is called, so that call already sees it.
        setupTask.queue.add(new CompletionListener(executor, logger, task));
        setupTask.flushIfComplete();
    }

    public final void showNotification(String title, String body, String clickAction, String channelId, String soundName, Bitmap bitmap, ArrayMap data) {
        // Milliseconds cast to int keep only the low 32 bits and may be negative; two calls in the
        // same millisecond share an id, and notify then replaces the first notification.
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, removing whatever
        // activities that task held.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // click_action is forwarded only when it is not null and not blank per
        // StringsUtil.isBlank.
        if (clickAction != null && !StringsUtil.isBlank(clickAction)) {
            intent.putExtra("click_action", clickAction);
        }
        // fetch_config becomes a boolean extra only when the data value equals "yes".
        if (Checks.areEqual(data.get("fetch_config"), "yes")) {
            intent.putExtra("fetch_config", true);
        }

        // The notification id doubles as the request code, so each notification keeps its own
        // extras; FLAG_IMMUTABLE meets the mutability flag Android requires from API 31.
        PendingIntent contentIntent = PendingIntent.getActivity(
            this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Channels exist only from API 26, and a channel's sound is fixed once it is first
        // created, so a different sound needs a different id such as important_channel_<name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri notificationSoundUri = getNotificationSoundUri(this, channelId, soundName);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Important Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("High priority notifications");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(notificationSoundUri, audioAttributes);
            // The full content shows on the lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }

        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_notification;
        builder.color = getColor(R.color.notification_accent_color);
        builder.contentTitle = NotificationBuilder.toCharSequence(title);
        builder.contentText = NotificationBuilder.toCharSequence(body);
        // The defaults leave out DEFAULT_SOUND, which would play instead of the sound below.
        // These settings, and the sound below, apply on devices before API 26, where no channel is
        // used.
        builder.priority = Notification.PRIORITY_HIGH;
        notification.defaults = Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.setAutoCancel(true);

        builder.contentIntent = contentIntent;
        notification.sound = getNotificationSoundUri(this, channelId, soundName);
        // The default stream type defers to the audio attributes set on the next line.
        builder.notification.audioStreamType = AudioManager.USE_DEFAULT_STREAM_TYPE;
        builder.notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(
                AudioAttributesHelper.newBuilder(), AudioAttributes.CONTENT_TYPE_SONIFICATION), AudioAttributes.USAGE_NOTIFICATION));
        // With a bitmap, the image is the collapsed large icon and the expanded big picture, while
        // the app's large icon resource takes the expanded large-icon slot, or clears it if
        // decoding returns null.
        if (bitmap != null) {
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_large_notification_icon);
            builder.setLargeIcon(bitmap);
            BigPictureStyle bigPictureStyle = new BigPictureStyle();
            IconCompat iconCompat = new IconCompat(1);
            iconCompat.mObj1 = bitmap;
            bigPictureStyle.picture = iconCompat;
            if (largeIcon != null) {
                IconCompat largeIconCompat = new IconCompat(1);
                largeIconCompat.mObj1 = largeIcon;
                bigPictureStyle.bigLargeIcon = largeIconCompat;
            } else {
                bigPictureStyle.bigLargeIcon = null;
            }
            bigPictureStyle.bigLargeIconSet = true;
            builder.setStyle(bigPictureStyle);
        } else {
            // Without a bitmap, the app's large icon is shown and the whole body appears in the
            // expanded big-text view.
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_large_notification_icon));
            BigTextStyle bigTextStyle = new BigTextStyle();
            bigTextStyle.bigText = NotificationBuilder.toCharSequence(body);
            builder.setStyle(bigTextStyle);
        }

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, builder.build());
    }
}
