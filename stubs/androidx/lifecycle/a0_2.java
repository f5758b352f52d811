// Stand-in for AndroidX Lifecycle's mutable live data under its obfuscated name; it extends the served MutableLiveData (outside code; a library under an obfuscated name).
package androidx.lifecycle;

public class a0_2 extends MutableLiveData<Object> {
    public a0_2() {
    }

    // The current value, null until one is set.
    public Object c() {
        return getValue();
    }

    // Removes an observer; an unknown one is ignored.
    public void h(b0_2 observer) {
        removeObserver(observer);
    }
}
