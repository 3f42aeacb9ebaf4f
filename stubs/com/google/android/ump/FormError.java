// Stand-in for the consent SDK's form error: report() writes it to the log.
package com.google.android.ump;

import android.util.Log;

public final class FormError {
    public final String message;
    public final int errorCode;

    public FormError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    /**
     * The SDK's FormError has no such method.
     */
    public final void report() {
        Log.w("UserMessagingPlatform", message + " (" + errorCode + ")");
    }
}
