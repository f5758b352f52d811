// Stand-in for an obfuscated immutable-list factory bundled in ML Kit (outside code, not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.List;

import app.location.fused.ImmutableArrayList;
import app.location.fused.ImmutableList;

public final class wc {
    private wc() {
    }

    /** An immutable list holding element alone. */
    public static List a(Object element) {
        // ImmutableList is initialised before its subclass, so its shared empty iterator is built
        // over a ready EMPTY list.
        ImmutableList.emptyIterator.getClass();
        return new ImmutableArrayList(new Object[] {element}, 1);
    }
}
