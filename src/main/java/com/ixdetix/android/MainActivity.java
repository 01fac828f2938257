/*
 * Hosts a site inside one WebView and routes links, intents, permission prompts and activity
 * results between that page and the rest of the device. onCreate configures the WebView, registers
 * a network callback and an SMS receiver, then loads the URL carried by the launching intent or
 * the configured website_url, or opens StatusActivity when no internet-capable network is active.
 * handleUrlOverride decides for each link whether it stays in the WebView or goes to another app,
 * and isUnderWebsiteUrl is the shared test for what counts as part of the site. Stored flags read
 * through NotificationSounds drive pull-to-refresh, downloads and the update or maintenance screen
 * in applyRemoteSettings, while a main-thread Handler schedules a periodic config fetch between
 * onStart and onStop. Pending geolocation, web-permission and file-chooser callbacks wait in
 * fields and are answered and cleared in onRequestPermissionsResult and onActivityResult.
 */
package com.ixdetix.android;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONObject;

import unnamed.ConfigFetchCallback;
import unnamed.FailureWrapper;
import unnamed.WebViewFeatures;
import unnamed.ActivityResultLauncher;
import unnamed.ToastHelper;
import unnamed.ResultUnwrapper;
import unnamed.SupportLibHolder;
import unnamed.GeolocationCallbackListener;
import unnamed.ResultFuture;
import unnamed.ServiceDefaults;
import unnamed.NetworkStateCallback;
import unnamed.SettingsDefaults;
import unnamed.SettingsClient;
import unnamed.MainWebViewClient;
import unnamed.LocationSettingsBuilder;
import unnamed.PendingRequests;
import unnamed.MainChromeClient;
import unnamed.TaskExecutors;
import unnamed.AnalyticsHelper;
import unnamed.Preconditions;
import unnamed.ArrayUtils;
import unnamed.ReceiverCompat;
import unnamed.DeferredCallback;
import unnamed.DispatcherSource;
import unnamed.PendingRequest;
import unnamed.IntProgression;
import unnamed.IntProgressionIterator;
import unnamed.IntProgressionImpl;
import unnamed.PeriodicFetchRunnable;
import unnamed.EdgeToEdgeHelper;
import unnamed.Checks;
import unnamed.SmsBroadcastReceiver;
import unnamed.LocationSettingsClient;
import unnamed.GeolocationResultCallback;
import unnamed.NotificationSounds;
import unnamed.ResultUtils;
import unnamed.Task;
import unnamed.Executor;
import unnamed.GeolocationFailureListener;
import unnamed.BaseActivity;
import unnamed.ViewCompat;
import unnamed.WebSettingsFallback;
import unnamed.LocationSettingsRequest;
import unnamed.ActivityResultContractImpl;
import unnamed.ActivityResultCallbackImpl;
import unnamed.DownloadListenerImpl;
import unnamed.StringsUtil;

public final class MainActivity extends BaseActivity {

    public static final int DEFAULT_STATE;
    /**
     * Views and services bound in onCreate. Most reads below test for null and call
     * Checks.throwUninitializedProperty followed by throw null, so touching them before onCreate
     * has bound them ends in an exception rather than a silent no-op.
     */
    public WebView webView;
    public ProgressBar centerProgressBar;
    public ProgressBar topProgressBar;
    public CustomSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read by isHttpsWebsiteUrl and by the reload_last_url action in onNewIntent. While it is
     * still null, that reload falls back to the website_url string.
     */
    public String currentUrl;
    /**
     * Answered in onActivityResult for request code 3001 and then set to null, so a later result
     * cannot reach a callback that was already answered.
     */
    public ValueCallback fileChooserCallback;
    public SharedPreferences prefs;
    public ResultFuture resultFuture;
    /**
     * Together with geolocationOrigin, this is the page's pending geolocation prompt. Both are
     * answered and reset to null by activity result 2001, and by permission result 1001 when no
     * location permission was granted.
     */
    public GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    /**
     * Web permission prompts that wait on the runtime permission dialog. Request code 4001 answers
     * pendingPermissionRequest and 4002 answers pendingMediaRequest. Each is granted all of its
     * requested resources or denied, and the field is then cleared.
     */
    public PermissionRequest pendingPermissionRequest;
    public PermissionRequest pendingMediaRequest;
    /**
     * Replaced on every applyRemoteSettings call. The previous instance's items are cancelled
     * first, and only then is the new instance added to the back-press dispatcher.
     */
    public PendingRequests pendingRequests;
    public ConnectivityManager connectivityManager;
    public NetworkStateCallback networkCallback;
    public LocationSettingsClient settingsClient;
    /**
     * Guards the SMS receiver so onCreate registers it at most once per instance, and onDestroy
     * unregisters it only if it was registered. Unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    public boolean receiverRegistered;
    /**
     * Main-looper handler that carries the periodic config runnable. onStart queues the runnable
     * and onStop removes it, so nothing stays queued while the activity is stopped.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PeriodicFetchRunnable periodicFetchRunnable = new PeriodicFetchRunnable(9, this);
    /**
     * Both launchers are created as field initializers, so they exist before onCreate runs. Each
     * pairs the same contract type with its own ActivityResultCallbackImpl built around this
     * activity.
     */
    public final ActivityResultLauncher fileChooserLauncher =
            registerForActivityResult(new ActivityResultContractImpl(1), new ActivityResultCallbackImpl(this, 0));
    /**
     * Registered in onCreate for the SMS_RETRIEVED action and unregistered in onDestroy, under the
     * receiverRegistered flag.
     */
    public final SmsBroadcastReceiver smsReceiver = new SmsBroadcastReceiver(1, this);
    public final ActivityResultLauncher locationSettingsLauncher =
            registerForActivityResult(new ActivityResultContractImpl(1), new ActivityResultCallbackImpl(this, 2));

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Returns true only when currentUrl uses https and its host equals the host of the trimmed
     * website_url string. Paths and the website's own scheme are not compared. An http page on the
     * site's host gives false, an https page on another host gives false, and a null currentUrl
     * gives false.
     */
    public final boolean isHttpsWebsiteUrl() {
        String url = this.currentUrl;
        if (url == null) return false;
        Uri currentUri = Uri.parse(url);
        if (currentUri == null) return false;
        String trimmedWebsiteUrl = StringsUtil.trim(getString(R.string.website_url)).toString();
        Uri websiteUri = Uri.parse(trimmedWebsiteUrl);
        return (StringsUtil.equalsNullable(currentUri.getScheme(), "https") && StringsUtil.equalsNullable(currentUri.getHost(), websiteUri.getHost()));
    }

    public final boolean handleUrlOverride(Uri uri) {
        String url = StringsUtil.trim(uri.toString()).toString();
        String baseUrl = StringsUtil.removeSuffix(StringsUtil.trim(getString(R.string.website_url)).toString(), "/");
        // Both flags come from string resources through Boolean.parseBoolean, so any value other
        // than a case-insensitive "true" turns that indicator off.
        boolean useCenterLoadingCircle = Boolean.parseBoolean(getString(R.string.use_center_loading_circle));
        boolean useTopProgressBar = Boolean.parseBoolean(getString(R.string.use_top_progress_bar));
        if (StringsUtil.startsWith(url, "intent://", false)) {
            // The bars are hidden up front because every path through this branch ends by
            // returning true.
            hideProgressBars(this);
            try {
                Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the parsed intent to be resolved only
                // by its action, data, categories and package, so the link cannot name a specific
                // activity class. CATEGORY_BROWSABLE further limits targets to activities that
                // accept browsable intents.
                parsedIntent.setComponent(null);
                parsedIntent.setSelector(null);
                try {
                    startActivity(parsedIntent);
                } catch (ActivityNotFoundException e) {
                    String fallbackUrl = parsedIntent.getStringExtra("browser_fallback_url");
                    String targetPackage = parsedIntent.getPackage();
                    Uri data = parsedIntent.getData();
                    String lowerScheme = null;
                    String scheme = data != null ? data.getScheme() : null;
                    if (scheme != null) {
                        lowerScheme = scheme.toLowerCase(Locale.ROOT);
                    }
                    boolean isUpi = Checks.areEqual(lowerScheme, "upi") || StringsUtil.contains(url, "scheme=upi");
                    // Only a web address may be loaded as the fallback
                    if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl)) {
                        WebView webView = this.webView;
                        if (webView == null) {
                            Checks.throwUninitializedProperty("webView");
                            throw null;
                        }
                        webView.loadUrl(fallbackUrl);
                    } else if (targetPackage != null && !StringsUtil.isBlank(targetPackage)) {
                        // This launch is outside the inner try. If no app handles the market link
                        // either, the exception reaches the outer catch, which shows the
                        // payment-app toast.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(targetPackage))));
                    } else if (!isUpi) {
                        Toast.makeText(this, "Required app is not installed", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Also reached when parseUri rejects the text with URISyntaxException. In every
                // case the branch still returns true below.
                Toast.makeText(this, "Unable to open payment app", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        String scheme = uri.getScheme();
        String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
        // The trailing slash is stripped from the link, as it already is from baseUrl, so the base
        // followed by "/" counts as the site itself and stays in the WebView.
        if (Checks.areEqual(lowerScheme, "http") || Checks.areEqual(lowerScheme, "https")) {
            if (!isUnderWebsiteUrl(StringsUtil.removeSuffix(url, "/"), baseUrl)) {
                // A web link outside the site is offered first to an installed app that declares
                // it can handle the URL. A browser is not used for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // From R (API 30) the system does the browser filtering. With
                // FLAG_ACTIVITY_REQUIRE_NON_BROWSER, startActivity throws
                // ActivityNotFoundException when only browsers would handle the intent. The
                // failure then leads to the progress bars being shown and a false return.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Object result;
                    try {
                        // Only start the link in an installed non-browser app
                        intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                        startActivity(intent);
                        hideProgressBars(this);
                        result = Boolean.TRUE;
                    } catch (Throwable th) {
                        // A failure is wrapped in FailureWrapper instead of being rethrown.
                        // ResultUnwrapper.exceptionOrNull then detects it, so a launch failure
                        // becomes Boolean.FALSE.
                        result = new FailureWrapper(th);
                    }
                    if (ResultUnwrapper.exceptionOrNull(result) != null) {
                        try {
                            showProgressBars(useCenterLoadingCircle, this, useTopProgressBar);
                            result = Boolean.FALSE;
                        } catch (Throwable th) {
                            result = new FailureWrapper(th);
                        }
                    }
                    ResultUtils.throwOnFailure(result);
                    return (Boolean) result;
                }
                // Below R the filtering is done here. Every activity that resolves the intent with
                // MATCH_DEFAULT_ONLY is listed and scanned in the order returned, and the first
                // that passes the checks is used.
                List<ResolveInfo> activities = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                ResolveInfo resolveInfo = null;
                // First installed app that is neither this one nor a browser
                for (ResolveInfo candidate : activities) {
                    ActivityInfo activityInfo = candidate.activityInfo;
                    if (activityInfo == null) continue;
                    String packageName = activityInfo.packageName;
                    // This app's own package is skipped, so the link is not handed back to this
                    // app.
                    if (packageName == null || packageName.equals(getPackageName())) continue;
                    String lowerPackageName = packageName.toLowerCase(Locale.ROOT);
                    // A package counts as a browser when its lower-cased name contains any of
                    // these fragments. This is a substring match, so any package whose name
                    // contains one of them is skipped as well.
                    if (!StringsUtil.contains(lowerPackageName, "android.browser") && !StringsUtil.contains(lowerPackageName, "chrome") && !StringsUtil.contains(lowerPackageName, "mozilla") && !StringsUtil.contains(lowerPackageName, "firefox") && !StringsUtil.contains(lowerPackageName, "opera") && !StringsUtil.contains(lowerPackageName, "microsoft.emmx") && !StringsUtil.contains(lowerPackageName, "brave") && !StringsUtil.contains(lowerPackageName, "duckduckgo") && !StringsUtil.contains(lowerPackageName, "yandex") && !StringsUtil.contains(lowerPackageName, "vivaldi") && !StringsUtil.contains(lowerPackageName, "samsung.android.browser") && !StringsUtil.contains(lowerPackageName, "android.webkit")) {
                        resolveInfo = candidate;
                        break;
                    }
                }
                if (resolveInfo != null) {
                    Object result;
                    try {
                        // setPackage limits resolution to the chosen package, so the launch goes
                        // to that app and not to another handler of the same URL.
                        startActivity(intent.setPackage(resolveInfo.activityInfo.packageName));
                        hideProgressBars(this);
                        result = Boolean.TRUE;
                    } catch (Throwable th) {
                        result = new FailureWrapper(th);
                    }
                    if (ResultUnwrapper.exceptionOrNull(result) != null) {
                        showProgressBars(useCenterLoadingCircle, this, useTopProgressBar);
                        result = Boolean.FALSE;
                    }
                    return (Boolean) result;
                }
                // No suitable app was found, so the bars are shown and false is returned, the same
                // result as for a link under the site.
                showProgressBars(useCenterLoadingCircle, this, useTopProgressBar);
                return false;
            }
            showProgressBars(useCenterLoadingCircle, this, useTopProgressBar);
            return false;
        }
        // Any other scheme, such as tel: or mailto:, is handed to the system, and the method
        // returns true whether or not an app accepted it. When none did, upi links fail silently
        // and all others show a toast.
        hideProgressBars(this);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
            return true;
        } catch (ActivityNotFoundException e) {
            String failedScheme = uri.getScheme();
            String lowerFailedScheme = failedScheme != null ? failedScheme.toLowerCase(Locale.ROOT) : null;
            if (!Checks.areEqual(lowerFailedScheme, "upi")) {
                Toast.makeText(this, "No installed app can open this link", Toast.LENGTH_SHORT).show();
                return true;
            }
            return true;
        }
    }

    // The URL must equal the base or continue it with a path, query or fragment
    private static boolean isUnderWebsiteUrl(String url, String base) {
        // With base B, B + "/cart", B + "?q=1" and B + "#top" are under it, while B + "x" or B +
        // ".other" is not. A longer host that merely starts with the base text therefore does not
        // match.
        if (!StringsUtil.startsWith(url, base, false)) return false;
        if (url.length() == base.length()) return true;
        char next = url.charAt(base.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * Hides both bars unconditionally. Both views must already be bound by onCreate, or the null
     * checks throw.
     */
    public static final void hideProgressBars(MainActivity mainActivity) {
        ProgressBar progressBar = mainActivity.centerProgressBar;
        if (progressBar == null) {
            Checks.throwUninitializedProperty("centerProgressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        ProgressBar progressBar2 = mainActivity.topProgressBar;
        if (progressBar2 == null) {
            Checks.throwUninitializedProperty("topProgressBar");
            throw null;
        }
        progressBar2.setVisibility(View.GONE);
    }

    /**
     * Shows at most one bar. When the centre circle is enabled it wins and the method returns
     * early. Otherwise the top bar is reset to 0 before it becomes visible, so it does not start
     * from a previous value. With both flags true, only the centre circle appears.
     */
    public static final void showProgressBars(boolean useCenterLoadingCircle, MainActivity mainActivity, boolean useTopProgressBar) {
        if (useCenterLoadingCircle) {
            ProgressBar progressBar = mainActivity.centerProgressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                return;
            } else {
                Checks.throwUninitializedProperty("centerProgressBar");
                throw null;
            }
        }
        if (useTopProgressBar) {
            ProgressBar progressBar2 = mainActivity.topProgressBar;
            if (progressBar2 == null) {
                Checks.throwUninitializedProperty("topProgressBar");
                throw null;
            }
            progressBar2.setProgress(0);
            ProgressBar progressBar3 = mainActivity.topProgressBar;
            if (progressBar3 != null) {
                progressBar3.setVisibility(View.VISIBLE);
            } else {
                Checks.throwUninitializedProperty("topProgressBar");
                throw null;
            }
        }
    }

    /**
     * Asks the location settings client to check the device settings for a single LocationRequest
     * built here, whose constructor values are passed as they stand. The Task's success and
     * failure listeners both run on TaskExecutors.MAIN_THREAD, and both are built from the origin
     * and callback passed in. This method itself does not invoke the callback.
     */
    public final void requestLocationForGeolocation(String origin, GeolocationPermissions.Callback callback) {
        LocationRequest locationRequest = new LocationRequest(
                100, 10000L, 10000L, Math.max(0L, 10000L), Long.MAX_VALUE, Long.MAX_VALUE,
                Integer.MAX_VALUE, 0.0f, true, 10000L, 0, 0, false, new WorkSource(null), null
        );
        ArrayList locationRequests = new ArrayList();
        locationRequests.add(locationRequest);
        SettingsClient settingsClient = this.settingsClient;
        // settingsClient is created in onCreate, so this method must not run before onCreate has
        // reached that point.
        if (settingsClient == null) {
            Checks.throwUninitializedProperty("settingsClient");
            throw null;
        }
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(locationRequests, false, false);
        LocationSettingsBuilder locationSettingsBuilder = new LocationSettingsBuilder();
        locationSettingsBuilder.autoResolveMissingFeatures = true;
        locationSettingsBuilder.call = new ResultFuture(26, locationSettingsRequest);
        locationSettingsBuilder.methodKey = 2426;
        Task task = settingsClient.executeCall(0, locationSettingsBuilder.build());
        GeolocationResultCallback geolocationResultCallback = new GeolocationResultCallback(callback, origin, 1);
        GeolocationFailureListener geolocationFailureListener = new GeolocationFailureListener(2, geolocationResultCallback);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, geolocationFailureListener);
        task.addOnFailureListener(executor, new GeolocationCallbackListener(this, callback, origin, 2));
    }

    /**
     * Opens StatusActivity with type no_internet and origin main. overridePendingTransition(0, 0)
     * removes the switch animation, and this activity is not finished here.
     */
    public final void showNoInternet() {
        Intent intent = new Intent(this, StatusActivity.class);
        intent.putExtra("type", "no_internet");
        intent.putExtra("origin", "main");
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * The order of setup matters. Views are bound before settings and clients use them, the
     * WebView clients are installed before the first loadUrl, and applyRemoteSettings runs last
     * because it may start StatusActivity and finish this activity.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_main);
        // The callback registered here is unregistered in onDestroy. Both fields are assigned just
        // before they are read, so the null checks that follow pass.
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkCallback = new NetworkStateCallback();
        NetworkRequest networkRequest = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager == null) {
            Checks.throwUninitializedProperty("connectivityManager");
            throw null;
        }
        NetworkStateCallback networkStateCallback = this.networkCallback;
        if (networkStateCallback == null) {
            Checks.throwUninitializedProperty("networkCallback");
            throw null;
        }
        connectivityManager.registerNetworkCallback(networkRequest, networkStateCallback);
        ConnectivityManager connectivityManager2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = connectivityManager2.getNetworkCapabilities(connectivityManager2.getActiveNetwork());
        if (networkCapabilities != null) {
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        View mainContainer = findViewById(R.id.main_container);
        ViewCompat.setOnApplyWindowInsetsListener(mainContainer, new DeferredCallback(4));
        // A private preferences file for this activity. The config timestamp used by
        // fetchConfigIfStale is read from NotificationSounds.prefs instead.
        this.prefs = getSharedPreferences("woo_user_app_prefs", Context.MODE_PRIVATE);
        this.resultFuture = new ResultFuture(16, this);
        this.settingsClient = new LocationSettingsClient(this, this, SettingsDefaults.API, DispatcherSource.NO_OPTIONS, ServiceDefaults.DEFAULT_SETTINGS);
        this.centerProgressBar = findViewById(R.id.center_progress_bar);
        this.topProgressBar = findViewById(R.id.top_progress_bar);
        this.swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        WebView webView = findViewById(R.id.web_view);
        this.webView = webView;
        CustomSwipeRefreshLayout customSwipeRefreshLayout = this.swipeRefreshLayout;
        if (customSwipeRefreshLayout == null) {
            Checks.throwUninitializedProperty("swipeRefreshLayout");
            throw null;
        }
        customSwipeRefreshLayout.setWebView(webView);
        boolean useCenterLoadingCircle = Boolean.parseBoolean(getString(R.string.use_center_loading_circle));
        boolean useTopProgressBar = Boolean.parseBoolean(getString(R.string.use_top_progress_bar));
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
        WebSettings settings = webView2.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Mixed content is refused: an https page cannot load http sub-resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The user agent loses its "; wv" marker and every "Version/" token of digits and dots
        // followed by whitespace. For example, "Version/4.0 " is removed together with its
        // trailing space, and the rest of the string is kept.
        String userAgent = StringsUtil.replace(settings.getUserAgentString(), "; wv", "");
        Pattern versionPattern = Pattern.compile("Version/[\\d.]+\\s");
        settings.setUserAgentString(versionPattern.matcher(userAgent).replaceAll(""));
        // Script may open windows. With multiple windows on, those requests go to the chrome
        // client's onCreateWindow instead of replacing the current page.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // When the feature check fails, only a warning is logged. When it passes but the WebView
        // itself reports no support, UnsupportedOperationException is thrown out of onCreate.
        if (WebViewFeatures.isSupported("WEB_AUTHENTICATION")) {
            WebView webView3 = this.webView;
            if (webView3 == null) {
                Checks.throwUninitializedProperty("webView");
                throw null;
            }
            WebSettings settings2 = webView3.getSettings();
            if (!WebViewFeatures.WEB_AUTHENTICATION.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ResultFuture webSettingsCompat;
            try {
                // The platform WebSettings is converted to the support library's boundary
                // interface through the converter held by SupportLibHolder. The result is wrapped
                // so that enableWebAuthentication can be called on it.
                WebSettingsBoundaryInterface webSettingsBoundaryInterface = (WebSettingsBoundaryInterface) Preconditions.castToBoundary(
                        WebSettingsBoundaryInterface.class,
                        ((WebkitToCompatConverterBoundaryInterface) SupportLibHolder.INSTANCE.converter).convertSettings(settings2));
                webSettingsCompat = new ResultFuture(23, webSettingsBoundaryInterface);
            } catch (ClassCastException e) {
                // A ClassCastException is tolerated only on R when the settings object's class is
                // android.webkit.WebSettingsWrapper. There a WebSettingsFallback is used and, as
                // the log states, compat calls on it do nothing. Every other case rethrows.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R || !"android.webkit.WebSettingsWrapper".equals(settings2.getClass().getCanonicalName())) {
                    throw e;
                }
                Log.e("WebSettingsCompat", "Error converting WebSettings to Chrome implementation. All AndroidX method calls on this WebSettings instance will be no-op calls. See https://crbug.com/388824130 for more info.", e);
                webSettingsCompat = new WebSettingsFallback(23, null);
            }
            webSettingsCompat.enableWebAuthentication();
        } else {
            Log.w("WooApp", "Installed Android System WebView does not support passkeys");
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        WebView webView4 = this.webView;
        if (webView4 == null) {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
        // The third-party cookie setting applies per WebView instance, so it is set for this
        // WebView specifically.
        cookieManager.setAcceptThirdPartyCookies(webView4, true);
        WebView webView5 = this.webView;
        if (webView5 == null) {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
        // Exposes a ToastHelper to every page and frame loaded in this WebView as
        // window.AndroidInterface. Its methods marked for JavaScript become callable from page
        // script.
        webView5.addJavascriptInterface(new ToastHelper(this, this), "AndroidInterface");
        // The SMS_RETRIEVED receiver is registered through the helper for the running SDK level.
        // API 33 and 26 go through ReceiverCompat, and older releases pass
        // ReceiverCompat.SEND_PERMISSION as the required sender permission.
        if (!this.receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            int sdkInt = Build.VERSION.SDK_INT;
            SmsBroadcastReceiver smsBroadcastReceiver = this.smsReceiver;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerApi33(this, smsBroadcastReceiver, intentFilter);
            } else if (sdkInt >= Build.VERSION_CODES.O) {
                ReceiverCompat.registerApi26(this, smsBroadcastReceiver, intentFilter);
            } else {
                this.registerReceiver(smsBroadcastReceiver, intentFilter, ReceiverCompat.SEND_PERMISSION, null);
            }
            this.receiverRegistered = true;
        }
        WebView webView6 = this.webView;
        if (webView6 == null) {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
        // Both clients are installed before any loadUrl below, so the first page load already runs
        // through them.
        webView6.setWebViewClient(new MainWebViewClient(this, useCenterLoadingCircle));
        WebView webView7 = this.webView;
        if (webView7 == null) {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
        webView7.setWebChromeClient(new MainChromeClient(this, useTopProgressBar));
        // Unlike showProgressBars, this shows both indicators when both flags are true.
        if (useCenterLoadingCircle) {
            ProgressBar progressBar = this.centerProgressBar;
            if (progressBar == null) {
                Checks.throwUninitializedProperty("centerProgressBar");
                throw null;
            }
            progressBar.setVisibility(View.VISIBLE);
        }
        if (useTopProgressBar) {
            ProgressBar progressBar2 = this.topProgressBar;
            if (progressBar2 == null) {
                Checks.throwUninitializedProperty("topProgressBar");
                throw null;
            }
            progressBar2.setProgress(0);
            ProgressBar progressBar3 = this.topProgressBar;
            if (progressBar3 == null) {
                Checks.throwUninitializedProperty("topProgressBar");
                throw null;
            }
            progressBar3.setVisibility(View.VISIBLE);
        }
        // What loads first depends on connectivity at this moment. With an internet-capable active
        // network, the intent's URL or the website is loaded, and a config fetch starts if the
        // intent carries fetch_config set to true. Otherwise only StatusActivity opens.
        ConnectivityManager connectivityManager3 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities2 = connectivityManager3.getNetworkCapabilities(connectivityManager3.getActiveNetwork());
        if (networkCapabilities2 != null && networkCapabilities2.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            handleIntentUrl(this.getIntent());
            Intent intent = this.getIntent();
            if (intent != null && intent.getBooleanExtra("fetch_config", false)) {
                NotificationSounds.fetchAppConfig(this, new ConfigFetchCallback(this, 1));
            }
        } else {
            showNoInternet();
        }
        // Runs in both branches, so the update or maintenance check applies even when
        // StatusActivity was just opened for no internet.
        applyRemoteSettings();
    }

    /**
     * Tears down what onCreate registered. The receiver flag is cleared after unregistering, so a
     * second call does not try to unregister again.
     */
    @Override
    public final void onDestroy() {
        if (this.receiverRegistered) {
            unregisterReceiver(smsReceiver);
            this.receiverRegistered = false;
        }
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager == null) {
            Checks.throwUninitializedProperty("connectivityManager");
            throw null;
        }
        NetworkStateCallback networkStateCallback = this.networkCallback;
        if (networkStateCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkStateCallback);
        } else {
            Checks.throwUninitializedProperty("networkCallback");
            throw null;
        }
        super.onDestroy();
    }

    /**
     * Handles an intent delivered to the running activity. It replaces getIntent(), may start a
     * config fetch, and shows the loading indicators. It then either reloads the last URL for the
     * reload_last_url action or routes the intent through handleIntentUrl, and each of those
     * happens only when online.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        // Dereferencing the intent rejects null with NullPointerException before super is called.
        intent.getClass();
        super.onNewIntent(intent);
        // After setIntent, later getIntent() calls return this intent instead of the one that
        // launched the activity.
        setIntent(intent);
        if (intent.getBooleanExtra("fetch_config", false)) {
            NotificationSounds.fetchAppConfig(this, new ConfigFetchCallback(this, 2));
        }
        String action = intent.getStringExtra("action");
        boolean useCenterLoadingCircle = Boolean.parseBoolean(getString(R.string.use_center_loading_circle));
        boolean useTopProgressBar = Boolean.parseBoolean(getString(R.string.use_top_progress_bar));
        if (useCenterLoadingCircle) {
            View view = centerProgressBar;
            if (view == null) {
                Checks.throwUninitializedProperty("centerProgressBar");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
        }
        if (useTopProgressBar) {
            ProgressBar progressBar = topProgressBar;
            if (progressBar == null) {
                Checks.throwUninitializedProperty("topProgressBar");
                throw null;
            }
            progressBar.setProgress(0);
            ProgressBar progressBar2 = topProgressBar;
            if (progressBar2 == null) {
                Checks.throwUninitializedProperty("topProgressBar");
                throw null;
            }
            progressBar2.setVisibility(View.VISIBLE);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        boolean online = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // reload_last_url ignores click_action and the data URI. It reloads currentUrl, or
        // website_url when no URL is recorded.
        if (Checks.areEqual(action, "reload_last_url")) {
            if (!online) {
                showNoInternet();
                return;
            }
            String url = this.currentUrl;
            if (url == null) {
                url = getString(R.string.website_url);
            }
            WebView webView = this.webView;
            if (webView != null) {
                webView.loadUrl(url);
                return;
            } else {
                Checks.throwUninitializedProperty("webView");
                throw null;
            }
        }
        if (online) {
            handleIntentUrl(intent);
        } else {
            showNoInternet();
        }
    }

    /**
     * Resumes the WebView processing that onPause paused. The null check lets this run even if the
     * WebView was never bound.
     */
    @Override
    public final void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
        // flush writes in-memory cookies to persistent storage, so they are kept if the process is
        // killed while the activity is in the background.
        CookieManager.getInstance().flush();
    }

    /**
     * removeCallbacks comes first so repeated starts queue only one periodic runnable. An
     * immediate fetch happens only when the last one is older than the interval, and the runnable
     * is posted one full interval later.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Handler handler = this.handler;
        PeriodicFetchRunnable periodicFetchRunnable = this.periodicFetchRunnable;
        handler.removeCallbacks(periodicFetchRunnable);
        fetchConfigIfStale();
        handler.postDelayed(periodicFetchRunnable, getBackgroundFetchIntervalMillis());
        AnalyticsHelper.start(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops the queued periodic runnable while the activity is stopped. onStart queues it
        // again.
        this.handler.removeCallbacks(this.periodicFetchRunnable);
    }

    /**
     * Applies the stored flags: pull-to-refresh, a fresh back-press handler, the download
     * listener, and finally the update or maintenance gate. That gate starts StatusActivity and
     * finishes this activity. When both apply, the update screen wins, because the type extra is
     * chosen from updateNeeded first.
     */
    public final void applyRemoteSettings() {
        if (NotificationSounds.getBooleanPref("enable_pull_to_refresh", false)) {
            CustomSwipeRefreshLayout customSwipeRefreshLayout = this.swipeRefreshLayout;
            if (customSwipeRefreshLayout == null) {
                Checks.throwUninitializedProperty("swipeRefreshLayout");
                throw null;
            }
            customSwipeRefreshLayout.setOnRefreshListener(
                    new ActivityResultCallbackImpl(this, 1)
            );
            CustomSwipeRefreshLayout customSwipeRefreshLayout2 = this.swipeRefreshLayout;
            if (customSwipeRefreshLayout2 == null) {
                Checks.throwUninitializedProperty("swipeRefreshLayout");
                throw null;
            }
            customSwipeRefreshLayout2.setEnabled(true);
        } else {
            CustomSwipeRefreshLayout customSwipeRefreshLayout3 = this.swipeRefreshLayout;
            if (customSwipeRefreshLayout3 == null) {
                Checks.throwUninitializedProperty("swipeRefreshLayout");
                throw null;
            }
            customSwipeRefreshLayout3.setEnabled(false);
        }
        PendingRequests pendingRequests = this.pendingRequests;
        if (pendingRequests != null) {
            // Items of the previous PendingRequests are cancelled before the new instance is
            // added, so each call leaves the newest instance registered with the dispatcher.
            for (PendingRequest pendingRequest : pendingRequests.items) {
                pendingRequest.cancel();
            }
        }
        this.pendingRequests = new PendingRequests(this);
        getOnBackPressedDispatcher().addCallback(this, this.pendingRequests);
        // The listener is cleared when enable_download is off, so a later call with the flag off
        // removes a listener installed earlier.
        if (NotificationSounds.getBooleanPref("enable_download", false)) {
            WebView webView = this.webView;
            if (webView != null) {
                webView.setDownloadListener(new DownloadListenerImpl(this));
            } else {
                Checks.throwUninitializedProperty("webView");
                throw null;
            }
        } else {
            WebView webView2 = this.webView;
            if (webView2 == null) {
                Checks.throwUninitializedProperty("webView");
                throw null;
            }
            webView2.setDownloadListener(null);
        }
        // An update is needed when enable_app_update is on and the remote app_update_version_code
        // is greater than this build's resource value. A null from toIntOrNull counts as 0. For
        // example, remote "12" against own "10" gives 12 > 10 and the update screen; a remote
        // value read as 0 is never above a non-negative own code.
        String ownVersionCodeText = getResources().getString(R.string.app_update_version_code);
        Integer remoteVersionCode = StringsUtil.toIntOrNull(NotificationSounds.getStringPref("app_update_version_code", ""));
        int requiredVersionCode = remoteVersionCode != null ? remoteVersionCode.intValue() : 0;
        Integer ownVersionCode = StringsUtil.toIntOrNull(ownVersionCodeText);
        boolean updateNeeded = NotificationSounds.getBooleanPref("enable_app_update", false) && requiredVersionCode > (ownVersionCode != null ? ownVersionCode.intValue() : 0);
        boolean maintenance = NotificationSounds.getBooleanPref("enable_app_maintenance", false);
        if (updateNeeded || maintenance) {
            Intent intent = new Intent(this, StatusActivity.class);
            intent.putExtra("type", updateNeeded ? "update" : "maintenance");
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Reports a biometric outcome to the page by dispatching a CustomEvent on window whose detail
     * carries requestId, success and message. The detail comes from JSONObject.toString, so
     * strings are quoted and escaped, and script reads it as an object literal. For example,
     * request "a1" with success true yields a detail whose success is the boolean true.
     * evaluateJavascript must be called on the WebView's thread.
     */
    public final void dispatchBiometricResult(String requestId, String message, boolean success) {
        try {
            JSONObject detail = new JSONObject();
            detail.put("requestId", requestId);
            detail.put("success", success);
            detail.put("message", message);
            String detailJson = detail.toString();
            detailJson.getClass();
            WebView webView = this.webView;
            if (webView != null) {
                webView.evaluateJavascript(
                        "window.dispatchEvent(new CustomEvent('wooapp:biometric-result',{detail:" + detailJson + "}));",
                        null);
            } else {
                Checks.throwUninitializedProperty("webView");
                throw null;
            }
        } catch (Throwable th) {
            // JSONObject.put can throw the checked JSONException. sneakyThrow passes it on
            // unchanged, without this method declaring it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Reads background_config_interval_minutes with "360" passed as the second argument, clamps
     * the value and converts minutes to milliseconds. "360" gives 21,600,000 ms; "0" becomes 1
     * minute, or 60,000 ms; "20000" becomes 10080 minutes, or 604,800,000 ms. A null from
     * toLongOrNull falls back to 360 minutes. The clamp keeps the product far inside the long
     * range.
     */
    public static long getBackgroundFetchIntervalMillis() {
        Long longOrNull = StringsUtil.toLongOrNull(
                NotificationSounds.getStringPref("background_config_interval_minutes", "360"));
        long minutes;
        if (longOrNull != null) {
            minutes = longOrNull;
            // Clamp to between one minute and one week
            if (minutes < 1L) {
                minutes = 1L;
            } else if (minutes > 10080L) {
                minutes = 10080L;
            }
        } else {
            minutes = 360L;
        }
        return minutes * DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * A fetch starts when more than one interval has passed since last_config_fetch_time. A
     * missing timestamp reads as 0, so with a real clock the first call always fetches. With the
     * 360-minute default, a fetch 5 hours ago does not trigger another and one 7 hours ago does.
     */
    public final void fetchConfigIfStale() {
        long now = System.currentTimeMillis();
        // The timestamp comes from NotificationSounds.prefs, not from this activity's own prefs
        // field.
        SharedPreferences sharedPreferences = NotificationSounds.prefs;
        if (sharedPreferences == null) {
            Checks.throwUninitializedProperty("prefs");
            throw null;
        }
        if (now - sharedPreferences.getLong("last_config_fetch_time", 0L) > getBackgroundFetchIntervalMillis()) {
            NotificationSounds.fetchAppConfig(this, new ConfigFetchCallback(this, 0));
        }
    }

    /**
     * Picks the URL to open: a non-empty click_action extra wins over the intent's data URI, and
     * with neither, or with a null intent, website_url is loaded. A URL under the site loads in
     * the WebView. Any other URL is sent to an external app, with a toast when nothing can open
     * it.
     */
    public final void handleIntentUrl(Intent intent) {
        String baseUrl = StringsUtil.removeSuffix(StringsUtil.trim(
                getString(R.string.website_url)).toString(), "/");
        String clickAction = intent != null ? intent.getStringExtra("click_action") : null;
        Uri data = intent != null ? intent.getData() : null;
        String dataUrl = data != null ? data.toString() : null;
        String url = clickAction;
        if (url == null || url.length() == 0) {
            url = dataUrl != null && dataUrl.length() != 0 ? dataUrl : null;
        }
        if (url == null || url.length() == 0) {
            WebView webView = this.webView;
            if (webView != null) {
                webView.loadUrl(getString(R.string.website_url));
                return;
            } else {
                Checks.throwUninitializedProperty("webView");
                throw null;
            }
        }
        // Here only baseUrl has its trailing slash removed and no scheme is checked. Any URL
        // outside the site, whatever its scheme, goes to the external launch below.
        if (!isUnderWebsiteUrl(url, baseUrl)) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When resolveActivity finds a match, the intent is launched directly. Otherwise a
            // launch is still attempted, and ActivityNotFoundException becomes a toast.
            if (getPackageManager().resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(viewIntent);
                return;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "No browser found to handle the link", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.loadUrl(url);
        } else {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
    }

    /**
     * Answers the pending prompt that matches the request code: 1001 for page geolocation, and
     * 4001 and 4002 for the two pending web permission requests. Any other code returns right
     * after super.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // These dereferences reject null arrays with NullPointerException.
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Walks indices 0 to length - 1. With no permissions, the progression 0..-1 is empty
            // and control reaches the denial below. The first granted location permission, fine or
            // coarse, starts the settings check and returns. If none is granted, the page is
            // denied.
            IntProgression indices = new IntProgressionImpl(0, permissions.length - 1, 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator iterator = indices.iterator();
                while (true) {
                    IntProgressionIterator indexIterator = (IntProgressionIterator) iterator;
                    if (!indexIterator.hasNext) {
                        break;
                    }
                    int index = indexIterator.nextInt();
                    if (ArrayUtils.contains(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, permissions[index])) {
                        // grantResults can be shorter than permissions. An index with no matching
                        // result counts as not granted and the loop moves on.
                        Integer grantResult = index >= 0 && index < grantResults.length ? grantResults[index] : null;
                        if (grantResult == null || grantResult.intValue() != PackageManager.PERMISSION_GRANTED) {
                            continue;
                        }
                        // Passes the stored origin and callback, which are not cleared on this
                        // path.
                        requestLocationForGeolocation(this.geolocationOrigin, this.geolocationCallback);
                        return;
                    }
                }
            }
        } else {
            if (requestCode == 4001) {
                // Only the first result is checked. A grant answers the web request with every
                // resource it asked for, while an empty or denied result denies it. The field is
                // cleared either way, so the request is answered once.
                boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                PermissionRequest permissionRequest = this.pendingPermissionRequest;
                if (permissionRequest != null) {
                    if (granted) {
                        permissionRequest.grant(permissionRequest.getResources());
                    } else {
                        permissionRequest.deny();
                    }
                    this.pendingPermissionRequest = null;
                    return;
                }
                return;
            }
            if (requestCode == 4002) {
                boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                PermissionRequest mediaRequest = this.pendingMediaRequest;
                if (mediaRequest != null) {
                    if (granted) {
                        mediaRequest.grant(mediaRequest.getResources());
                    } else {
                        mediaRequest.deny();
                    }
                    this.pendingMediaRequest = null;
                    return;
                }
                return;
            }
            return;
        }
        // Reached only for request 1001 without a granted location permission. The page is refused
        // geolocation with retain false, so the choice is not remembered, and the pending pair is
        // cleared.
        GeolocationPermissions.Callback callback = this.geolocationCallback;
        if (callback != null) {
            callback.invoke(this.geolocationOrigin, false, false);
        }
        this.geolocationCallback = null;
        this.geolocationOrigin = null;
    }

    /**
     * Results for codes 2001 and 3001 go to the stored callbacks, and every other code is passed
     * to super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 2001) {
            if (requestCode != 3001) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // A cancelled result or missing data answers the chooser with null, meaning no file.
            // The callback is cleared either way, so it is answered only once.
            if (data == null || resultCode != Activity.RESULT_OK) {
                ValueCallback valueCallback = this.fileChooserCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                }
                this.fileChooserCallback = null;
                return;
            }
            // Only the data string is read, so a result gives at most one Uri. A null data string
            // yields null rather than an empty array.
            String dataString = data.getDataString();
            Uri uri = dataString != null ? Uri.parse(dataString) : null;
            ValueCallback valueCallback = this.fileChooserCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            }
            this.fileChooserCallback = null;
            return;
        }
        // For code 2001, geolocation is allowed only when the result is RESULT_OK and is never
        // retained. The pending pair is then cleared.
        GeolocationPermissions.Callback callback = this.geolocationCallback;
        if (callback != null) {
            callback.invoke(this.geolocationOrigin, resultCode == Activity.RESULT_OK, false);
        }
        this.geolocationCallback = null;
        this.geolocationOrigin = null;
    }
}
