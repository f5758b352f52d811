// Stand-in for the transport runtime's injection factory (outside code; a library that is not served): a provider whose get() builds a new instance.
package z6;

public interface c_2 extends ma.a_2 {
}
