package unnamed;

import android.app.Notification;

import androidx.core.graphics.drawable.IconCompat;

/** Big-picture style: picture c; when e is set, d replaces the large icon while expanded (null hides it). */
public final class h50 implements NotificationBuilder.Style {

    public IconCompat c;
    public IconCompat d;
    public boolean e;

    @Override
    public final void apply(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        NotificationStyleHelper.setBigPictureIcon(style, c.toIcon());
        if (e) {
            style.bigLargeIcon(d != null ? d.toIcon() : null);
        }
        builder.setStyle(style);
    }
}
