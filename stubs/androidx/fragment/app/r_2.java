// Stand-in for AndroidX DialogFragment under its shrunk name.
package androidx.fragment.app;

public class r_2 extends v_2 {
    // Whether the fragment shows its content in a dialog.
    public boolean S0 = true;
}
