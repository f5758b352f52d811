// Stand-in for Firebase components' provider that is filled in later, exactly once (outside code; a library under a renamed package).
package components;

import errors.ErrorLog;

import inject.ValueSource;

public final class Holder implements ValueSource {
    // Marks a holder whose source has not been provided yet; it yields null.
    public static final ValueSource UNSET = () -> null;

    public ValueSource state;
    public ErrorLog value;

    public Holder(ErrorLog value) {
        this.state = UNSET;
        this.value = value;
    }

    @Override
    public Object get() {
        ValueSource source;
        synchronized (this) {
            source = this.state;
        }
        return source.get();
    }
}
