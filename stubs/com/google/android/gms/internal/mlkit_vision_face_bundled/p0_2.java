// Stand-in for an obfuscated hex encoder bundled in ML Kit (outside code, not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class p0_2 {
    private p0_2() {
    }

    /** Lower-case hex of bytes, two digits per byte. */
    public static String b(byte[] bytes) {
        String digits = "0123456789abcdef";
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            out.append(digits.charAt((value >> 4) & 0xf)).append(digits.charAt(value & 0xf));
        }
        return out.toString();
    }
}
