// Stand-in for AndroidX emoji2's typeface emoji span (its base constructor is package-private in the served library): a span marking one emoji.
package e2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class y extends ReplacementSpan {
    public final x_2 a;

    public y(x_2 emoji) {
        this.a = emoji;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseline, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, baseline, paint);
    }
}
