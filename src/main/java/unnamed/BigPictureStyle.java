package unnamed;

import android.app.Notification;

import androidx.core.graphics.drawable.IconCompat;

/** Big-picture style: picture; when bigLargeIconSet, bigLargeIcon replaces the large icon while expanded (null hides it). */
public final class BigPictureStyle implements NotificationBuilder.Style {

    public IconCompat picture;
    public IconCompat bigLargeIcon;
    public boolean bigLargeIconSet;

    @Override
    public final void apply(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        NotificationStyleHelper.setBigPictureIcon(style, picture.toIcon());
        if (bigLargeIconSet) {
            style.bigLargeIcon(bigLargeIcon != null ? bigLargeIcon.toIcon() : null);
        }
        builder.setStyle(style);
    }
}
