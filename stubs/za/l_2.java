// Stand-in for Kotlin's Function1 (kotlin-stdlib, obfuscated in the app).
package za;

public interface l_2 {
    Object g(Object value);
}
