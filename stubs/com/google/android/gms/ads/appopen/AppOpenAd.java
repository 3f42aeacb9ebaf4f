// Stand-in for the ads SDK's app-open ad: its service and its content callback holder.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.internal.ads.AppOpenAdService;
import com.google.android.gms.internal.ads.FullScreenContentCallbackHolder;

public class AppOpenAd {
    public final AppOpenAdService service = new AppOpenAdService();
    public final FullScreenContentCallbackHolder contentCallbackHolder = new FullScreenContentCallbackHolder();
}
