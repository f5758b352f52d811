/*
 * Proxy selection that hands back Proxy.NO_PROXY for every non-null URI and does nothing when a
 * connection fails; one shared instance is exposed as INSTANCE.
 */
package app.proxy;

import com.google.android.gms.internal.mlkit_vision_face_bundled.wc;

import app.errors.ErrorLog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/**
 * A {@link ProxySelector} that always answers with a direct connection.
 */
public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final List select(URI uri) {
        // A null URI is reported through ErrorLog.invalidArgument instead of yielding a proxy
        // list.
        if (uri != null) {
            return wc.a(Proxy.NO_PROXY);
        }
        ErrorLog.invalidArgument("uri must not be null");
        return null;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException ioException) {
    }
}
