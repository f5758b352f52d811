// Stand-in for a library listener interface that LivenessDispatcher implements; it declares none of its methods.
package frames;

public interface FrameListener {
}
