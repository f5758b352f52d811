/*
 * Holds a private copy of a byte array and gives it value semantics. The constructor copies the
 * first i10 bytes. copyOf copies a whole array, or sends null to NullCheck.fail. toByteArray hands
 * out a fresh copy, and equals and hashCode compare contents rather than identity.
 */
package app.bytes;

import checks.NullCheck;

import com.google.android.gms.internal.mlkit_vision_face_bundled.p0_2;

import java.util.Arrays;

public final class ByteArrayWrapper {
    public final byte[] bytes;

    /**
     * Only the first i10 bytes are copied. If i10 is greater than bArr.length, arraycopy throws
     * IndexOutOfBoundsException. A negative i10 makes the allocation throw.
     */
    public ByteArrayWrapper(byte[] bArr, int i10) {
        this.bytes = new byte[i10];
        System.arraycopy(bArr, 0, this.bytes, 0, i10);
    }

    public static ByteArrayWrapper copyOf(byte[] bytes) {
        if (bytes != null) {
            int length = bytes.length;
            // remaining always equals bytes.length here, so the whole array is copied: a 5-byte
            // input gives a 5-byte wrapper.
            int remaining = length > bytes.length ? bytes.length : length;
            return new ByteArrayWrapper(bytes, remaining);
        }
        NullCheck.fail("data must be non-null");
        // Reached only if NullCheck.fail returns normally.
        return null;
    }

    public final byte[] toByteArray() {
        // Each call returns a new array, so writes to the result do not reach this.bytes.
        byte[] bArr = new byte[this.bytes.length];
        System.arraycopy(this.bytes, 0, bArr, 0, this.bytes.length);
        return bArr;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ByteArrayWrapper)) {
            return false;
        }
        ByteArrayWrapper byteArrayWrapper = (ByteArrayWrapper) object;
        byte[] bArr = byteArrayWrapper.bytes;
        // Compares length and every byte, so two wrappers built from separate arrays with the same
        // content are equal and also share a hashCode.
        return Arrays.equals(bArr, this.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "Bytes(" + p0_2.b(this.bytes) + ")";
    }
}
