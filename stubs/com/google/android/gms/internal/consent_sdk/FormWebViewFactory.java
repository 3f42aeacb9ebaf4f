// Stand-in for the consent SDK's WebView factory: create() makes the form's blank WebView.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;

public final class FormWebViewFactory {
    public final ConsentForm form;

    public FormWebViewFactory(ConsentForm form) {
        this.form = form;
    }

    public final FormWebView create() {
        return new FormWebView(form);
    }
}
