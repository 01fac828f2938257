/*
 * Combines a pool of reusable lists with the callback for one sound download. acquire and release
 * recycle lists under the object's lock. The callback methods log failures, or write the response
 * body to fileName in the sound directory and then store url in preferences under a key built from
 * fileName.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class ListPool implements HttpCallback {

    public final Context context;
    public final String fileName;
    public final String url;
    public final int kind;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public ListPool(Context context, String fileName, String url, int kind) {
        this.kind = kind;
        this.context = context;
        this.fileName = fileName;
        this.url = url;
    }

    public final synchronized Object acquire() {
        // poll takes from the head where push adds, so the most recently released list is reused
        // first; an empty pool gives a new ArrayList.
        Object list = free.poll();
        return list != null ? list : new ArrayList<>();
    }

    public final synchronized void release(Object list) {
        free.push(list);
    }

    @Override
    public final void onFailure(CallExecutor call, IOException e) {
        Log.e("NotificationSounds", "Sound download failed: " + url, e);
    }

    /** Kind 3: writes the downloaded sound and records the URL it came from. */
    @Override
    public final void onSuccess(CallExecutor call, HttpResponse response) {
        // A non-2xx code is logged and nothing is written, so any earlier file and stored URL stay
        // as they were.
        if (!response.isSuccessful()) {
            Log.e("NotificationSounds", "Sound download failed: HTTP " + response.code);
            return;
        }
        File file = new File(NotificationSounds.getSoundDirectory(context), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.body);
        } catch (IOException e) {
            Log.e("NotificationSounds", "Sound not saved: " + file, e);
            // Returning here keeps the preferences from recording a URL whose file was not saved.
            return;
        }
        SharedPreferences.Editor editor = NotificationSounds.prefs.edit();
        editor.putString("notification_sound_url_" + fileName, url);
        editor.apply();
    }
}
