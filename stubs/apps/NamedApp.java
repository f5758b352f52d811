// Stand-in for Firebase's named app registry (outside code; Play services and Firebase internals).
package apps;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NamedApp {
    private static final Map<String, NamedApp> APPS = new LinkedHashMap<>();

    public final String name;
    public boolean deleted;

    private NamedApp(String name) {
        this.name = name;
    }

    public static NamedApp register(String name) {
        synchronized (APPS) {
            NamedApp app = APPS.get(name);
            if (app == null) {
                app = new NamedApp(name);
                APPS.put(name, app);
            }
            return app;
        }
    }

    // Unknown names fail with IllegalStateException, as with the real registry.
    public static NamedApp forName(String name) {
        synchronized (APPS) {
            NamedApp app = APPS.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
            }
            return app;
        }
    }

    public void delete() {
        synchronized (APPS) {
            this.deleted = true;
            APPS.remove(this.name);
        }
    }
}
