// Stand-in for the consent SDK's form load timeout, after which the form's load callbacks are
// dropped (the stand-in form never reports a load).
package com.google.android.gms.internal.consent_sdk;

public final class FormLoadTimeout implements Runnable {
    public final w2.j_2 form;

    public FormLoadTimeout(w2.j_2 form) {
        this.form = form;
    }

    @Override
    public final void run() {
        form.i.set(null);
    }
}
