// Stand-in for the consent SDK's form load callbacks: the loaded and the failure listener.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener;

public final class FormLoadCallbacks {
    public final OnConsentFormLoadSuccessListener loaded;
    public final OnConsentFormLoadFailureListener failed;

    public FormLoadCallbacks(OnConsentFormLoadSuccessListener loaded, OnConsentFormLoadFailureListener failed) {
        this.loaded = loaded;
        this.failed = failed;
    }
}
