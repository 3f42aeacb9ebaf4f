// Stand-in for the ads SDK's background app-open load: answers "no fill" like the direct load.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

public final class BackgroundAppOpenAdLoad implements Runnable {
    public final Context context;
    public final AdRequest request;
    public final AppOpenAdLoadCallback callback;

    public BackgroundAppOpenAdLoad(Context context, AdRequest request, AppOpenAdLoadCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new AppOpenAdLoader(context, "", request.builder, 1, callback).load();
    }
}
