package app.earphones;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import d.t0_2;

import java.util.Date;

import t2.c3_2;
import t2.z2_2;

public final class AppOpenAdManager {
    public t2.f_2 ad;
    public boolean isLoading;
    public boolean isShowing;
    public long loadTime;

    public AppOpenAdManager() {
        this.ad = (t2.f_2)null;
        this.loadTime = 0L;
    }

    /**
     * An ad counts as available only while one is held and it is younger than the limit below.
     */
    public final boolean isAdAvailable() {
        t2.f_2 currentAd = this.ad;
        if (currentAd != null) {
            // 14400000 ms is 4 h × 3600 s × 1000 ms, measured from loadTime.
            long now = (new Date()).getTime();
            long loadedAt = this.loadTime;
            // O anúncio expira 4 horas após o carregamento
            return now - loadedAt < 14400000L;
        } else {
            return false;
        }
    }

    public final void loadAd(Context context) {
        // Skip while a load is in flight or a fresh ad is held, so a second request is not
        // started.
        if (this.isLoading || this.isAdAvailable()) {
            return;
        }

        // Set before the request is built, so repeated calls stop at the guard above.
        this.isLoading = true;
        t0_2 adRequest = new t0_2(14);
        x1.f_2 request = new x1.f_2(adRequest);
        AppOpenAdCallback loadCallback = new AppOpenAdCallback(this);

        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        } else {
            q2.a_2.f();
            t2.o.a(context);
            if ((Boolean)t2.t_2.d.c() && (Boolean)d2.m_2.d.c.a(t2.o.g)) {
                z2_2.b.execute((Runnable)(new z1.a_2(context, request, loadCallback)));
            } else {
                (new t2.j_2(context, "ca-app-pub-0000000000000000/0000000000", request.a, 1, loadCallback)).a();
            }
        }
    }

    public final void showAd(Activity activity, AdClosedListener onClosed) {
        // An ad that is already showing leaves onClosed uncalled.
        if (this.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!this.isAdAvailable()) {
            // With no ad, the caller is released at once and a load starts for next time.
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            onClosed.onAdClosed();
            this.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            t2.f_2 currentAd = this.ad;

            AppOpenAdCallback2 callback = new AppOpenAdCallback2(activity, this, onClosed);
            // Attach the callback and mark showing before the show call, so another showAd in the
            // meantime takes the first branch.
            currentAd.b.a = callback;
            this.isShowing = true;

            try {
                t2.a_2 service = currentAd.a;
                r2.b_2 activityWrapper = new r2.b_2(activity);
                t2.g_2 contentCallback = currentAd.b;
                Parcel parcel = service.W();
                t2.c_2.e(parcel, activityWrapper);
                t2.c_2.e(parcel, contentCallback);
                service.Y(parcel, 4);
            } catch (RemoteException e) {
                c3_2.g(e);
                // The show call failed, so the caller is released and a later show may try again.
                this.isShowing = false;
                onClosed.onAdClosed();
            }
        }
    }
}
