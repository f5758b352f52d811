// Stand-in for the transport runtime's Priority under an obfuscated name (outside code; not served).
package v3;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
