// Stand-in for the consent SDK's main-thread handler.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class Handlers {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
}
