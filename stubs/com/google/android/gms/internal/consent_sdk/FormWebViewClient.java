// Stand-in for the consent SDK's WebView client.
package com.google.android.gms.internal.consent_sdk;

import android.webkit.WebViewClient;

public final class FormWebViewClient extends WebViewClient {
    public final FormWebView view;

    public FormWebViewClient(FormWebView view) {
        this.view = view;
    }
}
