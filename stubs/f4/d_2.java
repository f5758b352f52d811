// Stand-in for the transport runtime's SQLiteEventStore.Function under an obfuscated name (outside code; not served).
package f4;

public interface d_2 {
    Object apply_2(Object input);
}
