// Stand-in for Play services' Continuation under an obfuscated name (outside code; Play services is not served).
package r5;

public interface f_2 {
    Object then(j task);
}
