/*
 * Shows a step count and a progress bar on a walking screen, and keeps that count growing from a
 * periodic poller. On the first view creation it labels the bar, loads a starting count, draws it
 * and starts StatiPollMgrWalk, which sends increments to the handler. Each increment is added to
 * currentStepNum, redrawn and posted on EventBus as an EventProgressInfo. Tapping either of two
 * bubble images shows a video ad. The poller is stopped in onDestroy.
 */
package com.peldevo.newswalk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adutil.ShowVideoUtil;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.listener.VideoAdListener;
import com.peldevo.newswalk.util.StatiPollMgrWalk;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.widget.NounProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WalkFragment extends Fragment {
    private View view;
    private boolean init = false;
    private Context mContext;
    private NounProgressBar noun_progress;
    private TextView iv_stepnum_home;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the poller so it no longer posts increments to this fragment's handler once the
        // fragment is gone.
        stopTimer();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView returns the same view
        // instead of inflating a new one.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_walk, container, false);
        }
        // The init flag keeps binding, click listeners and the timer start to a single run, even
        // when the cached view is returned again.
        if (!init) {
            initView();
        }
        return view;
    }

    private void initView() {
        init = true;
        // Both views must be looked up before setData and initData, which read noun_progress and
        // iv_stepnum_home.
        noun_progress = view.findViewById(R.id.odometerView);
        iv_stepnum_home = view.findViewById(R.id.iv_stepnum_home);
        setData();
        initData();
        ImageView bubbleView2 = view.findViewById(R.id.bubbleView2);
        ImageView bubbleView3 = view.findViewById(R.id.bubbleView3);
        bubbleView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent();
            }
        });
        bubbleView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent();
            }
        });

    }

    /**
     * A new ShowVideoUtil is built on every tap, and every callback is empty, so the outcome of
     * the ad does not change the step count or the screen.
     */
    public void clickEvent() {
        ShowVideoUtil showVideoUtil = new ShowVideoUtil(getActivity());
        showVideoUtil.setVideoAdListener(new VideoAdListener() {
            @Override
            public void loadSuccess() {

            }

            @Override
            public void loadFail() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void videoClose() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void videoComplete() {

            }

            @Override
            public void videoReward() {

            }
        });
        showVideoUtil.showVideoAd();
    }

    private void initData() {
        // Seeds the running total from StoreStepNumUtil with 0 as the second argument, draws it,
        // then starts polling for increments.
        currentStepNum = StoreStepNumUtil.initStepNum(getActivity(), 0);
        updateStepProcess();
        startTimer();
    }

    private void setData() {
        // Five evenly spaced labels, 1500 apart; the top label of 6000 matches the divisor in
        // initNounData, so a full bar lines up with the last label.
        List<String> mDatas = new ArrayList<>();
        mDatas.add("0");
        mDatas.add("1500");
        mDatas.add("3000");
        mDatas.add("4500");
        mDatas.add("6000");
        noun_progress.setDatas(mDatas);
    }

    /**
     * Current poller; null before startTimer and after stopTimer.
     */
    StatiPollMgrWalk statiPollMgr;
    /**
     * Redraws first, then broadcasts the new total; any exception is printed instead of thrown, so
     * a failure does not reach the handler or initData.
     */
    private void updateStepProcess() {
        try {
            initNounData(currentStepNum);
            EventBus.getDefault().post(new EventProgressInfo(currentStepNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Running total, replaced in initData and then increased only by the handler.
     */
    int currentStepNum = 0;



    /**
     * Messages with what == 1 carry an int increment in obj; other codes are ignored. For example,
     * a total of 1200 plus an obj of 300 gives 1500, which draws a bar at 25.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        int num = (int) msg.obj;
                        currentStepNum =currentStepNum + num;
                        updateStepProcess();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Stops any existing poller first, so only one poller posts to the handler at a time, then
     * starts a new one with 60 * 1000 = 60000.
     */
    public void startTimer() {
        try {
            stopTimer();
            statiPollMgr = new StatiPollMgrWalk(getActivity(), handler);
            statiPollMgr.start(60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void stopTimer() {
        try {
            // Nulling the field makes repeated calls no-ops, so both startTimer and onDestroy can
            // call this.
            if (statiPollMgr != null) {
                statiPollMgr.stop();
                statiPollMgr = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initNounData(int stepNum) {
        // A count of zero or less leaves the text and the bar as they were.
        if (stepNum > 0) {
            try {
                iv_stepnum_home.setText(stepNum + "");
                // progress as a percentage of the 6000-step goal
                int num = (int) (stepNum * 100f / 6000f);
                // The cast truncates, and the result is kept in 0..100. For example, 59 steps
                // gives 0.98, which becomes 0; 4500 gives 75; 9000 gives 150, which is capped to
                // 100.
                if (num > 100) {
                    num = 100;
                } else if (num < 0) {
                    num = 0;
                }
                noun_progress.setProgress(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
