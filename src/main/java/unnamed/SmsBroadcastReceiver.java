/*
 * Turns a retrieved-SMS broadcast into a page event: it reads the message from the extras, takes
 * the first standalone run of four to eight digits as the code and dispatches the code and the
 * full message to the WebView's JavaScript; a message with no such run is dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdetix.android.MainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 1: hands the code of a retrieved SMS to the page. */
public final class SmsBroadcastReceiver extends BroadcastReceiver {

    public final int kind;
    public final MainActivity activity;

    public SmsBroadcastReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String message = extras != null ? extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") : null;
        if (message == null) {
            return;
        }
        // The word boundaries need the digits to stand alone: "code is 482913." gives 482913,
        // "order 12" gives nothing, and a nine-digit run never matches.
        Matcher matcher = Pattern.compile("\\b\\d{4,8}\\b").matcher(message);
        if (!matcher.find()) {
            return;
        }
        try {
            // JSONObject quotes and escapes both strings, so a message with quotes still yields a
            // well-formed JSON literal inside the script.
            String detail = new JSONObject().put("otp", matcher.group()).put("message", message).toString();
            activity.webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('wooapp:sms-otp',{detail:" + detail + "}));", null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
