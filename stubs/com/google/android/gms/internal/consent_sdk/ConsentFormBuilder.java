// Stand-in for the consent SDK's form builder: its component and the form data.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormBuilder {
    public final ConsentComponent component;
    public FormData formData;

    public ConsentFormBuilder(ConsentComponent component) {
        this.component = component;
    }
}
