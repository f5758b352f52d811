// Stand-in for Play services' OnFailureListener under an obfuscated name (outside code; Play services is not served).
package r5;

public interface e_2 {
    void onFailure(Exception exception);
}
