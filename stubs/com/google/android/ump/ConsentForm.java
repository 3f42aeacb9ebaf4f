// Stand-in for the consent SDK's form: its application, the presenter of the activity it is shown
// over, form data, WebView factory, dialog, WebView, shown-once flag, load callbacks, dismissed
// listener and lifecycle callbacks.
package com.google.android.ump;

import android.app.Application;
import android.app.Dialog;

import com.google.android.gms.internal.consent_sdk.FormData;
import com.google.android.gms.internal.consent_sdk.FormLifecycleCallbacks;
import com.google.android.gms.internal.consent_sdk.FormLoadCallbacks;
import com.google.android.gms.internal.consent_sdk.FormPresenter;
import com.google.android.gms.internal.consent_sdk.FormWebView;
import com.google.android.gms.internal.consent_sdk.FormWebViewFactory;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentForm {
    public final Application application;
    public final FormPresenter presenter = new FormPresenter();
    public final FormData formData;
    public final FormWebViewFactory webViewFactory;
    public Dialog dialog;
    public FormWebView webView;
    public final AtomicBoolean shown = new AtomicBoolean(false);
    public final AtomicReference<FormLoadCallbacks> loadCallbacks = new AtomicReference<>();
    public final AtomicReference<OnConsentFormDismissedListener> dismissedListener = new AtomicReference<>();
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();

    public ConsentForm(Application application, FormData formData) {
        this.application = application;
        this.formData = formData;
        this.webViewFactory = new FormWebViewFactory(this);
    }

    /**
     * Told when the form is dismissed.
     */
    public interface OnConsentFormDismissedListener {
        /**
         * The SDK's method is onConsentFormDismissed, given a FormError or null; here it is
         * checkConsent with no argument.
         */
        void checkConsent();
    }
}
