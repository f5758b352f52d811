// Stand-in for Firebase components' provider of a value (outside code; a library under a renamed package).
package inject;

public interface ValueSource {
    Object get();
}
