// Stand-in for the consent SDK's executor holder: its executor runs tasks on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
}
