// Stand-in for the ads SDK's ad service: a show call shows nothing.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public final class AppOpenAdService {
    public final Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public final void transact(Parcel parcel, int code) throws RemoteException {
        parcel.recycle();
    }
}
