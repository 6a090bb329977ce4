/*
 * Hosts a single page chosen by the "type" intent extra: the sports page when the extra equals the
 * sport tab code, otherwise a web news page with fixed arguments. The optional title bar is shown
 * or hidden by the "isShowHeader" extra, and both the close and back icons finish the activity.
 */
package com.peldevo.newswalk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.fragment.FragSport;
import com.peldevo.newswalk.fragment.H5FragNews;
import com.peldevo.newswalk.util.LogUtil;

public class ActFrag extends BaseActivity {

    /**
     * Read from the intent in initView before initViewTitleBar runs, because that method decides
     * header visibility from it; defaults to hidden.
     */
    boolean isShowHeader = false;
    private TextView tv_activity_title, tv_activity_right;

    @Override
    protected int getLayoutId() {
        return R.layout.act_for_frag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives 0, which falls to the news branch unless 0 equals the sport tab
        // code.
        int tabCode = intent.getIntExtra("type", 0);
        isShowHeader = intent.getBooleanExtra("isShowHeader", false);
        LogUtil.e("跳转之后isShowHeader= " + isShowHeader);
        setStatusBarFullTransparent();
        initViewTitleBar();
        // After a recreation the restored page is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        if (tabCode == Constant.sportTabCode) {
            // tab 体育
            FragSport fragSport = new FragSport();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragSport)
                    .commit();
        } else {
            // 资讯
            H5FragNews fragNews = new H5FragNews();
            Bundle bundle = new Bundle();
            // The news page receives position and channel id -1, a fixed channel name and a fixed
            // feed address through its arguments bundle, which is set before the fragment is
            // added.
            bundle.putInt("position", -1);
            bundle.putInt("channelId", -1);
            bundle.putString("channelName", "体育");
            bundle.putString("url", "https://cpu.baidu.com/1002/fb614c35?scid=99833");
            fragNews.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragNews)
                    .commit();
        }
    }

    public void initViewTitleBar() {
        View statusView = getViewById(R.id.statusbar_view);// 状态栏
        ViewGroup rl_bg = getViewById(R.id.rl_bg);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.light_orange));
        tv_activity_title = getViewById(R.id.tv_activity_title);
        tv_activity_title.setTextColor(getResources().getColor(R.color.white));

        tv_activity_title.setVisibility(View.VISIBLE);
        tv_activity_title.setText("体育热点");
        tv_activity_right = getViewById(R.id.tv_activity_right);
        tv_activity_right.setText("");
        // The status bar spacer and the title bar are shown or hidden together, so they never
        // disagree.
        if (isShowHeader) {
            statusView.setVisibility(View.VISIBLE);
            rl_bg.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
            rl_bg.setVisibility(View.GONE);
        }
        View close = findViewById(R.id.iv_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> finish());
        // Back here only closes the activity; it does not step back inside the hosted page.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}
