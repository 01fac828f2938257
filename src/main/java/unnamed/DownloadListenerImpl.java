/*
 * Handles downloads that the WebView starts. It builds a DownloadManager request for the URL and
 * saves the file in the public Downloads folder, under a name guessed from the URL, the
 * Content-Disposition header and the MIME type. It then shows a toast with that name.
 */
package unnamed;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ixdetix.android.MainActivity;

/** Hands the page's downloads to the DownloadManager, with the page's cookies and user agent. */
public final class DownloadListenerImpl implements DownloadListener {

    public final MainActivity activity;

    public DownloadListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Example: a URL ending in /report.pdf with no Content-Disposition and type
        // application/pdf gives report.pdf.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        // The download runs outside the WebView, so the page's cookies for this URL are copied
        // over to keep files behind a login reachable.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setTitle(fileName);
        request.setDescription("Downloading file...");
        // The system notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) activity.getSystemService("download")).enqueue(request);
        Toast.makeText(activity, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
    }
}
