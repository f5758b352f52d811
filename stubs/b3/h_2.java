// Stand-in for an outside callback interface that the shared holder implements (outside code; a library that is not served).
package b3;

public interface h_2 {
}
