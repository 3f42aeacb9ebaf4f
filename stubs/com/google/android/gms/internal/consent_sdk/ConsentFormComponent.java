// Stand-in for the consent SDK's form component: from the SDK's component and the form data, the
// provider of a new consent form.
package com.google.android.gms.internal.consent_sdk;

import w2.f0_2;
import w2.j_2;
import w2.l_2;

public final class ConsentFormComponent {
    public final f0_2 formProvider;

    public ConsentFormComponent(w2.d_2 consent, l_2 formData) {
        this.formProvider = new f0_2(new j_2(consent.a, formData));
    }
}
