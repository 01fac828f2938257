/*
 * Handles the reply to a token upload: a network failure or a rejected response is only logged,
 * and an accepted one saves the token and user id this callback was built with.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

/** Records which token and user the server has taken. */
public final class TokenSyncCallback implements HttpCallback {

    public static final String SYNCED_TOKEN = "SYNCED_FCM_TOKEN";
    public static final String SYNCED_USER_ID = "SYNCED_USER_ID";

    public final Context context;
    public final SharedPreferences prefs;
    public final String token;
    public final String userId;
    public final int kind;

    public TokenSyncCallback(Context context, SharedPreferences prefs, String token, String userId, int kind) {
        this.kind = kind;
        this.context = context;
        this.prefs = prefs;
        this.token = token;
        this.userId = userId;
    }

    @Override
    public final void onFailure(CallExecutor call, IOException e) {
        Log.e("TokenSync", "Token not sent", e);
    }

    @Override
    public final void onSuccess(CallExecutor call, HttpResponse response) {
        if (!response.isSuccessful()) {
            // Nothing is saved on this path, so the previously synced pair stays.
            Log.e("TokenSync", "Token not taken: HTTP " + response.code);
            return;
        }
        // Both keys go into one edit and are saved together; apply writes to disk in the
        // background.
        prefs.edit().putString(SYNCED_TOKEN, token).putString(SYNCED_USER_ID, userId).apply();
    }
}
