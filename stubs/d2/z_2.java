// Stand-in for the ads SDK's loaded ad interface: destroy D, pause q, resume I.
package d2;

import android.os.RemoteException;

public interface z_2 {
    void D() throws RemoteException;

    void q() throws RemoteException;

    void I() throws RemoteException;
}
