// Stand-in for Play services' Task under an obfuscated name (outside code; Play services is not served).
package r5;

public abstract class j {
}
