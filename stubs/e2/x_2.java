// Stand-in for AndroidX emoji2's emoji rasterizer (its constructor is package-private in the served library): one emoji's metadata.
package e2;

public class x_2 {
    /** Cached flags: bits 0-1 tell whether the font has a glyph, bit 2 (value 4) that the system should draw the emoji itself. */
    public volatile int c;

    public x_2(int flags) {
        this.c = flags;
    }
}
