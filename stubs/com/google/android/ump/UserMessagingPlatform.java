// Stand-in for the consent SDK's form load listeners: the loaded listener, and the app's failure
// listener, which it leaves empty.
package com.google.android.ump;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    /**
     * The SDK's is a callback interface.
     */
    public static final class OnConsentFormLoadFailureListener {
    }
}
