// Stand-in for a plugin's relay that hands queued event messages to its delegate (outside code; a library under a renamed package).
package events;

public final class EventRelay {
    public interface Delegate {
        void deliver(Object message);
    }

    public final Delegate delegate;

    public EventRelay(Delegate delegate) {
        this.delegate = delegate;
    }
}
