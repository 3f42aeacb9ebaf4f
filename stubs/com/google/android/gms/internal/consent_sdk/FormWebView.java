// Stand-in for the consent SDK's form WebView: blank, it takes the SDK's messages and ignores
// them; leaving the window, as when its dialog is dismissed, tells the form's dismissed listener.
package com.google.android.gms.internal.consent_sdk;

import android.webkit.WebView;

import com.google.android.ump.ConsentForm;

public final class FormWebView extends WebView {
    public final ConsentForm form;

    public FormWebView(ConsentForm form) {
        super(form.application);
        this.form = form;
    }

    public final void send(String message, String arguments) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConsentForm.OnConsentFormDismissedListener listener = form.dismissedListener.getAndSet(null);
        if (listener != null) {
            listener.checkConsent();
        }
    }
}
