// Stand-in for the ads SDK's base ad view: an empty frame whose manager holds no ad interface, as
// the stand-in never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.AdViewManager;

public class BaseAdView extends FrameLayout {
    public final AdViewManager manager = new AdViewManager();

    public BaseAdView(Context context) {
        super(context);
    }
}
