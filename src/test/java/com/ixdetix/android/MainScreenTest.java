/*
 * Robolectric tests that drive MainActivity through its lifecycle and check how its WebView loads
 * the site, routes links, handles new intents and applies stored remote settings. The start helper
 * stamps a fresh config fetch time and sets connectivity through TestShop before setup, so no
 * config fetch runs during a test. The request helper builds fake main-frame or sub-resource
 * requests for the WebViewClient. The started helper pops one launched intent per call, so each
 * assertion depends on which launches came before it. All results are read through Robolectric
 * shadows of the WebView, connectivity, toasts and the download manager.
 */
package com.ixdetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebSettings;

import unnamed.NotificationSounds;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The address MainActivity loads on start here; paths appended to it are on-site links, and
     * any other host or port is off-site.
     */
    static final String SITE = "http://localhost:8787/";

    /**
     * Only the URL and the main-frame flag vary; the method is always GET, the gesture flag is
     * true, redirect is false and the headers are null.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * Robolectric removes the intent it returns, so two calls in a row see two different launches,
     * and a call returns null once none is left.
     */
    static Intent started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts MainActivity with a fresh stored config, so that onStart fetches none. */
    static ActivityController<MainActivity> start(boolean online) {
        TestShop.online(online);
        // This must come before setup, because setup runs onStart, which reads this time to decide
        // whether to fetch.
        NotificationSounds.prefs.edit().putLong("last_config_fetch_time", System.currentTimeMillis()).apply();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void startLoadsTheSiteShowsProgressAndOpensStatusOnFailureOrOffline() {
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; wv) Version/4.0 Chrome/120 Mobile");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ActivityController<MainActivity> controller = start(true);
        MainActivity main = controller.get();
        WebView web = main.webView;

        assertEquals(SITE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals("Mozilla/5.0 (Linux) Chrome/120 Mobile", web.getSettings().getUserAgentString());
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidInterface") != null);
        // The activity registers exactly one network callback while it is alive, and destroy
        // removes it (checked after the controller is torn down).
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        assertTrue(main.centerProgressBar.isShown() && main.topProgressBar.isShown());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, main.topProgressBar.getProgress());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing a page hides both progress bars and records the URL as currentUrl, which the
        // reload_last_url intent later reuses.
        client.onPageFinished(web, SITE + "cart");
        assertFalse(main.centerProgressBar.isShown() || main.topProgressBar.isShown());
        assertEquals(SITE + "cart", main.currentUrl);

        // A failed sub-resource such as an image opens nothing; only a failed main-frame load
        // opens the status screen with type on_failure.
        client.onReceivedError(web, request(SITE + "logo.png", false), null);
        assertNull(started(main));
        client.onReceivedError(web, request(SITE + "cart", true), null);
        assertEquals("on_failure", started(main).getStringExtra("type"));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());

        // Starting offline opens StatusActivity at once, tagged no_internet and naming main as its
        // origin.
        main = start(false).get();
        Intent status = started(main);
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("no_internet", status.getStringExtra("type"));
        assertEquals("main", status.getStringExtra("origin"));
    }

    @Test
    public void linksStayOnTheSiteOrGoToAppsFallbacksOrAToast() {
        MainActivity main = start(true).get();
        WebView web = main.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Returning false leaves the load to the WebView itself, so an on-site link starts no
        // outside activity.
        assertFalse(client.shouldOverrideUrlLoading(web, request(SITE + "shop?page=2", true)));
        assertNull(started(main));
        // A non-web scheme is handed to an outside activity carrying the same URI, and true tells
        // the WebView not to load it.
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:123", true)));
        assertEquals(Uri.parse("tel:123"), started(main).getData());
        // Off-site on API 30+: only an installed non-browser app may take it
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://localhost:87870/x", true)));
        // The intent's flags are exactly this flag, so an off-site link can never fall through to
        // a browser here.
        assertEquals(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER, started(main).getFlags());

        // From here on, starting an activity that nothing resolves throws, which drives the
        // fallback paths: an off-site web link loads in the WebView, and mailto shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://maps.example.com/x", true)));
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:a@b.test", true)));
        assertEquals("No installed app can open this link", ShadowToast.getTextOfLatestToast());
        // The fallback is percent-encoded inside the intent URL; once the bank scheme cannot be
        // resolved, the decoded address is loaded in the WebView.
        String intentUrl = "intent://pay#Intent;scheme=bank;S.browser_fallback_url=https%3A%2F%2Fbank.test;end";
        assertTrue(client.shouldOverrideUrlLoading(web, request(intentUrl, true)));
        assertEquals("https://bank.test", shadowOf(web).getLastLoadedUrl());
        // A fallback that is no web address is not loaded
        assertTrue(client.shouldOverrideUrlLoading(web, request(intentUrl.replace("https%3A%2F%2Fbank.test", "javascript%3Ax()"), true)));
        assertEquals("https://bank.test", shadowOf(web).getLastLoadedUrl());
        // The rejected fallback leaves the last loaded URL unchanged and only shows this toast.
        assertEquals("Required app is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newIntentReloadsTheLastUrlOrLoadsTheNewLink() {
        ActivityController<MainActivity> controller = start(true);
        MainActivity main = controller.get();
        // This records the cart page as currentUrl before any new intent arrives.
        shadowOf(main.webView).getWebViewClient().onPageFinished(main.webView, SITE + "cart");

        // The reload action loads currentUrl again rather than any URL carried in the intent.
        controller.newIntent(new Intent().putExtra("action", "reload_last_url"));
        assertEquals(SITE + "cart", shadowOf(main.webView).getLastLoadedUrl());
        controller.newIntent(new Intent().putExtra("click_action", SITE + "product/9"));
        assertEquals(SITE + "product/9", shadowOf(main.webView).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An off-site click_action goes to an outside browser; with no activity resolvable, the
        // toast reports the failure instead of a crash.
        controller.newIntent(new Intent().putExtra("click_action", "https://other.test/"));
        assertEquals("No browser found to handle the link", ShadowToast.getTextOfLatestToast());

        // While offline, the reload action opens the status screen instead of loading, and back
        // then finishes because nothing is in the WebView's history.
        TestShop.online(false);
        controller.newIntent(new Intent().putExtra("action", "reload_last_url"));
        assertEquals("no_internet", started(main).getStringExtra("type"));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void remoteSettingsRefreshWalkBackAndDownload() {
        // Settings must be stored before start, because they are applied during startup.
        NotificationSounds.prefs.edit().putString("enable_pull_to_refresh", "yes").putString("enable_download", "yes").apply();
        MainActivity main = start(true).get();
        WebView web = main.webView;

        assertTrue(main.swipeRefreshLayout.isEnabled());
        // A drag from y 5 down to y 400 in the intercepted events is enough for the layout to
        // trigger exactly one WebView reload, and the refreshing indicator is cleared afterwards.
        main.swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
        main.swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(main.swipeRefreshLayout.isRefreshing());

        CookieManager.getInstance().setCookie(SITE, "sid=abc");
        // The download request takes its title from the quoted filename in the content
        // disposition, adds the site's cookie as a Cookie header, and passes the listener's user
        // agent unchanged.
        shadowOf(web).getDownloadListener().onDownloadStart(SITE + "get?id=7", "UA", "attachment; filename=\"bill.pdf\"", "application/pdf", 9);
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(main.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals("bill.pdf", download.getTitle());
        assertEquals("[Pair{Cookie sid=abc}, Pair{User-Agent UA}]", download.getRequestHeaders().toString());
        assertEquals("Downloading bill.pdf", ShadowToast.getTextOfLatestToast());

        // Three history entries make goBack possible, so the first back press goes back instead of
        // finishing.
        for (String page : new String[]{"", "cart", "pay"}) {
            shadowOf(web).pushEntryToHistory(SITE + page);
        }
        // Applying the settings again replaces the back callback; only one goBack follows.
        main.applyRemoteSettings();
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(main.isFinishing());
        // The replaced callback is off the dispatcher: with the new one off too, back leaves
        main.pendingRequests.enabled = false;
        main.onBackPressed();
        // The goBack count stays at 1, which shows that neither the replaced callback nor the
        // disabled one handled this press.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(main.isFinishing());

        // With downloads switched off, applying the settings clears the download listener.
        NotificationSounds.prefs.edit().putString("enable_download", "no").apply();
        main.applyRemoteSettings();
        assertNull(shadowOf(web).getDownloadListener());
    }

    @Test
    public void newerAppVersionOpensUpdateElseMaintenanceAndMainFinishes() {
        // With update enabled, version code 2 counts as newer and the update screen wins over
        // maintenance; with 1 it does not, so maintenance opens. In both cases MainActivity
        // finishes.
        NotificationSounds.prefs.edit().putString("enable_app_update", "yes").putString("app_update_version_code", "2")
                .putString("enable_app_maintenance", "yes").apply();
        MainActivity main = start(true).get();
        assertEquals("update", started(main).getStringExtra("type"));
        assertTrue(main.isFinishing());

        NotificationSounds.prefs.edit().putString("app_update_version_code", "1").apply();
        main = start(true).get();
        assertEquals("maintenance", started(main).getStringExtra("type"));
        assertTrue(main.isFinishing());
    }
}
