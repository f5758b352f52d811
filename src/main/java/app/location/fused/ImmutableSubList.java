/*
 * Presents length elements of another immutable list, starting at offset, without copying. Reads,
 * array bounds and nested sub-lists are all shifted by offset into the parent, so a sub-list of
 * this view is built straight on the parent and views never stack.
 */
package app.location.fused;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f1_2;

/**
 * A view of length elements of parent, starting at offset.
 */
public final class ImmutableSubList extends ImmutableList {
    public final transient ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return parent.internalArray();
    }

    @Override
    public final int internalArrayStart() {
        return parent.internalArrayStart() + offset;
    }

    @Override
    public final int internalArrayEnd() {
        // Both bounds start from the parent's start in the shared array: parent start 1, offset 2
        // and length 3 give start 3 and end 6.
        return parent.internalArrayStart() + offset + length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        f1_2.a(index, length);
        // Index 0 here reads parent element offset.
        return parent.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        f1_2.b(fromIndex, toIndex, length);
        // Offset 2 with range 1 to 3 asks the parent for 3 to 5, so the new view points at the
        // parent rather than at this view.
        return parent.subList(fromIndex + offset, toIndex + offset);
    }
}
