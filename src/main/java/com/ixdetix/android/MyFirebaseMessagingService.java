package com.ixdetix.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.AudioAttributesHelper;
import unnamed.BackgroundExecutors;
import unnamed.CallbackExecutor;
import unnamed.Checks;
import unnamed.CompletionListener;
import unnamed.ImageNotificationTask;
import unnamed.Logger;
import unnamed.NotificationBuilder;
import unnamed.StringsUtil;
import unnamed.TokenSyncCallback;
import unnamed.h50;
import unnamed.i50;
import unnamed.i7;
import unnamed.l90;
import unnamed.op;
import unnamed.ur0;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Uses a custom "notification_sound_<name>.mp3" from the app's media folder when the channel carries a sound suffix.
    public static Uri getNotificationSoundUri(MyFirebaseMessagingService context, String channelId, String soundName) {
        // The plain important_channel, and a missing or empty sound name, always get the system
        // default notification sound.
        if (channelId.equals("important_channel") || soundName == null || soundName.length() == 0) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        File customSoundFile = null;

        // For sound name "chime", this looks for notification_sound_chime.mp3 in
        // Android/media/<package>/audio/notification under external storage.
        String str = "Android/media/" + context.getPackageName() + "/audio/notification";
        File file = new File(Environment.getExternalStorageDirectory(), str);

        // listFiles() returns null when the folder is missing or unreadable, which falls through
        // to the default sound.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if (Checks.areEqual(file2.getName(), "notification_sound_" + soundName + ".mp3")) {
                    customSoundFile = file2;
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
    public final void c(l90 remoteMessage) {
        i7 data = remoteMessage.c;
        if (data == null) {
            // Build the data map once from the bundle, leaving out reserved keys.
            BaseBundle bundle = remoteMessage.b;
            data = new i7(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Only String values are kept, so any other value types in the bundle never reach
                // the data map.
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            // The map is stored back on the message so later reads reuse it instead of rebuilding
            // it.
            remoteMessage.c = data;
        }
        String stringExtra = (String) data.get("type");
        String lowercase;
        if (stringExtra != null) {
            // Locale.ROOT keeps case folding independent of the device language, so "PING" and
            // "Ping" both match.
            lowercase = stringExtra.toLowerCase(Locale.ROOT);
            lowercase.getClass();
        } else {
            lowercase = null;
        }
        // Ping messages are handled without showing any notification.
        if (Checks.areEqual(lowercase, "ping")) {
            AnalyticsHelper.handlePing(this);
            return;
        }

        String str = "New Notification";
        String str2 = (String) data.get("title");
        if (str2 != null) {
            str = str2;
        }

        String str3 = "";
        String str4 = (String) data.get("body");
        if (str4 != null) {
            str3 = str4;
        }
        String str5 = (String) data.get("image");
        String str6 = (String) data.get("click_action");
        String str7 = "important_channel";
        String str8 = (String) data.get("channel_id");
        if (str8 != null) {
            str7 = str8;
        }

        String str9 = null;
        // The prefix is 18 characters, so "important_channel_chime" yields sound name "chime". The
        // length check keeps an empty suffix from producing "".
        if (StringsUtil.startsWith(str7, "important_channel_", false) && str7.length() > 18) {
            str9 = str7.substring(18);
        }

        if (str5 != null && str5.length() != 0) {
            // Messages with a non-empty image URL are handed to a new single-thread executor, whose
            // thread ends with the task. Messages without one are shown right here.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ImageNotificationTask(this, str5, str, str3, str6, str7, str9, data));
            executor.shutdown();
        } else {
            showNotification(str, str3, str6, str7, str9, null, data);
        }
    }

    @Override
    public final void d(String token) {
        // getClass() rejects a null token with NullPointerException before anything is stored.
        token.getClass();
        SharedPreferences sharedPreferences = getSharedPreferences("woo_user_app_prefs", 0);
        sharedPreferences.getClass();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("FCM_TOKEN", token);
        edit.apply();
        getSharedPreferences("woo_user_app_prefs", 0).getString("USER_ID", null);
        AnalyticsTracker analyticsTracker = AnalyticsHelper.tracker;
        SharedPreferences sharedPreferences2 = getSharedPreferences("woo_user_app_prefs", 0);
        sharedPreferences2.getClass();
        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
        edit2.putString("FCM_TOKEN", token);
        edit2.apply();
        String string2 = sharedPreferences2.getString("USER_ID", null);

        // Sends the token with reason "token_refresh". The user id is null when no USER_ID has
        // been stored yet.
        AnalyticsHelper.sendToken(this, token, string2, "token_refresh", new TokenSyncCallback(this, sharedPreferences2, token, string2, 0));
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(op.b());
        }
        ur0 token2 = firebaseMessaging.h;
        Logger logger = new Logger(21);
        token2.getClass();
        CallbackExecutor executor = BackgroundExecutors.executor;
        ur0 task = new ur0();
        token2.b.f(new CompletionListener(executor, logger, task));
        token2.o();
    }

    public final void showNotification(String str, String str2, String str3, String str4, String str5, Bitmap bitmap, i7 data) {
        // The truncated time serves as both the PendingIntent request code and the notification
        // id, so a new notification does not replace earlier ones. The int wraps about every 49.7
        // days (2^32 ms) and can be negative.
        int currentTimeMillis = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification starts MainActivity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (str3 != null && !StringsUtil.isBlank(str3)) {
            intent.putExtra("click_action", str3);
        }
        // Only the exact string "yes" turns on the boolean fetch_config extra.
        if (Checks.areEqual(data.get("fetch_config"), "yes")) {
            intent.putExtra("fetch_config", true);
        }

        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 onward.
        // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already exists.
        PendingIntent activity = PendingIntent.getActivity(
            this, currentTimeMillis, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Channels exist from API 26 onward. Once a channel id is created, its sound and
        // importance cannot be changed by recreating it. A different sound therefore needs a
        // different channel id, such as the important_channel_<name> suffix.
        if (Build.VERSION.SDK_INT >= 26) {
            Uri notificationSoundUri = getNotificationSoundUri(this, str4, str5);
            // Usage 5 is USAGE_NOTIFICATION and content type 4 is CONTENT_TYPE_SONIFICATION.
            // Importance 4 is IMPORTANCE_HIGH.
            AudioAttributes build = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
            NotificationChannel notificationChannel = new NotificationChannel(str4, "Important Notifications", 4);
            notificationChannel.setDescription("High priority notifications");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(notificationSoundUri, build);
            // Visibility 1 is VISIBILITY_PUBLIC, which shows the full content on the lock screen.
            notificationChannel.setLockscreenVisibility(1);
            Object systemService = getSystemService("notification");
            systemService.getClass();
            ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        }

        NotificationBuilder builder = new NotificationBuilder(this, str4);
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_notification;
        builder.color = getColor(R.color.notification_accent_color);
        builder.contentTitle = NotificationBuilder.toCharSequence(str);
        builder.contentText = NotificationBuilder.toCharSequence(str2);
        // Priority 1 is PRIORITY_HIGH and defaults -2 is DEFAULT_ALL without DEFAULT_SOUND, which
        // would play instead of the sound below. Flag 1 is FLAG_SHOW_LIGHTS.
        // These settings, and the sound below, apply on devices before API 26, where no channel is
        // used.
        builder.priority = 1;
        notification.defaults = -2;
        notification.flags |= 1;
        builder.setAutoCancel(true);

        builder.contentIntent = activity;
        notification.sound = getNotificationSoundUri(this, str4, str5);
        // Stream type -1 defers to the audio attributes set on the next line.
        builder.notification.audioStreamType = -1;
        builder.notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5));
        if (bitmap != null) {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_large_notification_icon);
            builder.setLargeIcon(bitmap);
            h50 bigPictureStyle = new h50();
            IconCompat iconCompat = new IconCompat(1);
            iconCompat.b = bitmap;
            bigPictureStyle.c = iconCompat;
            if (decodeResource != null) {
                IconCompat iconCompat2 = new IconCompat(1);
                iconCompat2.b = decodeResource;
                bigPictureStyle.d = iconCompat2;
            } else {
                bigPictureStyle.d = null;
            }
            bigPictureStyle.e = true;
            builder.setStyle(bigPictureStyle);
        } else {
            // Without an image, big text style lets the full body show when the notification is
            // expanded.
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_large_notification_icon));
            i50 bigTextStyle = new i50();
            bigTextStyle.c = NotificationBuilder.toCharSequence(str2);
            builder.setStyle(bigTextStyle);
        }

        Notification a = builder.build();

        Object systemService2 = getSystemService("notification");
        systemService2.getClass();
        ((NotificationManager) systemService2).notify(currentTimeMillis, a);
    }
}
