/*
 * Fills the screen with a single WebView and loads the URL passed in the intent's URL extra.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "URL" extra.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The WebView becomes the content frame's only child; tests read the loaded URL from it
        // there.
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
