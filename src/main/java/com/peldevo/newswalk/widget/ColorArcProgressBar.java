/*
 * Draws a 270-degree gauge open at the bottom: a grey track, an orange arc for the current value,
 * and that value as a whole number in the middle. setCurrentValues clamps to the current maximum,
 * both setters redraw, and onDraw sizes everything from the view's shorter side.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 270度的圆弧进度，中间显示当前值
 */
public class ColorArcProgressBar extends View {
    /**
     * Angle 135 is at the lower left; sweeping 270 degrees clockwise ends at 45, the lower right,
     * leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValues = 100;
    private float currentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        // With a maximum of 100, setting 150 stores 100 and setting -5 stores 0. The clamp uses
        // the maximum in place at call time.
        this.currentValues = Math.max(0, Math.min(currentValues, maxValues));
        invalidate();
    }

    public float getCurrentValues() {
        return currentValues;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14f;
        arcPaint.setStrokeWidth(stroke);
        // Inset by a full stroke from the square's edge, which is more than the half stroke the
        // line needs, leaving a margin around the arc.
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        arcPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#FF8A3D"));
        // Example: a current value of 50 out of 100 sweeps 135 degrees, half the track.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * currentValues / maxValues, false, arcPaint);
        textPaint.setTextSize(size / 6f);
        // Placing the baseline a third of the text size below center roughly centers the digits
        // vertically; the cast truncates 49.9 to 49.
        canvas.drawText(String.valueOf((int) currentValues), getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
