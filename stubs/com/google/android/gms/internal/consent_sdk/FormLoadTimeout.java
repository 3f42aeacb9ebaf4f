// Stand-in for the consent SDK's form load timeout, after which the form's load callbacks are
// dropped (the stand-in form never reports a load).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;

public final class FormLoadTimeout implements Runnable {
    public final ConsentForm form;

    public FormLoadTimeout(ConsentForm form) {
        this.form = form;
    }

    @Override
    public final void run() {
        form.loadCallbacks.set(null);
    }
}
