// Stand-in for the ads SDK's app-open ad loader: every load answers "no fill".
package com.google.android.gms.internal.ads;

import android.content.Context;

import adload.LoadCallback;
import aderror.LoadError;

public final class AppOpenAdLoader {
    public final LoadCallback callback;

    public AppOpenAdLoader(Context context, String adUnitId, Object request, int orientation, LoadCallback callback) {
        this.callback = callback;
    }

    public final void load() {
        callback.onLoadFailed(new LoadError("No fill."));
    }
}
