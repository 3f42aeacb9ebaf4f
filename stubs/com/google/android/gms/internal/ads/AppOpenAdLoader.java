// Stand-in for the ads SDK's app-open ad loader: every load answers "no fill".
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

public final class AppOpenAdLoader {
    public final AppOpenAdLoadCallback callback;

    public AppOpenAdLoader(Context context, String adUnitId, Object request, int orientation, AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }

    public final void load() {
        callback.onAdFailedToLoad(new LoadAdError("No fill."));
    }
}
