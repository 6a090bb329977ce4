/*
 * Draws a ring: a full light grey circle, then an orange arc running clockwise from 12 o'clock.
 * The arc covers progress out of mProgressMax; both fields are inherited from BaseProgress, and
 * the maximum is set to 100 here.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆环进度，满值100
 */
public class CircleProgress extends BaseProgress {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressMax = 100;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is one twelfth of the shorter side. Shrinking the oval by one stroke (half on
        // each side) keeps the thick line inside the view; for example, a 120 px square gives
        // stroke 10, size 110 and an oval from 5 to 115.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF8A3D"));
        // Example: progress 25 sweeps 360 * 25 / 100 = 90 degrees, a quarter ring starting at the
        // top.
        canvas.drawArc(oval, -90, 360f * progress / mProgressMax, false, paint);
    }
}
