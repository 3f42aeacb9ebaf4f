// Stand-in for the ads SDK's parcel helper: the stand-in service reads nothing, so nothing is
// written.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class ParcelWriter {
    public static void writeInterface(Parcel parcel, Object value) {
    }
}
