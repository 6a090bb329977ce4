/*
 * Home panel that shows today's stored steps on an arc bar capped at 5000, along with distance,
 * heat and a percent. Two banners open ActFrag in sport or news mode. initData redraws everything
 * from StoreStepNumUtil and is called from initView, from every onResume and for each
 * EventProgressInfo, so step changes made elsewhere appear without reopening the screen.
 */
package com.peldevo.newswalk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.ActFrag;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.ColorArcProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragStepAndNews extends BaseFragment {

    ColorArcProgressBar colorArcProgressBar;
    TextView tv_metre;
    TextView tv_step_pro;
    TextView tv_heat;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_stepnews, container);
        colorArcProgressBar = getViewById(R.id.bar1);
        // This maximum matches the 5000 divisor in initData, so the arc and the percent text
        // agree.
        colorArcProgressBar.setMaxValues(5000);

        tv_metre = getViewById(R.id.tv_metre);
        tv_step_pro = getViewById(R.id.tv_step_pro);
        tv_heat = getViewById(R.id.tv_heat);


        getViewById(R.id.banner_sport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAct(Constant.sportTabCode, false);
            }
        });

        getViewById(R.id.banner_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAct(Constant.TYPE_sportNewsSingle, true);
            }
        });

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on resume picks up steps added while another screen was in front, such as
        // sport task rewards.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventProgressInfo event) {
        if (event != null) {
            try {
                // The event only triggers the redraw; the count is re-read from storage, not taken
                // from the event.
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initData() {
        // Exceptions thrown here, for example when no activity is attached, are printed, and the
        // labels keep their old values.
        try {
            int todayStep = StoreStepNumUtil.initStepNum(getActivity(), 0);
            colorArcProgressBar.setCurrentValues(todayStep);
            tv_metre.setText("" + StringUtilMy.getMetre(todayStep));
            tv_heat.setText("" + StringUtilMy.getHeat(todayStep));

            // The int cast truncates, so 4999 steps show 99% and 5000 is the first count that
            // shows 100%.
            int pro = (int) (100 * ((float) todayStep / (float) 5000));
            tv_step_pro.setText(pro + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onUserVisible() {

    }


    // 进入运动模块， isShowHeader = false, 跳入新闻模块  isShowHeader = true
    public void jumpAct(int actType, boolean isShowHeader) {
        Intent intent = new Intent(getActivity(), ActFrag.class);
        intent.putExtra("type", actType);
        intent.putExtra("isShowHeader", isShowHeader);
        LogUtil.e("跳转之前isShowHeader= " + isShowHeader);
        startActivity(intent);
    }
}
