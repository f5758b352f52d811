// Stand-in for the transport runtime's EventStoreConfig under an obfuscated name (outside code; not served): b is
// how many events one load may return; f the default configuration.
package f4;

public final class a_2 {
    public static final a_2 f = new a_2(200);

    public final int b;

    public a_2(int loadBatchSize) {
        this.b = loadBatchSize;
    }
}
