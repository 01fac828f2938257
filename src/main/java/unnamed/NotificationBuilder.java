/*
 * Fields are filled in first, some of them directly on the notification template. build then
 * copies them into a platform Notification.Builder for channelId and lets an optional Style adjust
 * that builder. Finally it patches the built result with the template's flags, defaults and sound
 * settings. Each build call makes a new Notification from the current fields.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/** Collects a notification's parts, then builds it with android.app.Notification.Builder. */
public final class NotificationBuilder {

    /** A style applied to the platform builder. */
    public interface Style {
        void apply(Notification.Builder builder);
    }

    /**
     * The 5120-character cap used by toCharSequence.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    // Its when is now; icon, defaults, flags, sound, audioStreamType and audioAttributes are set on it directly.
    public final Notification notification = new Notification();
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public Style style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence toCharSequence(CharSequence text) {
        // Longer text is cut to its first 5120 chars, so 6000 chars become 5120; null and shorter
        // text come back unchanged.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public final void setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // Sets or clears only the auto-cancel bit and keeps every other flag on the template.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    public final void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public final void setStyle(Style style) {
        this.style = style;
    }

    public final Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setColor(color)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setLargeIcon(largeIcon)
                .setDefaults(notification.defaults);
        // The style runs after every field has been set, so it can override any of them before the
        // builder builds.
        if (style != null) {
            style.apply(builder);
        }
        Notification built = builder.build();
        // The flags (FLAG_SHOW_LIGHTS has no builder setter), defaults and sound are carried over as set.
        built.flags |= notification.flags;
        built.defaults = notification.defaults;
        // sound, audioStreamType and audioAttributes are copied one field at a time because none
        // of the builder calls above set them.
        built.sound = notification.sound;
        built.audioStreamType = notification.audioStreamType;
        built.audioAttributes = notification.audioAttributes;
        return built;
    }
}
