// Stand-in for Play services' fused location provider client: keeps registered listeners by key.
package locationapi;

import async.FutureResult;

import java.util.HashMap;
import java.util.Map;

import listeners.RegistrationHolder;

public class ApiClientBuilder {
    private final Map<RegistrationHolder, Object> registrations = new HashMap<>();

    public synchronized void register(RegistrationHolder key, Object listener) {
        this.registrations.put(key, listener);
    }

    /** Removes the listener under the key; the task completes with whether there was one. */
    public FutureResult unregister(RegistrationHolder key, int methodKey) {
        boolean removed;
        synchronized (this) {
            removed = this.registrations.remove(key) != null;
        }
        FutureResult task = new FutureResult();
        task.complete(Boolean.valueOf(removed));
        return task;
    }
}
