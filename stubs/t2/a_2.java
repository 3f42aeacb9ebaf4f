// Stand-in for the ads SDK's ad service: a show call shows nothing.
package t2;

import android.os.Parcel;
import android.os.RemoteException;

public final class a_2 {
    public final Parcel W() {
        return Parcel.obtain();
    }

    public final void Y(Parcel parcel, int code) throws RemoteException {
        parcel.recycle();
    }
}
