/*
 * Keeps a WebView on one fixed address: every navigation passed to shouldOverrideUrlLoading is
 * replaced by loading the constructor's url. Returning true stops the WebView from loading the
 * requested page itself.
 */
package com.beltetec.allinone.messageallinone;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoadWebClient extends WebViewClient {
    private String url;

    public LoadWebClient(String url) {
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(url);
        return true;
    }
}
