// Stand-in for AndroidX emoji2's edit-text watcher (package-private in the served library): replaces emoji in newly typed text through the served EmojiCompat.
package g2;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class i_2 implements TextWatcher {
    public final EditText a;

    public i_2(EditText editText) {
        this.a = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only text the user is editing in this view, and only once EmojiCompat has loaded.
        if (a.isInEditMode() || before > count || !(s instanceof Spannable)) {
            return;
        }
        if (!EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        EmojiCompat.get().process(s, start, start + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
