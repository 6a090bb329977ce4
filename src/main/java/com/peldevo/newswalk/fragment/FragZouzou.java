/*
 * Step report screen: Glide loads a drawable into iv_walk, and the step and heat labels are filled
 * first from StoreStepNumUtil and then from each EventProgressInfo's progress value.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevo.newswalk.R;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragZouzou extends BaseFragment {

    TextView tv_step;
    TextView tv_heat;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_stepreport, container);

        ImageView ivWalk = getViewById(R.id.iv_walk);
        tv_step = getViewById(R.id.tv_step);
        tv_heat = getViewById(R.id.tv_heat);


        // Glide ties this load to the activity's lifecycle.
        Glide.with(getActivity()).load(R.drawable.uy).into(ivWalk);

        int todayStep = StoreStepNumUtil.initStepNum(getActivity(), 0);
        tv_step.setText("" + todayStep);
        tv_heat.setText("" + StringUtilMy.getHeat(todayStep));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventProgressInfo event) {
        if (event != null) {
            try {
                // Updates take the count straight from the event rather than re-reading storage,
                // so the labels show whatever number the sender reported.
                int todayStepNum = event.getProgress();
                tv_step.setText("" + todayStepNum);
                tv_heat.setText("" + StringUtilMy.getHeat(todayStepNum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onUserVisible() {

    }
}
