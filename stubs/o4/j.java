// Stand-in for Play services' remote call (outside code; a library that is not served): runs against a connected client and completes the task source it is handed.
package o4;

import android.os.RemoteException;

public interface j {
    /** client is the connected client; completionSource is the task source to complete. */
    void accept(Object client, Object completionSource) throws RemoteException;
}
