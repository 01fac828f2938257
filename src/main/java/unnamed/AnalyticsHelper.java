/*
 * Posts the stored push token and user id as JSON to the website's fcm_token endpoint, using an
 * HTTP client that is created on first use and then reused. start sends only when the token, or
 * the user it belongs to, differs from the last synced pair in shared preferences. handlePing
 * sends whenever a token is stored. Each send passes its outcome to a TokenSyncCallback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdetix.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the push token, with the signed-in user, to the shop's plugin API. */
public final class AnalyticsHelper {

    public static final AnalyticsTracker tracker = new AnalyticsTracker(new ClientConfig(0));

    public static void sendToken(Context context, String token, String userId, String reason, TokenSyncCallback callback) {
        String body;
        try {
            // Example body: {"token":"t","user_id":null,"reason":"ping"}; a signed-out user is
            // sent as JSON null.
            body = new JSONObject().put("token", token).put("user_id", userId == null ? JSONObject.NULL : userId)
                    .put("reason", reason).toString();
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and neither can occur here,
            // so the exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // Surrounding whitespace and a trailing slash are dropped, so a website_url of "shop/"
        // gives "shop/wp-json/wooapp/v1/fcm_token" without a double slash.
        String url = StringsUtil.removeSuffix(StringsUtil.trim(context.getString(R.string.website_url)).toString(), "/")
                .concat("/wp-json/wooapp/v1/fcm_token");
        Request request = new RequestBuilder().url(url).post(body).build();
        new CallExecutor((HttpClient) tracker.getValue(), request).enqueue(callback);
    }

    /** Sends the stored token again when it, or the user it belongs to, has not been synced yet. */
    public static void start(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("woo_user_app_prefs", 0);
        String token = prefs.getString("FCM_TOKEN", null);
        String userId = prefs.getString("USER_ID", null);
        // Sends when nothing was synced yet, when the token changed, or when the user changed,
        // including signing in or out where one side is null; with no token there is nothing to
        // send.
        if (token != null && (!token.equals(prefs.getString(TokenSyncCallback.SYNCED_TOKEN, null))
                || !Checks.areEqual(userId, prefs.getString(TokenSyncCallback.SYNCED_USER_ID, null)))) {
            sendToken(context, token, userId, "app_start", new TokenSyncCallback(context, prefs, token, userId, 2));
        }
    }

    public static void handlePing(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("woo_user_app_prefs", 0);
        String token = prefs.getString("FCM_TOKEN", null);
        if (token != null) {
            String userId = prefs.getString("USER_ID", null);
            // Unlike start, this sends even when the pair was already synced.
            sendToken(context, token, userId, "ping", new TokenSyncCallback(context, prefs, token, userId, 3));
        }
    }
}
