// Stand-in for the ads SDK's start-up: there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /**
     * Listener never called, unlike MobileAds.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
