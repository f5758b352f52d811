// Stand-in for AndroidX emoji2's emoji-processing callback (its own is package-private in the served library): told each emoji found, then asked for the result.
package e2;

public interface p_2 {
    /** One emoji covering text[start, end); false stops the scan. */
    boolean g(CharSequence text, int start, int end, x_2 emoji);

    /** What the scan produced. */
    Object a();
}
