/*
 * An overlay that covers the whole view with the scrim color, leaves an oval window clear and
 * outlines that window. onSizeChanged sizes and places the oval from the view's dimensions, and
 * onDraw paints the scrim, erases the oval and strokes the border. Until the first size change the
 * oval rectangle is empty, so nothing is cut out.
 */
package app.liveness2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import dev.lorrono.liveness.LorroNoLivenessActivity;

public final class OvalOverlayView extends View {
    public final Paint borderPaint;
    public final Paint clearPaint;
    public final RectF ovalRect;
    public final Paint scrimPaint;

    public OvalOverlayView(LorroNoLivenessActivity context, int scrimColor, int borderColor) {
        super(context);
        this.scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.scrimPaint.setColor(scrimColor);
        this.scrimPaint.setStyle(Paint.Style.FILL);

        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(8f);

        this.ovalRect = new RectF();

        // The hardware layer gives the view its own offscreen buffer, so the CLEAR oval erases
        // only the scrim and what lies beneath the view shows through.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0f, 0f, width, height, this.scrimPaint);

        // Cuts the oval out of the scrim, then outlines it.
        canvas.drawOval(this.ovalRect, this.clearPaint);
        canvas.drawOval(this.ovalRect, this.borderPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float widthF = w;

        // The oval is 74% of the width and 1.32 times as tall as it is wide, centered horizontally
        // with its middle at 42% of the height. For example, w=1000 and h=2000 give 740 by 976.8
        // at left 130, top 351.6.
        float ovalWidth = widthF * 0.74f;
        float ovalHeight = ovalWidth * 1.32f;
        float left = (widthF - ovalWidth) / 2.0f;
        float top = h * 0.42f - (ovalHeight / 2.0f);

        this.ovalRect.set(left, top, ovalWidth + left, ovalHeight + top);
    }
}
