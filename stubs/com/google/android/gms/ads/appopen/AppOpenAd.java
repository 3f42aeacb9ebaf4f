// Stand-in for the ads SDK's app-open ad, with its service and its content callback holder, and
// its load callback; the stand-in loader never makes one.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AppOpenAdService;
import com.google.android.gms.internal.ads.FullScreenContentCallbackHolder;

public class AppOpenAd {
    public final AppOpenAdService service = new AppOpenAdService();
    public final FullScreenContentCallbackHolder contentCallbackHolder = new FullScreenContentCallbackHolder();

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(Object ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }
}
