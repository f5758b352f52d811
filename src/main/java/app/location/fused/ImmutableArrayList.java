/*
 * Immutable list backed by an array, where count sets the size. Only the first count slots are
 * elements, so the array may be longer. EMPTY is a shared zero-length instance, and ImmutableList
 * builds equality, search and iteration on get and size here.
 */
package app.location.fused;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f1_2;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableList {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0], 0);
    public final transient Object[] elements;

    public final transient int count;

    public ImmutableArrayList(Object[] objArr, int i) {
        this.elements = objArr;
        this.count = i;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.count;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int copyInto(Object[] dst) {
        Object[] objArr = this.elements;
        int i = this.count;
        // Copies the first count elements into dst starting at index 0 and returns that count.
        System.arraycopy(objArr, 0, dst, 0, i);
        return i;
    }

    @Override
    public final Object get(int index) {
        f1_2.a(index, this.count);
        Object obj = this.elements[index];
        // A null slot makes get throw NullPointerException instead of returning null.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
