// Stand-in for AndroidX core's Consumer under its shrunk name (AndroidX core is served): the served interface itself.
package t1;

public interface a_2 extends androidx.core.util.Consumer<Object> {
}
