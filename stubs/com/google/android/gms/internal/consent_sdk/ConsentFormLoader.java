// Stand-in for the consent SDK's form loader: it provides the form builder and holds the form
// data, empty unless a test sets it.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final Provider<ConsentFormBuilder> formBuilder;
    public final AtomicReference<FormData> formData = new AtomicReference<>();

    public ConsentFormLoader(ConsentComponent component) {
        this.formBuilder = new Provider<>(new ConsentFormBuilder(component));
    }
}
