/*
 * Full-screen content callback for one app open ad shown by AppOpenAdManager. When the ad is
 * dismissed or fails to show, it resets the manager's ad and isShowing fields, tells the caller
 * through AdClosedListener, and then asks the manager to load the next ad.
 */
package app.earphones;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdCallback2 extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final AdClosedListener onClosed;
    public final Activity activity;

    public AppOpenAdCallback2(Activity activity, AppOpenAdManager manager, AdClosedListener onClosed) {
        super();
        this.manager = manager;
        this.onClosed = onClosed;
        this.activity = activity;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad is cleared before loadAd runs. Otherwise isAdAvailable would still see the spent
        // ad and loadAd would return without making a request.
        this.manager.ad = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.onClosed.onAdClosed();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.manager.ad = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);
        onClosed.onAdClosed();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
