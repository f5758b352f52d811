package app.location.fused;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

/**
 * Read-only collection: every mutator throws UnsupportedOperationException. Subclasses backed by
 * an array expose it through internalArray and its start and end, so toArray can copy it in one
 * go.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    /** The backing array, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** True when this is a view over part of a larger collection. */
    public abstract boolean isPartialView();

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public int copyInto(Object[] dst) {
        int i = 0;
        for (Object element : this) {
            dst[i++] = element;
        }
        return i;
    }

    @Override
    public final Object[] toArray() {
        return toArray(new Object[0]);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        int size = size();
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), other.getClass());
            }
            other = (Object[]) java.lang.reflect.Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyInto(other);
        return other;
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
