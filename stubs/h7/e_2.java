// Stand-in for Firebase's ComponentFactory under an obfuscated name (outside code; Firebase is not served).
package h7;

public interface e_2 {
    Object create(c_2 container);
}
