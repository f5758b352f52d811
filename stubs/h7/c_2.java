// Stand-in for Firebase's ComponentContainer under an obfuscated name (outside code; Firebase is not served).
package h7;

public interface c_2 {
    // get: the component registered for that type
    Object a(Class type);
}
