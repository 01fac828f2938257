/*
 * WebViewClient that leaves link routing to the activity and shows the center spinner while a page
 * loads. When loading ends it hides the progress bars and records the URL, and it opens the status
 * screen when the main frame fails.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdetix.android.MainActivity;
import com.ixdetix.android.StatusActivity;

public final class MainWebViewClient extends WebViewClient {

    public final MainActivity activity;
    public final boolean useCenterLoadingCircle;

    public MainWebViewClient(MainActivity activity, boolean useCenterLoadingCircle) {
        this.activity = activity;
        this.useCenterLoadingCircle = useCenterLoadingCircle;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // true means the activity handled the URL and WebView must not load it itself.
        return activity.handleUrlOverride(request.getUrl());
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (useCenterLoadingCircle) {
            // 0 is View.VISIBLE.
            activity.centerProgressBar.setVisibility(0);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        MainActivity.hideProgressBars(activity);
        activity.currentUrl = url;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors in subresources such as images are ignored; only a failed main page leads to the
        // status screen.
        if (request.isForMainFrame()) {
            MainActivity.hideProgressBars(activity);
            Intent intent = new Intent(activity, StatusActivity.class);
            intent.putExtra("type", "on_failure");
            activity.startActivity(intent);
        }
    }
}
