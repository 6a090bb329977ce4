/*
 * Text view with a pill-shaped background. The color of a plain ColorDrawable background present
 * at construction is kept, and whenever the size changes it is redrawn as a rounded rectangle
 * whose corner radius is half the height.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角按钮：背景色画成两端半圆的圆角矩形
 */
public class JbRoundTextView extends AppCompatTextView {
    private final int fillColor;

    public JbRoundTextView(Context context) {
        this(context, null);
    }

    public JbRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        // Any other background type, or none at all, becomes transparent, so only a solid color
        // survives the rounding.
        fillColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GradientDrawable round = new GradientDrawable();
        round.setColor(fillColor);
        // A radius of half the height makes both ends full semicircles; for example, h = 40 gives
        // a radius of 20.
        round.setCornerRadius(h / 2f);
        setBackground(round);
    }
}
