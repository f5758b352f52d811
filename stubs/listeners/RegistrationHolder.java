// Stand-in for Play services' listener key: a listener and its type name, equal by listener identity and type.
package listeners;

public final class RegistrationHolder {
    public final Object listener;
    public final String type;

    public RegistrationHolder(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RegistrationHolder)) {
            return false;
        }
        RegistrationHolder other = (RegistrationHolder) o;
        return this.listener == other.listener && this.type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.listener) * 31 + this.type.hashCode();
    }
}
