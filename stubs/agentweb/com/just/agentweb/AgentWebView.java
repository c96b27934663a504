// Stand-in for the unserved AgentWeb library: a plain WebView and a builder that loads a URL into it.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView with JavaScript and DOM storage on, which opens links inside itself. */
public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
        setUp();
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public AgentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp() {
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }
}
