/*
 * Stand-in for the horizontal navigation bar library (com.liuyk), which no registry serves: one
 * channel title of the bar, bold and larger when checked, with a split line on its right.
 */
package com.liuyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class HorizontalNavigationItemView extends AppCompatTextView {
    private static final float NORMAL_TEXT_SIZE = 15;
    private final Paint splitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private boolean split;
    private boolean selectBold;
    private float selectTextSize = NORMAL_TEXT_SIZE;

    public HorizontalNavigationItemView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        splitPaint.setStrokeWidth(2);
        update();
    }

    public void setChannelTitle(String title) {
        setText(title);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        update();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSplit(boolean split) {
        this.split = split;
        invalidate();
    }

    public void setClick(boolean click) {
        setClickable(click);
    }

    public void setSelectBold(boolean selectBold) {
        this.selectBold = selectBold;
        update();
    }

    public void setSelectTextSize(int sp) {
        selectTextSize = sp;
        update();
    }

    public void setSplitColor(int color) {
        splitPaint.setColor(color);
        invalidate();
    }

    private void update() {
        setTextColor(checked ? Color.parseColor("#FF8A3D") : Color.parseColor("#333333"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? selectTextSize : NORMAL_TEXT_SIZE);
        setTypeface(Typeface.DEFAULT, checked && selectBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (split) {
            canvas.drawLine(getWidth() - 1, getHeight() / 4f, getWidth() - 1, getHeight() * 3 / 4f, splitPaint);
        }
    }
}
