// Stand-in for AndroidX emoji2's spannable wrapper (package-private in the served library): hands every call on to the wrapped Spannable.
package e2;

import android.text.Spannable;

public final class a0_2 implements Spannable {
    public final Spannable a;

    public a0_2(Spannable delegate) {
        this.a = delegate;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // In this stub, writes go straight to the wrapped Spannable. The public emoji2 wrapper
        // first copies a PrecomputedText delegate into a SpannableString before it adds or removes
        // spans.
        a.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        a.removeSpan(what);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return a.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return a.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return a.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return a.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return a.nextSpanTransition(start, limit, type);
    }

    @Override
    public int length() {
        return a.length();
    }

    @Override
    public char charAt(int index) {
        return a.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return a.subSequence(start, end);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
