package app.location.fused;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over an {@link ImmutableList}; set, add and remove throw
 * UnsupportedOperationException.
 */
public final class ImmutableListIterator implements ListIterator {
    public final ImmutableList list;
    public int position;

    /**
     * The list is only read when iterating, so the shared empty iterator can be built while the
     * list classes are still being initialised.
     */
    public ImmutableListIterator(ImmutableList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
