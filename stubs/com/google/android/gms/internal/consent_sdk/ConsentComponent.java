// Stand-in for the consent SDK's component, one per application: it provides the consent
// information and the form loader.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class ConsentComponent {
    private static ConsentComponent instance;

    public final Application application;
    public final Provider<ConsentInformation> consentInformation;
    public final Provider<ConsentFormLoader> formLoader;

    public ConsentComponent(Application application) {
        this.application = application;
        this.consentInformation = new Provider<>(new ConsentInformation(application));
        this.formLoader = new Provider<>(new ConsentFormLoader(this));
    }

    public static synchronized ConsentComponent of(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }
}
