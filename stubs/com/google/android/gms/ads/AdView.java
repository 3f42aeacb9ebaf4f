// Stand-in for the ads SDK's banner view: never loads an ad and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
