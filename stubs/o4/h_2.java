// Stand-in for Play services' listener holder (outside code; a library that is not served): a listener, the executor it is told on, and its key (cleared once unregistered).
package o4;

import java.util.concurrent.Executor;

public final class h_2 {
    public final Executor a;
    /** The key; null once the listener is no longer registered. */
    public volatile f_2 b;
    /** The listener; null once cleared. */
    public volatile Object c;

    public h_2(Executor executor, Object listener, String listenerType) {
        this.a = executor;
        this.c = listener;
        this.b = new f_2(listener, listenerType);
    }
}
