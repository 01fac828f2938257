/*
 * Static wrappers over three Notification.BigPictureStyle setters: showing the picture while
 * collapsed, its content description, and the picture as an Icon. Each forwards its argument to
 * the style unchanged.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationStyleHelper {
   public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
      style.showBigPictureWhenCollapsed(show);
   }

   public static void setBigPictureContentDescription(Notification.BigPictureStyle style, CharSequence description) {
      style.setContentDescription(description);
   }

   public static void setBigPictureIcon(Notification.BigPictureStyle style, Icon icon) {
      style.bigPicture(icon);
   }
}
