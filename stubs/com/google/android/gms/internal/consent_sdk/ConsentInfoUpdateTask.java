// Stand-in for the consent SDK's consent information update: there is no server to ask, so the
// stored status stays, and the listener is handed a form with a blank WebView.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener;

public final class ConsentInfoUpdateTask implements Runnable {
    public final ExecutorHolder executorHolder;
    public final Activity activity;
    public final ConsentRequestParameters parameters;
    public final OnConsentFormLoadSuccessListener listener;
    public final OnConsentFormLoadFailureListener failureListener;

    public ConsentInfoUpdateTask(ExecutorHolder executorHolder, Activity activity, ConsentRequestParameters parameters,
            OnConsentFormLoadSuccessListener listener, OnConsentFormLoadFailureListener failureListener) {
        this.executorHolder = executorHolder;
        this.activity = activity;
        this.parameters = parameters;
        this.listener = listener;
        this.failureListener = failureListener;
    }

    @Override
    public final void run() {
        ConsentForm form = new ConsentForm(activity.getApplication(), null);
        form.webView = form.webViewFactory.create();
        listener.onConsentFormLoadSuccess(form);
    }
}
