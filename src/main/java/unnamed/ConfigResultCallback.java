/*
 * Handles the response of a config fetch. Each top-level JSON field is stored as a string in
 * NotificationSounds.prefs, and fields named for notification sounds start downloads. The config
 * hash and the fetch time are then saved, and the sound directory is checked against the files
 * this config names. Every outcome ends in finish, whether it is a network failure, an HTTP error,
 * bad JSON or success. finish clears the in-progress flag and tells the callback on the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigResultCallback implements HttpCallback {

    public final Context context;
    public final ConfigCallback callback;
    public final int kind;

    public ConfigResultCallback(Context context, ConfigCallback callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onFailure(CallExecutor call, IOException e) {
        Log.e("NotificationSounds", "Config fetch failed", e);
        finish();
    }

    /** Kind 7: stores the fetched config, then fetches its notification sounds. */
    @Override
    public final void onSuccess(CallExecutor call, HttpResponse response) {
        try {
            if (!response.isSuccessful()) {
                Log.e("NotificationSounds", "Config fetch failed: HTTP " + response.code);
                // The return still runs the finally block, so finish happens and the stored
                // settings stay as they were.
                return;
            }
            JSONObject json = new JSONObject(response.string());
            SharedPreferences.Editor editor = NotificationSounds.prefs.edit();
            ArrayList<String> soundFiles = new ArrayList<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                // Booleans become "yes" or "no" and other values their text: true gives "yes", 5
                // gives "5" and JSON null gives "null".
                editor.putString(key, value instanceof Boolean ? ((Boolean) value ? "yes" : "no") : String.valueOf(value));
                String url = json.optString(key);
                // Example: a key notification_sound_order holding a URL is downloaded as
                // notification_sound_order.mp3; a blank value starts no download and is not
                // listed.
                if (key.startsWith("notification_sound_") && !StringsUtil.isBlank(url)) {
                    NotificationSounds.downloadNotificationSound(context, url, key + ".mp3");
                    soundFiles.add(key + ".mp3");
                }
            }
            editor.putString("config_hash", NotificationSounds.computeConfigHash(json));
            editor.putLong("last_config_fetch_time", System.currentTimeMillis());
            // apply writes to disk in the background, but readers of these prefs see the new
            // values at once.
            editor.apply();
            // Gets the names of the files this config lists, so files not among them can be told
            // apart.
            NotificationSounds.deleteStaleSounds(context, soundFiles);
        } catch (JSONException e) {
            Log.e("NotificationSounds", "Config is not JSON", e);
        } finally {
            finish();
        }
    }

    private void finish() {
        // Clearing the flag before posting lets a new fetch start even before the callback has
        // run.
        NotificationSounds.configFetching.set(false);
        new Handler(Looper.getMainLooper()).post(new PostRunnable(callback, 0));
    }
}
