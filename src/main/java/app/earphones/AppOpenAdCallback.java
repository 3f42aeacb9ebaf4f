package app.earphones;

import android.util.Log;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenAdCallback(AppOpenAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(Object o) {
        // The loaded object is cast to AppOpenAd and becomes the manager's current ad. The load
        // time is stored in milliseconds since the epoch.
        AppOpenAd appOpenAd = (AppOpenAd) o;
        manager.ad = appOpenAd;
        manager.isLoading = false;
        manager.loadTime = (new Date()).getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // On failure, any ad the manager already holds is left unchanged, and only the loading
        // flag is cleared.
        manager.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
    }
}
