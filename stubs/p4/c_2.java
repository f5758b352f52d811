// Stand-in for Play services' base client (outside code; a library that is not served): holds the service interface and features of a connection.
// Subclasses call the public constructor c_2(Context); j(service, features) records the connection once it is up.
package p4;

import android.content.Context;
import android.os.IInterface;

public class c_2 {
    public final Context V;
    /** The connected service; null until connected. */
    public volatile IInterface W;
    /** The features the connected service offers; null until connected. */
    public volatile m4.c_2[] X;

    public c_2(Context context) {
        this.V = context;
    }

    /** Records the connected service and the features it offers. */
    public void j(IInterface service, m4.c_2[] features) {
        this.W = service;
        this.X = features;
    }

    /** The connected service. */
    public IInterface i() {
        IInterface service = this.W;
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    /** The features of the connected service, or null before it is connected. */
    public m4.c_2[] e() {
        return this.X;
    }
}
