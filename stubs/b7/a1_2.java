// Stand-in for an outside config type that hands out the context a scope is built over (outside code; a library that is not served).
package b7;

public interface a1_2 {
    Object E();
}
