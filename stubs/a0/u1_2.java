// Stand-in for an obfuscated CameraX holder (outside code; a device library that is not served): the surface
// processor W that a node's output hands its requests to.
package a0;

public final class u1_2 {
    public final Object W;

    public u1_2(Object processor) {
        this.W = processor;
    }
}
