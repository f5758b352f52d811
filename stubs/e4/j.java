// Stand-in for the transport runtime's Uploader under an obfuscated name (outside code; not served): the event
// store c whose events it uploads and the store e that counts dropped events.
package e4;

public final class j {
    public final Object c;
    public final Object e;

    public j(Object eventStore, Object clientHealthMetricsStore) {
        this.c = eventStore;
        this.e = clientHealthMetricsStore;
    }
}
