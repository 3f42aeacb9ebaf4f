// Stand-in for the ads SDK's background-load switch: off.
package com.google.android.gms.internal.ads;

public final class BackgroundLoadSwitch {
    public static final BackgroundLoadSwitch INSTANCE = new BackgroundLoadSwitch();

    public final boolean isOn() {
        return false;
    }
}
