package unnamed;

import android.app.Notification;

/** Big-text style: the whole text shows when the notification is expanded. */
public final class i50 implements NotificationBuilder.Style {

    public CharSequence c;

    @Override
    public final void apply(Notification.Builder builder) {
        builder.setStyle(new Notification.BigTextStyle().bigText(c));
    }
}
