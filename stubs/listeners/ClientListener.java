// Stand-in for Play services' listener notifier: delivers one event to a registered listener.
package listeners;

public interface ClientListener {
    void notifyListener(Object listener);
}
