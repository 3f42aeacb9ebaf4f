// Stand-in for the ads SDK's parcel helper: the stand-in service reads nothing, so nothing is
// written.
package t2;

import android.os.Parcel;

public final class c_2 {
    public static void e(Parcel parcel, Object value) {
    }
}
