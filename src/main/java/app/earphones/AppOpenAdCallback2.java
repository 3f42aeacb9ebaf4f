package app.earphones;

import android.app.Activity;
import android.util.Log;

public final class AppOpenAdCallback2 extends f4.e_2 {

    public final AppOpenAdManager manager;
    public final AdClosedListener onClosed;
    public final Activity activity;

    public AppOpenAdCallback2(Activity activity, AppOpenAdManager manager, AdClosedListener onClosed) {
        super(0);
        this.manager = manager;
        this.onClosed = onClosed;
        this.activity = activity;
    }


    @Override
    public final void E() {
        // Clear the ad and the showing flag before reloading, because loadAd returns early while
        // an ad is still available.
        this.manager.ad = (t2.f_2) null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.onClosed.onAdClosed();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void F(x1.a_2 adError) {
        // Same reset as on dismissal, so a failed show still releases the caller and starts a new
        // load.
        this.manager.ad = (t2.f_2) null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.b);
        onClosed.onAdClosed();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void G() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
