package app.earphones;

import android.util.Log;

import java.util.Date;

import adload.LoadCallback;
import aderror.LoadError;
import appopen.OpenAd;

public final class AppOpenAdCallback extends LoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenAdCallback(AppOpenAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onLoaded(Object o) {
        // The loaded object is cast to OpenAd and becomes the manager's current ad. The load time
        // is stored in milliseconds since the epoch.
        OpenAd appOpenAd = (OpenAd) o;
        manager.ad = appOpenAd;
        manager.isLoading = false;
        manager.loadTime = (new Date()).getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public final void onLoadFailed(LoadError loadAdError) {
        // On failure, any ad the manager already holds is left unchanged, and only the loading
        // flag is cleared.
        manager.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
    }
}
