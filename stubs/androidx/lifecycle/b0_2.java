// Stand-in for AndroidX LiveData's Observer under its shrunk name; hands the real Observer's calls on to y.
package androidx.lifecycle;

public interface b0_2 extends Observer<Object> {
    void y(Object value);

    @Override
    default void onChanged(Object value) {
        y(value);
    }
}
