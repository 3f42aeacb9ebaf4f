// Stand-in for the ads SDK's ad view manager: adInterface is the loaded ad's interface, null while
// no ad is held.
package com.google.android.gms.internal.ads;

public final class AdViewManager {
    public AdInterface adInterface;
}
