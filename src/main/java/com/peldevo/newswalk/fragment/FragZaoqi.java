/*
 * Sign-up card for a daily check-in reward pool. It reads the saved sign-up flag, shows a
 * participant count and a pool of ten coins per participant, and on the first tap saves the
 * sign-up and adds one participant. The title carries the current date from StringUtilMy.getDay.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.StoreZaoqiSignStatus;
import com.peldevo.newswalk.util.StringUtilMy;

public class FragZaoqi extends BaseFragment {

    TextView tv_coin;
    TextView tv_join_num;
    ViewGroup layout_sign;
    TextView tv_title;
    TextView tv_signstatus_desc;

    boolean signStatus = false;
    int peopleNum = 210;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_zaoqi, container);

        // The flag is read before the click listener and the initial-state branch, and both of
        // them depend on it.
        signStatus = StoreZaoqiSignStatus.getSignStatus(getActivity());
        layout_sign = getViewById(R.id.layout_sign);
        tv_coin = getViewById(R.id.tv_coin);
        tv_join_num = getViewById(R.id.tv_join_num);
        tv_title = getViewById(R.id.tv_title);
        tv_signstatus_desc = getViewById(R.id.tv_signstatus_desc);

        layout_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the first sign-up, further taps are ignored, so the count rises at most
                // once per view.
                if (!signStatus) {
                    layout_sign.setBackgroundResource(R.drawable.shape_circle_gray);
                    signStatus = true;
                    StoreZaoqiSignStatus.storeZaoQiStatue(getActivity());
                    Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();
                    tv_signstatus_desc.setText("已报名");

                    // Example: 210 becomes 211 and the pool shows 2110.
                    peopleNum = peopleNum + 1;
                    tv_coin.setText("" + (peopleNum * 10));
                    tv_join_num.setText("当前参与打卡人数" + peopleNum);
                }
            }
        });

        // A saved sign-up starts at 211, the same number the tap produces from 210.
        if (signStatus) {
            peopleNum = 211;
            layout_sign.setBackgroundResource(R.drawable.shape_circle_gray);
            tv_signstatus_desc.setText("已报名");
        } else {
            peopleNum = 210;
            layout_sign.setBackgroundResource(R.drawable.shape_circle_red);
            tv_signstatus_desc.setText("点击报名参加");
        }
        // The multiplication is evaluated before the concatenation, giving 2100 or 2110.
        tv_coin.setText("" + peopleNum * 10);
        tv_join_num.setText("当前参与打卡人数" + peopleNum);

        String today = StringUtilMy.getDay(System.currentTimeMillis());
        tv_title.setText(today + "期 瓜分奖励总金额(金币)");


    }

    @Override
    protected void onUserVisible() {

    }
}
