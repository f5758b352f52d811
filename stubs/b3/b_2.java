// Stand-in for the source object a kind 4 holder keeps beside its state (outside code; a library that is not served).
package b3;

public final class b_2 {
}
