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
        Paint paint = new Paint(1);
        paint.setColor(scrimColor);
        paint.setStyle(Paint.Style.FILL);
        this.scrimPaint = paint;

        Paint paint2 = new Paint(1);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = paint2;

        Paint paint3 = new Paint(1);
        paint3.setColor(borderColor);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(8f);
        this.borderPaint = paint3;

        this.ovalRect = new RectF();

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);

        float width = (float) getWidth();
        float height = (float) getHeight();
        canvas.drawRect(0f, 0f, width, height, this.scrimPaint);

        // Cuts the oval out of the scrim, then outlines it.
        Paint paint = this.clearPaint;
        RectF rectF = this.ovalRect;
        canvas.drawOval(rectF, paint);

        Paint paint2 = this.borderPaint;
        canvas.drawOval(rectF, paint2);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float widthF = (float) w;

        float ovalWidth = widthF * 0.74f;
        float ovalHeight = ovalWidth * 1.32f;
        float left = (widthF - ovalWidth) / 2.0f;
        float top = ((float) h) * 0.42f - (ovalHeight / 2.0f);

        this.ovalRect.set(left, top, ovalWidth + left, ovalHeight + top);
    }
}
