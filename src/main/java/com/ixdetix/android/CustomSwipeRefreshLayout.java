/*
 * Swipe-to-refresh layout that also keeps a WebView reference, given through setWebView after
 * construction.
 */
package com.ixdetix.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.BaseSwipeRefreshLayout;

public final class CustomSwipeRefreshLayout extends BaseSwipeRefreshLayout {
    public WebView webView;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public final void setWebView(WebView webView) {
        // getClass throws NullPointerException on null, so a null WebView is rejected before the
        // field changes.
        webView.getClass();
        this.webView = webView;
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
