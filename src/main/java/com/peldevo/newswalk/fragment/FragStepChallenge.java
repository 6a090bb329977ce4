/*
 * Sign-up card for the next day's step challenge. It reads the saved sign-up flag, then shows a
 * participant count and a coin pool of ten coins per participant. The first tap saves the sign-up
 * and adds one to the count. The counts are fixed numbers in this class, and the saved flag is the
 * only state kept between views.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.StoreChanllegeSignStatus;
import com.peldevo.newswalk.util.StringUtilMy;

public class FragStepChallenge extends BaseFragment {

    ViewGroup layout_pay;
    TextView tv_date;
    TextView tv_status;
    TextView tv_num_title;
    TextView tv_signstatus_desc;

    TextView tv_coin;
    /**
     * initView always overwrites this with 84 or 85, depending on the saved flag.
     */
    int peopleNum = 84;

    /**
     * Read from StoreChanllegeSignStatus when the view is made, so a sign-up of today is kept.
     */
    boolean signStatus = false;


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_chanllege, container);

        tv_coin = getViewById(R.id.tv_coin);
        tv_date = getViewById(R.id.tv_date);
        tv_status = getViewById(R.id.tv_status);
        tv_num_title = getViewById(R.id.tv_num_title);
        tv_signstatus_desc = getViewById(R.id.tv_signstatus_desc);
        signStatus = StoreChanllegeSignStatus.getSignStatus(getActivity());
        String day = StringUtilMy.getDay(System.currentTimeMillis());
        tv_date.setText(day + "期");

        layout_pay = getViewById(R.id.layout_pay);
        layout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once signStatus is true, taps do nothing, so the count can rise at most once per
                // view.
                if (!signStatus) {
                    layout_pay.setBackgroundResource(R.drawable.shape_circle_gray);
                    signStatus = true;
                    StoreChanllegeSignStatus.storeZaoQiStatue(getActivity());
                    Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();
                    tv_signstatus_desc.setText("已报名");
                    // Example: 84 becomes 85 and the pool reads 850.
                    peopleNum = peopleNum + 1;
                    tv_coin.setText("" + (peopleNum * 10));
                    tv_num_title.setText(peopleNum + "人已参加");
                    tv_status.setText("已报名");
                }
            }
        });


        // A saved sign-up shows 85, the same number a tap on this screen would produce from 84.
        if (signStatus) {
            peopleNum = 85;
            layout_pay.setBackgroundResource(R.drawable.shape_circle_gray);
            tv_status.setText("已报名");
            tv_signstatus_desc.setText("已报名");
        } else {
            peopleNum = 84;
            layout_pay.setBackgroundResource(R.drawable.shape_circle_blue);
            tv_status.setText("未报名");
            tv_signstatus_desc.setText("支付10金币参加明日比赛");
        }
        // Multiplication binds before string concatenation, so this prints 840 or 850 and not the
        // two numbers joined.
        tv_coin.setText("" + peopleNum * 10);
        tv_num_title.setText(peopleNum + "人已参加");


    }

    @Override
    protected void onUserVisible() {

    }
}
