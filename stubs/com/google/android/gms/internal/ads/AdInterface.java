// Stand-in for the ads SDK's loaded ad interface.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface AdInterface {
    void destroy() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;
}
