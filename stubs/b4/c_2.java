// Stand-in for the transport runtime's LogEventDropped.Reason under an obfuscated name (outside code; not served).
package b4;

public enum c_2 {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int V;

    c_2(int number) {
        this.V = number;
    }
}
