/*
 * Robolectric tests for the emoji text pieces: wrapping EditTexts with one shared editable factory
 * and a text watcher, and placing spans onto a single Spannable, either a new one or the text
 * passed in when it is already spannable.
 */
package app.core2;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import androidx.emoji2.text.SpannableBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiPiecesTest {
    @Test
    public void editTextGetsTheSharedFactoryAndItsWatcher() {
        EditText first = new EditText(RuntimeEnvironment.getApplication());
        EditText second = new EditText(RuntimeEnvironment.getApplication());
        DispatchHolder emojiEdit = new DispatchHolder(first);
        // The factory in g2.a_2.b is read after the first wrap and must be the same object after
        // the second.
        g2.a_2 factory = g2.a_2.b;
        new DispatchHolder(second);
        assertSame(factory, g2.a_2.b);
        second.setText("b");
        assertTrue(second.getText() instanceof SpannableBuilder);
        // Setting text makes the second view hold a SpannableBuilder, and the first view gets
        // secondary as a watcher.
        assertTrue(shadowOf(first).getWatchers().contains(emojiEdit.secondary));
    }

    @Test
    public void spansGoOntoOneSpannable() {
        DispatchHolder spans = new DispatchHolder(0, new g6.e_2(0), null);
        String text = "x:) y:)";
        // A call with e2.x_2(4) still returns true, but a() stays null.
        assertTrue(spans.g(text, 1, 3, new e2.x_2(4)));
        assertNull(spans.a());
        // Calls with 1 and 2 each place an e2.y span, at 1 to 3 and 5 to 7.
        assertTrue(spans.g(text, 1, 3, new e2.x_2(1)));
        assertTrue(spans.g(text, 5, 7, new e2.x_2(2)));
        Spannable result = (Spannable) spans.a();
        e2.y[] found = result.getSpans(0, text.length(), e2.y.class);
        assertArrayEquals(new int[]{1, 3, 5, 7}, new int[]{result.getSpanStart(found[0]), result.getSpanEnd(found[0]),
                result.getSpanStart(found[1]), result.getSpanEnd(found[1])});

        // A text that is already spannable gets the spans itself.
        SpannableStringBuilder editable = new SpannableStringBuilder(text);
        DispatchHolder onEditable = new DispatchHolder(0, new g6.e_2(0), null);
        onEditable.g(editable, 1, 3, new e2.x_2(0));
        // For text that is already spannable, the result's a field is that same object, and it
        // gets a single span.
        assertSame(editable, ((e2.a0_2) onEditable.a()).a);
        assertTrue(editable.getSpans(0, 3, e2.y.class).length == 1);
    }
}
