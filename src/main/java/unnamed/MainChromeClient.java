/*
 * WebChromeClient for the activity's WebView. It drives the top progress bar and routes file
 * chooser, geolocation and media permission requests to launchers and handlers on the activity. It
 * also turns each new-window request into a single navigation for the main WebView. Pending
 * callbacks are kept in activity fields, so results that arrive later can answer the page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdetix.android.MainActivity;

public final class MainChromeClient extends WebChromeClient {

    public final MainActivity activity;
    public final boolean useTopProgressBar;

    public MainChromeClient(MainActivity activity, boolean useTopProgressBar) {
        this.activity = activity;
        this.useTopProgressBar = useTopProgressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (useTopProgressBar) {
            activity.topProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only one chooser may be pending: an earlier callback gets null, which cancels it, before
        // the new one takes its place.
        ValueCallback previous = activity.fileChooserCallback;
        if (previous != null) {
            previous.onReceiveValue(null);
        }
        activity.fileChooserCallback = filePathCallback;
        activity.fileChooserLauncher.launch(Intent.createChooser(fileChooserParams.createIntent(), "Choose a file"));
        // Returning true tells WebView that the chooser is handled and filePathCallback will be
        // answered.
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        activity.geolocationOrigin = origin;
        activity.geolocationCallback = callback;
        // The request is made only when neither fine nor coarse location is granted (0 is
        // PERMISSION_GRANTED); 1001 identifies this request in the permission result.
        if (PermissionCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0
                && PermissionCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            PermissionCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
        } else {
            activity.requestLocationForGeolocation(origin, callback);
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        activity.runOnUiThread(new DispatchRunnable(activity, request, 11));
    }

    /** A new window's first URL goes through the same routing as a link. */
    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // This extra WebView never shows a page: its first navigation is intercepted and given to
        // handleUrlOverride or else loaded in the main WebView, and then it is destroyed.
        WebView window = new WebView(activity);
        window.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView newWindow, WebResourceRequest request) {
                if (!activity.handleUrlOverride(request.getUrl())) {
                    activity.webView.loadUrl(request.getUrl().toString());
                }
                newWindow.destroy();
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        // Sending the message hands the new WebView back to the page that asked for the window.
        resultMsg.sendToTarget();
        return true;
    }
}
