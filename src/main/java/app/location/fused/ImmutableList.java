/*
 * Read-only List base built entirely on size and get. The indexed add, addAll, remove and set
 * throw UnsupportedOperationException. Search and hashing loop over get, and iteration goes
 * through ImmutableListIterator. Subclasses such as ImmutableArrayList supply the storage. subList
 * returns this, the shared empty list, or an ImmutableSubList view.
 */
package app.location.fused;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f1_2;

import errors.ErrorLog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator handed out for every empty list, bound to ImmutableArrayList.EMPTY at
     * position 0.
     */
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(ImmutableArrayList.EMPTY, 0);

    @Override
    public final void add(int i, Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        // Goes through indexOf, so contains(null) is always false.
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof List) {
            List list = (List) o;
            int size = size();
            int size2 = list.size();
            if (size == size2) {
                // Random-access lists are compared by index. Other lists are walked with both
                // iterators, and the final hasNext check fails if the other list yields more
                // elements than its size reported.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object obj = get(i);
                        Object obj2 = list.get(i);
                        // Matches on identical references or on equals. A null element matches
                        // only a null.
                        if (obj != obj2 && (obj == null || !obj.equals(obj2))) {
                            return false;
                        }
                    }
                    return true;
                }
                ImmutableListIterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                while (listIterator.hasNext()) {
                    if (!it.hasNext()) {
                        return false;
                    }
                    Object next = listIterator.next();
                    Object next2 = it.next();
                    if (next != next2 && (next == null || !next.equals(next2))) {
                        return false;
                    }
                }
                return !it.hasNext();
            }
        }
        return false;
    }

    @Override
    public int copyInto(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        f1_2.b(fromIndex, toIndex, size());
        // i is the view length. subList(2, 5) on a 10-element list gives a 3-element view starting
        // at 2, while subList(0, 10) returns this.
        int i = toIndex - fromIndex;
        if (i == size()) {
            return this;
        }
        if (i == 0) {
            return ImmutableArrayList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, i);
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Uses the same 31-based formula as java.util.List.hashCode, so equal lists of other
            // types hash alike. A null element would throw NullPointerException here.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        // A position outside 0..size goes to ErrorLog.fail, and null is returned only if that call
        // returns.
        if (i < 0 || i > size) {
            ErrorLog.fail(f1_2.c("index", i, size));
            return null;
        }
        // An empty list can only be asked for position 0, so the shared emptyIterator serves every
        // such call.
        return isEmpty() ? emptyIterator : new ImmutableListIterator(this, i);
    }

    @Override
    public final int indexOf(Object obj) {
        // null yields -1 at once without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object e) {
        throw new UnsupportedOperationException();
    }
}
