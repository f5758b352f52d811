package app.location.fused;

import java.util.HashMap;
import java.util.Map;

import listeners.RegistrationHolder;

/**
 * Client side of the fused location provider: the location listeners registered with it, by key.
 */
public class FusedClient {
    private final Map<RegistrationHolder, Object> registrations = new HashMap<>();
    // Id of the API method of the last unregister call (2441 for location updates).
    public int lastMethodKey;

    public synchronized void register(RegistrationHolder key, Object listener) {
        this.registrations.put(key, listener);
    }

    /** Removes the registration under the key; returns whether there was one. */
    public synchronized boolean unregister(RegistrationHolder key, int methodKey) {
        this.lastMethodKey = methodKey;
        return this.registrations.remove(key) != null;
    }
}
