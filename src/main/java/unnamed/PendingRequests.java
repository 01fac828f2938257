package unnamed;

import android.webkit.WebView;

import com.ixdetix.android.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/** The back key: walks the WebView history, and leaves the screen at its start. */
public final class PendingRequests {

    public final MainActivity activity;
    /** What cancelling this callback undoes, such as its registration with the dispatcher. */
    public final CopyOnWriteArrayList<PendingRequest> items = new CopyOnWriteArrayList<>();
    public boolean enabled = true;

    public PendingRequests(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleOnBackPressed() {
        WebView webView = activity.webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
