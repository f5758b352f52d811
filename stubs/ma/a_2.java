// Stand-in for the dependency-injection Provider interface under an obfuscated name (outside code; a library that is not served).
package ma;

public interface a_2 {
    /** An instance of the provided type. */
    Object get();
}
