// Stand-in for the fragment host activity under its shrunk name (the served AndroidX fragment library's FragmentActivity).
package i;

import androidx.fragment.app.FragmentActivity;

public class m_2 extends FragmentActivity {
}
