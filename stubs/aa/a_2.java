// Stand-in for an outside factory type that the shared holder keeps a static slot for (outside code; a library that is not served).
package aa;

public interface a_2 {
}
