/*
 * Bar chart for a week of steps. setDatas takes step counts and weekday indexes (0 is Sunday) in
 * matching order, such as those from AdConfigUtil.getStepNumList and getDayIndexList, and triggers
 * a redraw. onDraw splits the width into equal slots, scales each bar against the largest count,
 * writes the count above each bar and the weekday below it, and can highlight the last bar.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周步数柱状图：每天一根柱子，下面是星期，柱子上面是步数
 */
public class HistogramView extends View {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> stepNums = new ArrayList<>();
    private List<Integer> dayIndexes = new ArrayList<>();
    private boolean markLast;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param markLast 最后一根柱子（今天）用醒目的颜色
     */
    public void setDatas(List<Integer> stepNums, List<Integer> dayIndexes, boolean markLast) {
        this.stepNums = stepNums;
        this.dayIndexes = dayIndexes;
        this.markLast = markLast;
        invalidate();
    }

    public List<Integer> getStepNums() {
        return stepNums;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = stepNums.size();
        if (count == 0) {
            return;
        }
        // Starting at 1 keeps the division below defined when every count is 0; all bars then have
        // zero height.
        int max = 1;
        for (int stepNum : stepNums) {
            max = Math.max(max, stepNum);
        }
        float textHeight = textPaint.getTextSize() * 1.5f;
        // One and a half text heights are kept free above the bars for the counts and below them
        // for the weekday names.
        float chartHeight = getHeight() - 2 * textHeight;
        float slot = getWidth() / (float) count;
        for (int i = 0; i < count; i++) {
            float centerX = slot * i + slot / 2;
            // Example: a height of 200 with 20 of text space leaves chartHeight 160; with a
            // maximum of 8000, a 4000-step day gets top = 20 + 160 * 0.5 = 100.
            float top = textHeight + chartHeight * (1 - stepNums.get(i) / (float) max);
            barPaint.setColor(markLast && i == count - 1 ? Color.parseColor("#FF8A3D") : Color.parseColor("#FFC9A3"));
            // Each bar is half the slot wide, centered in its slot, and always ends on the
            // baseline at textHeight + chartHeight.
            canvas.drawRect(centerX - slot / 4, top, centerX + slot / 4, textHeight + chartHeight, barPaint);
            canvas.drawText(String.valueOf(stepNums.get(i)), centerX, top - textPaint.descent(), textPaint);
            // Weekday labels are drawn only for indexes present, so a shorter dayIndexes list
            // leaves the later bars unlabeled.
            if (i < dayIndexes.size()) {
                canvas.drawText(WEEK_NAMES[dayIndexes.get(i)], centerX, getHeight() - textPaint.descent(), textPaint);
            }
        }
    }
}
