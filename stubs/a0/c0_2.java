// Stand-in for CameraX's DynamicRange under an obfuscated name (outside code; a device library that is not served).
package a0;

public final class c0_2 {
    /** Encodings: 1 SDR, 2 unspecified, 3 HDR unspecified, 4 HLG, 5 HDR10, 6 HDR10+, 7 Dolby Vision. */
    public final int a;
    /** Bits per component: 0 unspecified, 8 or 10. */
    public final int b;

    public c0_2(int encoding, int bitDepth) {
        this.a = encoding;
        this.b = bitDepth;
    }

    // is10BitHdr: a fully specified HDR range of 10 bits
    public boolean a() {
        return a >= 4 && b == 10;
    }
}
