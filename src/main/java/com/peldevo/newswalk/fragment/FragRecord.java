/*
 * Shows today's walking record: the stored step count sets a percent against a fixed 5000-step
 * goal, a ring progress, and distance and heat text, and a bar chart shows week data from
 * AdConfigUtil. Everything is computed once in initView, and no listener or visibility hook
 * refreshes the numbers afterward.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.CircleProgress;
import com.peldevo.newswalk.widget.HistogramView;

import java.util.Calendar;
import java.util.List;

public class FragRecord extends BaseFragment {

    TextView tv_date;
    CircleProgress pro_step;
    TextView tv_steptoday;
    TextView tv_metre;
    TextView tv_step_pro;
    TextView tv_heat;
    /**
     * Weekday labels with Sunday first, so index w = DAY_OF_WEEK - 1 picks today's label.
     */
    String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_record, container);

        tv_date = getViewById(R.id.tv_date);
        pro_step = getViewById(R.id.pro_step);
        tv_steptoday = getViewById(R.id.tv_steptoday);
        tv_metre = getViewById(R.id.tv_metre);
        tv_step_pro = getViewById(R.id.tv_step_pro);
        tv_heat = getViewById(R.id.tv_heat);


        int todayStep = StoreStepNumUtil.initStepNum(getActivity(), 0);
        // The float division keeps the fraction before scaling, and the int cast truncates: 1234
        // steps gives 24.68, shown as 24%. Counts above 5000 give more than 100, e.g. 6000 gives
        // 120.
        int pro_percent = (int) (100 * ((float) todayStep / (float) 5000));
        tv_step_pro.setText(pro_percent + "%");
        pro_step.setProgress(pro_percent);
        tv_steptoday.setText("" + todayStep);
        tv_metre.setText("" + StringUtilMy.getMetre(todayStep));
        tv_heat.setText("" + StringUtilMy.getHeat(todayStep));


        final HistogramView mHistogramView = getViewById(R.id.barChart);
        try {
            Calendar c = Calendar.getInstance();
            // Calendar numbers Sunday as 1, so w runs from 0 (Sunday) to 6 (Saturday). The chart
            // lists and weekDays take this same index.
            int w = c.get(Calendar.DAY_OF_WEEK) - 1;
            final List<Integer> daysList = AdConfigUtil.getDayIndexList(w);
            final List<Integer> stepNumsList = AdConfigUtil.getStepNumList(w);
            String today = "";
            if (w >= 0 && w <= 6) {
                today = weekDays[w];
            }
            tv_date.setText(today);

            // The chart is filled only after a layout pass, when the view has its size. The
            // listener stays attached, so each later layout pass calls setDatas again with the
            // same two lists.
            mHistogramView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mHistogramView.setDatas(stepNumsList, daysList, true);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onUserVisible() {

    }
}
