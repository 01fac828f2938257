package unnamed;

import android.app.Notification;

/** Big-text style: the whole text shows when the notification is expanded. */
public final class BigTextStyle implements NotificationBuilder.Style {

    public CharSequence bigText;

    @Override
    public final void apply(Notification.Builder builder) {
        builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
    }
}
