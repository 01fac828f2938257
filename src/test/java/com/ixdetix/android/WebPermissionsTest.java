/*
 * Robolectric checks of the WebChromeClient that MainActivity sets on its WebView: geolocation
 * prompts, camera and microphone requests, the file chooser and new windows. Each test calls the
 * client as the WebView would, then plays the system's part. answer feeds a result to the next
 * activity the app started for a result, and permit does the same for a runtime permission
 * request. Page-side callbacks append to answers, whose final order the tests assert.
 */
package com.ixdetix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebPermissionsTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list.
     */
    private final List<Object> answers = new ArrayList<>();

    private MainActivity main() {
        TestShop.online(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebChromeClient chrome(MainActivity main) {
        // The client the app registered, as recorded by Robolectric's WebView shadow.
        return shadowOf(main.webView).getWebChromeClient();
    }

    /** Answers the activity that the app started for a result. */
    private static Intent answer(MainActivity main, int resultCode, Intent data) {
        // This removes the pending entry; with none pending it is null and the next line throws
        // NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    /** Answers the app's runtime permission request as the system's dialog does. */
    private static void permit(MainActivity main, int... results) {
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        // peek leaves the request queued for answer, which then consumes it; the asked names are
        // echoed back so each pairs with one result code.
        String[] asked = shadowOf(main).peekNextStartedActivityForResult().intent.getStringArrayExtra(names);
        // Result codes are PackageManager's: 0 granted, -1 denied, one per asked name in order.
        answer(main, Activity.RESULT_OK, new Intent().putExtra(names, asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void geolocationAsksForPermissionThenChecksLocationSettings() {
        MainActivity main = main();
        GeolocationPermissions.Callback page = (origin, allow, retain) -> answers.add(origin + " " + allow);
        LocationManager manager = main.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);

        // Prompt a asks at runtime with request code 1001 and, with both asked permissions denied,
        // gives a false.
        chrome(main).onGeolocationPermissionsShowPrompt("a", page);
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);
        permit(main, -1, -1);
        chrome(main).onGeolocationPermissionsShowPrompt("b", page);
        // The app-side grant comes first, so permission checks made after the result see coarse
        // location held; answering just the second permission as granted gives b true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        permit(main, -1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).setLocationEnabled(false);
        // Location is now off with permission held: prompt c goes to the location settings screen
        // for a result, and RESULT_OK gives true even though location stays disabled; cancelling
        // it, as for d, gives false.
        chrome(main).onGeolocationPermissionsShowPrompt("c", page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", answer(main, Activity.RESULT_OK, null).getAction());
        chrome(main).onGeolocationPermissionsShowPrompt("d", page);
        shadowOf(Looper.getMainLooper()).idle();
        answer(main, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("a false", "b true", "c true", "d false"), answers);
    }

    /** A page's camera or microphone request that records the app's answer. */
    private final class WebRequest extends PermissionRequest {
        private final String resource;

        WebRequest(String resource) {
            this.resource = resource;
        }

        @Override public Uri getOrigin() { return null; }
        @Override public String[] getResources() { return new String[]{resource}; }
        /**
         * Records the first resource the app passes back, so the entry shows what was granted.
         */
        @Override public void grant(String[] resources) { answers.add("grant " + resources[0]); }
        @Override public void deny() { answers.add("deny " + resource); }
    }

    @Test
    public void cameraAndMicrophoneAreGrantedAtOnceOrAfterTheRuntimeAnswer() {
        MainActivity main = main();
        String video = PermissionRequest.RESOURCE_VIDEO_CAPTURE;
        String audio = PermissionRequest.RESOURCE_AUDIO_CAPTURE;

        // Without CAMERA, the video request triggers runtime request 4001 and is denied once that
        // is refused; the audio request uses 4002 and is granted.
        chrome(main).onPermissionRequest(new WebRequest(video));
        assertEquals(4001, shadowOf(main).getLastRequestedPermission().requestCode);
        permit(main, -1);
        chrome(main).onPermissionRequest(new WebRequest(audio));
        assertEquals(4002, shadowOf(main).getLastRequestedPermission().requestCode);
        permit(main, 0);
        // With CAMERA already held, this request is granted during the call itself, with no
        // runtime request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        chrome(main).onPermissionRequest(new WebRequest(video));

        assertEquals(List.of("deny " + video, "grant " + audio, "grant " + video), answers);
    }

    @Test
    public void fileChooserHandsThePickedFileOrNullToThePage() {
        MainActivity main = main();
        // Appends the Uri array the app delivers, or null.
        ValueCallback<Uri[]> page = answers::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        Uri picked = Uri.parse("content://media/1");

        chrome(main).onShowFileChooser(main.webView, page, params);
        // OK with data delivers an array holding the picked Uri; the second, cancelled chooser
        // delivers null.
        Intent chooser = answer(main, Activity.RESULT_OK, new Intent().setData(picked));
        chrome(main).onShowFileChooser(main.webView, page, params);
        answer(main, Activity.RESULT_CANCELED, null);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertArrayEquals(new Uri[]{picked}, (Uri[]) answers.get(0));
        assertNull(answers.get(1));
        // The stored callback is expected to be cleared once the page has its answer.
        assertNull(main.fileChooserCallback);
    }

    @Test
    public void newWindowHandsItsFirstUrlToLinkRouting() {
        MainActivity main = main();
        WebView.WebViewTransport transport = main.webView.new WebViewTransport();
        // The message carries the transport as obj; the app is expected to place its new WebView
        // there.
        Message message = new Handler(Looper.getMainLooper()).obtainMessage(0, transport);
        String url = main.getString(R.string.website_url) + "cart";

        chrome(main).onCreateWindow(main.webView, false, true, message);
        WebView window = transport.getWebView();
        // Only getUrl answers; every other method returns null, so a call to one returning a
        // primitive, such as isForMainFrame, would throw NullPointerException on unboxing.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
        shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, request);

        // The new window's first URL is expected to load in the main WebView.
        assertEquals(url, shadowOf(main.webView).getLastLoadedUrl());
    }
}
