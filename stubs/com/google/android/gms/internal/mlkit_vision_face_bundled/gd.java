// Stand-in for an obfuscated safe-parcel writer bundled in ML Kit (outside code, not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes fields as a 32-bit header (field id in the low half, 0xffff in the high half) and a
 * length, followed by the field's bytes.
 */
public final class gd {
    private gd() {
    }

    /** Starts a length-prefixed field with id and returns where its data begins. */
    public static int i(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends the field started at start by writing its length. */
    public static void j(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes value as field id; a null value writes nothing. */
    public static void d(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = i(parcel, id);
        value.writeToParcel(parcel, flags);
        j(parcel, start);
    }
}
