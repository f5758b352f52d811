// Stand-in for Firebase components' set of values that fills lazily from providers (outside code; a library under a renamed package).
package components;

import inject.ValueSource;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Pool {
    public Set<Object> values;
    public final Set<ValueSource> waiting = new LinkedHashSet<>();

    public Pool() {
    }

    // The first read turns every queued source into its value; later sources go straight in.
    public synchronized Set<Object> get() {
        if (this.values == null) {
            this.values = new LinkedHashSet<>();
            for (ValueSource source : this.waiting) {
                this.values.add(source.get());
            }
            this.waiting.clear();
        }
        return Collections.unmodifiableSet(this.values);
    }
}
