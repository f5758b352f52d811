// Stand-in for CameraX's preview implementation state: the surface request being served, its release future and a one-shot listener (outside code; a device library that is not served).
package session;

import app.core.Request;

public class Session {
    public Request pending;
    public Object active;
    public TimeoutHandle timer;

    public Session() {
    }
}
