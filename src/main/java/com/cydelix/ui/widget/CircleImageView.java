/*
 * ImageView that draws its image inside the largest circle that fits its bounds, then strokes a
 * border ring on top. setBorderColor changes the ring's color and redraws.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to a circle, with a thin border ring.
 */
public class CircleImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 2dp converted to pixels for this display.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets the circle, so a 100x60 view gets radius 30, centered at (50,30).
        float radius = Math.min(getWidth(), getHeight()) / 2.0F;
        clip.reset();
        clip.addCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius, Path.Direction.CW);
        canvas.save();
        // The clip applies only between save and restore, so it limits the image drawing and not
        // the border drawn afterwards.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // Taking off half the stroke width keeps the whole ring inside the image circle: with
        // radius 30 and a 4px stroke, the ring's center line is at 28.
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
    }
}
