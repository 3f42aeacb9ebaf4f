// Stand-in for the consent SDK's presenter: the activity the form is shown over.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class FormPresenter {
    public Activity activity;
}
