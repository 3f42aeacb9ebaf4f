// Stand-in for the ads SDK's flag registry: every flag reads false.
package com.google.android.gms.internal.ads;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final boolean get(String flag) {
        return false;
    }
}
