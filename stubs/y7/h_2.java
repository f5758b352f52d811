// Stand-in for Firebase Messaging's RequestDeduplicator under an obfuscated name (outside code; Firebase is not
// served): b maps each request key to the task of its running request.
package y7;

public final class h_2 {
    public final androidx.collection.ArrayMap b = new androidx.collection.ArrayMap();

    public h_2() {
    }
}
