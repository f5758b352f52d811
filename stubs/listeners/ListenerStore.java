// Stand-in for Play services' listener holder: a listener and the key it is registered under.
package listeners;

public final class ListenerStore {
    public final Object listener;
    public RegistrationHolder key;

    public ListenerStore(Object listener, RegistrationHolder key) {
        this.listener = listener;
        this.key = key;
    }
}
