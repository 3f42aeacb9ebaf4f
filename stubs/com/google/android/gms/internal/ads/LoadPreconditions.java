// Stand-in for the ads SDK's checks before a load: nothing to check.
package com.google.android.gms.internal.ads;

public final class LoadPreconditions {
    public static void check() {
    }
}
