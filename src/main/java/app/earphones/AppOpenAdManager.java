/*
 * Keeps at most one app open ad, along with its load time and two flags, and shares them with
 * AppOpenAdCallback2, which writes ad and isShowing directly. loadAd starts a request unless one
 * is already running or a valid ad is held. showAd shows the held ad, or, when none is ready,
 * releases the caller at once and starts a load. An ad counts as available for four hours after
 * loadTime.
 */
package app.earphones;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.AppOpenAdLoader;
import com.google.android.gms.internal.ads.AppOpenAdService;
import com.google.android.gms.internal.ads.BackgroundAppOpenAdLoad;
import com.google.android.gms.internal.ads.BackgroundLoadSwitch;
import com.google.android.gms.internal.ads.FlagRegistry;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.FullScreenContentCallbackHolder;
import com.google.android.gms.internal.ads.LoadPreconditions;
import com.google.android.gms.internal.ads.ParcelWriter;

import java.util.Date;

public final class AppOpenAdManager {
    public AppOpenAd ad;
    /**
     * Set when loadAd starts a request. While it is true, later loadAd calls return at once.
     */
    public boolean isLoading;
    /**
     * True from the moment showAd hands the ad over until AppOpenAdCallback2 reports dismissal or
     * failure, or until the show call throws.
     */
    public boolean isShowing;
    /**
     * Starts at 0. isAdAvailable compares it in milliseconds with the current time.
     */
    public long loadTime;

    public AppOpenAdManager() {
        this.ad = null;
        this.loadTime = 0L;
    }

    /**
     * For example, an ad checked three hours after loadTime gives 10,800,000 < 14,400,000, which
     * is available. At exactly four hours it is not.
     */
    public final boolean isAdAvailable() {
        AppOpenAd currentAd = this.ad;
        if (currentAd != null) {
            long now = (new Date()).getTime();
            long loadedAt = this.loadTime;
            // O anúncio expira 4 horas após o carregamento
            return now - loadedAt < 14400000L;
        } else {
            return false;
        }
    }

    public final void loadAd(Context context) {
        // Returning here keeps requests from overlapping and keeps a still-valid ad from being
        // replaced.
        if (this.isLoading || this.isAdAvailable()) {
            return;
        }

        this.isLoading = true;
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = new AdRequest(adRequest);
        AppOpenAdCallback loadCallback = new AppOpenAdCallback(this);

        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        } else {
            LoadPreconditions.check();
            Flags.initialize(context);
            // The background executor is used only when both the switch and the flag are on.
            // Otherwise AppOpenAdLoader is built and started directly here.
            if (BackgroundLoadSwitch.INSTANCE.isOn() && FlagRegistry.INSTANCE.get(Flags.APP_OPEN_BACKGROUND_LOAD)) {
                AdExecutors.BACKGROUND.execute(new BackgroundAppOpenAdLoad(context, request, loadCallback));
            } else {
                (new AppOpenAdLoader(context, "ca-app-pub-0000000000000000/0000000000", request.builder, 1, loadCallback)).load();
            }
        }
    }

    /**
     * There are three outcomes. If an ad is already on screen, nothing happens and onClosed is not
     * called. If no valid ad is held, onClosed fires at once and a load starts. Otherwise the ad
     * is shown and onClosed fires later from AppOpenAdCallback2.
     */
    public final void showAd(Activity activity, AdClosedListener onClosed) {
        if (this.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!this.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            onClosed.onAdClosed();
            this.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            AppOpenAd currentAd = this.ad;

            AppOpenAdCallback2 callback = new AppOpenAdCallback2(activity, this, onClosed);
            // The callback is attached before the show request so that dismissal and failure reach
            // this manager.
            currentAd.contentCallbackHolder.callback = callback;
            // Set before the remote call, so a second showAd made while this one is in progress
            // only logs.
            this.isShowing = true;

            try {
                AppOpenAdService service = currentAd.service;
                ObjectWrapper activityWrapper = new ObjectWrapper(activity);
                FullScreenContentCallbackHolder contentCallback = currentAd.contentCallbackHolder;
                // The show request goes to the ad service as a parcel. The wrapped activity is
                // written first, then the callback holder, and the parcel is sent with transaction
                // code 4.
                Parcel parcel = service.obtainParcel();
                ParcelWriter.writeInterface(parcel, activityWrapper);
                ParcelWriter.writeInterface(parcel, contentCallback);
                service.transact(parcel, 4);
            } catch (RemoteException e) {
                AdLog.logCallFailed(e);
                // The show call failed, so the caller is released and a later show may try again.
                this.isShowing = false;
                onClosed.onAdClosed();
            }
        }
    }
}
