// Stand-in for the consent SDK's form component: from the SDK's component and the form data, the
// provider of a new consent form.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;

public final class ConsentFormComponent {
    public final Provider<ConsentForm> formProvider;

    public ConsentFormComponent(ConsentComponent component, FormData formData) {
        this.formProvider = new Provider<>(new ConsentForm(component.application, formData));
    }
}
