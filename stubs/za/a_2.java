// Stand-in for Kotlin's Function0 (kotlin-stdlib, obfuscated in the app).
package za;

public interface a_2 {
    Object a();
}
