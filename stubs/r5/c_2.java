// Stand-in for Play services' OnCompleteListener under an obfuscated name (outside code; Play services is not served).
package r5;

public interface c_2 {
    void onComplete(j task);
}
