/*
 * Holds the three methods the page calls through the WebView. The WebView calls them off the UI
 * thread, so each posts its work with runOnUiThread. The toast and the user id go to dispatch
 * runnables. The biometric check runs a system prompt and reports its outcome, tagged with the
 * page's request id, through the activity.
 */
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.webkit.JavascriptInterface;

import com.ixdetix.android.MainActivity;

/** The page's JavaScript bridge, AndroidInterface. */
public final class ToastHelper {

    public final Context context;
    public final MainActivity activity;

    public ToastHelper(Context context, MainActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @JavascriptInterface
    public final void showToast(String message) {
        // Kind 10 with this helper as target; BridgeTest expects a long toast showing the message.
        activity.runOnUiThread(new DispatchRunnable(this, message, 10));
    }

    @JavascriptInterface
    public final void setUserId(String userId) {
        // Kind 9 targets the activity instead; BridgeTest expects USER_ID stored and the token
        // sent again.
        activity.runOnUiThread(new DispatchRunnable(activity, userId, 9));
    }

    @JavascriptInterface
    public final void authenticateBiometric(String requestId) {
        activity.runOnUiThread(() -> {
            // Either biometric strength counts; device credentials are not among them, which is
            // what allows a Cancel button.
            int authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK;
            BiometricManager manager = activity.getSystemService(BiometricManager.class);
            // Any answer but BIOMETRIC_SUCCESS, such as no enrolled biometric, ends here with a
            // failure and shows no prompt.
            if (manager == null || manager.canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_SUCCESS) {
                activity.dispatchBiometricResult(requestId, "Biometric authentication is not available", false);
                return;
            }
            // Only success, an error that ends the prompt or Cancel reaches the page; a rejected
            // attempt keeps the prompt open and sends nothing.
            new BiometricPrompt.Builder(activity)
                    .setTitle("Confirm it's you")
                    .setAllowedAuthenticators(authenticators)
                    .setNegativeButton("Cancel", activity.getMainExecutor(),
                            (dialog, which) -> activity.dispatchBiometricResult(requestId, "Cancelled", false))
                    .build()
                    .authenticate(new CancellationSignal(), activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            activity.dispatchBiometricResult(requestId, "Authenticated", true);
                        }

                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            // String.valueOf turns a null errString into "null" rather than
                            // throwing.
                            activity.dispatchBiometricResult(requestId, String.valueOf(errString), false);
                        }
                    });
        });
    }
}
