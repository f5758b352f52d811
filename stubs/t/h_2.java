// Stand-in for an obfuscated Camera2 resolver class (outside code; a device library that is not served); only its
// class object is used, as the default tag of a future.
package t;

public final class h_2 {
    private h_2() {
    }
}
