// Stand-in for the ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdLog {
    public static void logCallFailed(Exception e) {
        Log.w("Ads", "Ad call failed.", e);
    }
}
