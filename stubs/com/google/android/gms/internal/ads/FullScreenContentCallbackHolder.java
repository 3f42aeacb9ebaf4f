// Stand-in for the ads SDK's full-screen content callback holder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenContentCallbackHolder {
    public FullScreenContentCallback callback;
}
