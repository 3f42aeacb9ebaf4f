// Stand-in for the ads SDK's flag set-up: APP_OPEN_BACKGROUND_LOAD names the background-load
// flag; initialize() has nothing to set up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Flags {
    public static final String APP_OPEN_BACKGROUND_LOAD = "app_open_background_load";

    public static void initialize(Context context) {
    }
}
