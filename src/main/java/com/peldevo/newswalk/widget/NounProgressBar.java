/*
 * Horizontal bar showing progress out of mProgressMax (100 here): a grey rounded track, an orange
 * fill, and the mDatas labels spread evenly below from the bar's left end to its right end.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向进度条，满值100，刻度文字均匀排在进度条下方
 */
public class NounProgressBar extends BaseProgress {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private List<String> mDatas = new ArrayList<>();

    public NounProgressBar(Context context) {
        this(context, null);
    }

    public NounProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressMax = 100;
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width of four digits is left free at each end, so labels centered on the ends
        // are not clipped.
        float textWidth = textPaint.measureText("0000");
        float left = textWidth / 2;
        float right = getWidth() - textWidth / 2;
        float barHeight = getHeight() / 5f;
        float top = getHeight() / 5f;
        // The bar occupies the second fifth of the height, from 1/5 to 2/5.
        bar.set(left, top, right, top + barHeight);
        barPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, barPaint);
        // Reuses the track rectangle with only the right edge moved; for example, left 20, right
        // 220 and progress 50 give a fill ending at 120.
        bar.right = left + (right - left) * progress / mProgressMax;
        barPaint.setColor(Color.parseColor("#FF8A3D"));
        canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, barPaint);
        for (int i = 0; i < mDatas.size(); i++) {
            // A single label sits at the left end; otherwise the labels are evenly spaced, so
            // three labels on 20..220 land at 20, 120 and 220.
            float x = mDatas.size() == 1 ? left : left + (right - left) * i / (mDatas.size() - 1);
            canvas.drawText(mDatas.get(i), x, getHeight() - textPaint.descent(), textPaint);
        }
    }
}
