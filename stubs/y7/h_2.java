// Stand-in for Firebase Messaging's RequestDeduplicator under an obfuscated name (outside code; Firebase is not
// served): b maps each request key to the task of its running request.
package y7;

public final class h_2 {
    public final e1.e_2 b = new e1.e_2();

    public h_2() {
    }
}
