/*
 * Drives MainActivity under Robolectric and checks what the page would see. The first test calls
 * the registered bridge object directly for a toast, a user id that triggers a token upload to the
 * local server, and biometric checks that pass and then are unavailable. The second test sends
 * retrieved-SMS broadcasts, checks the script the WebView last evaluated and checks that destroy
 * unregisters the receiver.
 */
package com.ixdetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import unnamed.ToastHelper;

/** What reaches the page: the AndroidInterface bridge's answers and a retrieved SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * A fresh folder for each test, removed afterwards; the server writes its log into it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void bridgeShowsToastSyncsUserIdAndReportsBiometricResult() throws Exception {
        Path dir = temp.getRoot().toPath();
        HttpServer server = TestShop.startServer(dir);
        try {
            TestShop.online(true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The object the activity registered under AndroidInterface, called directly as the
            // page would call it.
            ToastHelper bridge = (ToastHelper) shadowOf(main.webView).getJavascriptInterface("AndroidInterface");
            // Seeds a token so setUserId has one to send.
            main.getSharedPreferences("woo_user_app_prefs", 0).edit().putString("FCM_TOKEN", "tok").apply();

            // The test thread is Robolectric's main thread, so runOnUiThread runs the work at once
            // and the toast exists right after.
            bridge.showToast("Added to cart");
            assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

            bridge.setUserId("42");
            assertEquals("42", main.getSharedPreferences("woo_user_app_prefs", 0).getString("USER_ID", null));
            Path log = dir.resolve("fcm_tokens.log");
            // The upload runs in the background; the log file appears once the server has handled
            // it.
            TestShop.await(() -> Files.exists(log));
            // One JSON line holding the seeded token, the new user id and user_id as the reason.
            assertEquals("{\"token\":\"tok\",\"user_id\":\"42\",\"reason\":\"user_id\"}\n", Files.readString(log));

            bridge.authenticateBiometric("r1");
            // Passes the open prompt as the user would; its callback goes through the main
            // executor, so the looper is idled before checking.
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(biometricEvent("r1", true, "Authenticated"), shadowOf(main.webView).getLastEvaluatedJavascript());
            ((ShadowBiometricManager) Shadow.extract(main.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
            // canAuthenticate now fails, so the call ends before any prompt and the event is there
            // without idling.
            bridge.authenticateBiometric("r2");
            assertEquals(biometricEvent("r2", false, "Biometric authentication is not available"),
                    shadowOf(main.webView).getLastEvaluatedJavascript());
        } finally {
            server.stop(0);
        }
    }

    private static String biometricEvent(String requestId, boolean success, String message) {
        // Plain concatenation matches only for ids and messages without quotes or backslashes;
        // success is printed bare as true or false.
        return "window.dispatchEvent(new CustomEvent('wooapp:biometric-result',{detail:{\"requestId\":\"" + requestId
                + "\",\"success\":" + success + ",\"message\":\"" + message + "\"}}));";
    }

    @Test
    public void retrievedSmsCodeReachesThePageUntilDestroy() {
        TestShop.online(true);
        Application app = RuntimeEnvironment.getApplication();
        // No server is started; this test only watches the SMS path.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String code = "Your code is 482913. Do not share it.";

        sms(app, code);
        String otp = shadowOf(main.webView).getLastEvaluatedJavascript();
        assertEquals("window.dispatchEvent(new CustomEvent('wooapp:sms-otp',{detail:{\"otp\":\"482913\",\"message\":\""
                + code + "\"}}));", otp);
        // A two-digit number is no code, so no new script runs and the last one is still the
        // earlier event.
        sms(app, "Your order 12 has shipped");
        assertEquals(otp, shadowOf(main.webView).getLastEvaluatedJavascript());

        // After destroy, no receiver may remain for the retrieved-SMS action.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(SMS_RETRIEVED)).isEmpty());
    }

    private static final String SMS_RETRIEVED = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";

    /** Play services, as the only sender with the receiver's permission, hands over a retrieved SMS. */
    private static void sms(Application app, String message) {
        app.sendBroadcast(new Intent(SMS_RETRIEVED)
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", message),
                "com.google.android.gms.auth.api.phone.permission.SEND");
        // Broadcasts are delivered through the main looper, so it is idled before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
