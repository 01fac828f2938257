/*
 * Runnable meant for a background thread: it downloads the image URL with 10-second connect and
 * read timeouts and decodes it to a Bitmap. It then posts to the main looper a call to the
 * service's showNotification with that Bitmap and the other push fields. Any failure during the
 * fetch is logged and leaves the Bitmap null, and the post happens either way.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixdetix.android.MyFirebaseMessagingService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a push message's image in the background, then shows the notification on the main thread. */
public final class ImageNotificationTask implements Runnable {

    public final MyFirebaseMessagingService service;
    public final String imageUrl;
    public final String title;
    public final String body;
    public final String clickAction;
    public final String channelId;
    public final String soundName;
    public final ArrayMap data;

    public ImageNotificationTask(MyFirebaseMessagingService service, String imageUrl, String title, String body,
            String clickAction, String channelId, String soundName, ArrayMap data) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.title = title;
        this.body = body;
        this.clickAction = clickAction;
        this.channelId = channelId;
        this.soundName = soundName;
        this.data = data;
    }

    @Override
    public final void run() {
        // Stays null unless decoding succeeds; decodeStream also returns null for data it cannot
        // decode.
        Bitmap fetched = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // try-with-resources closes the stream, and the finally disconnects even when reading
            // or decoding throws.
            try (InputStream input = connection.getInputStream()) {
                fetched = BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Without the picture the notification is shown plain.
            Log.e("ImageNotificationTask", "Image fetch failed: " + imageUrl, e);
        }
        // Copied into a final local because the lambda below may capture only effectively final
        // variables.
        final Bitmap bitmap = fetched;
        new Handler(Looper.getMainLooper()).post(
                () -> service.showNotification(title, body, clickAction, channelId, soundName, bitmap, data));
    }
}
