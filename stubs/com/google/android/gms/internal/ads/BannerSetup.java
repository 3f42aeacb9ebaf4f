// Stand-in for the ads SDK's banner set-up: puts the banner stand-in into the main screen's ad
// container.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdView;
import com.valrolio.earphonesprofile.MainActivity;

public final class BannerSetup implements Runnable {
    public final MainActivity activity;

    public BannerSetup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adView = new AdView(activity);
        activity.adContainer.addView(activity.adView);
    }
}
