/*
 * Settings screen titled 我的, with rows for an about page, the privacy and user agreements, and the
 * app version. It follows the base class order: initView inflates the layout and starts a banner
 * ad, setListener wires the rows, and processLogic fills in the version label. Every click goes
 * through onClick and is chosen by view id.
 */
package com.peldevo.newswalk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.AboutAct;
import com.peldevo.newswalk.adutil.ShowBannerUtil;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.util.AppUtil;
import com.peldevo.newswalk.util.Px2dpUtil;
import com.peldevo.newswalk.util.Utils;

public class FragMine extends BaseFragment{



    private RelativeLayout mAboutRl,user_rl,privacy_rl, mVersionRl;
    private TextView  mVersionTv;
    private ImageView back_iv;
    private FrameLayout mBannerContainer;

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_set, container);
        mAboutRl = getViewById(R.id.about_rl);
        privacy_rl = getViewById(R.id.privacy_rl);
        user_rl  = getViewById(R.id.user_rl);
        mVersionRl = getViewById(R.id.version_info_exit_layout);
        mVersionTv = getViewById(R.id.version_tv);
        TextView header_title_tv = getViewById(R.id.header_title_tv);
        header_title_tv.setText("我的");
        back_iv = getViewById(R.id.back_iv);
        mBannerContainer = getViewById(R.id.banner_container);

        loadBannerAd();

    }


    private void loadBannerAd(){
        // The width is cast to int before 60 is taken off, so a 360.7 dp screen gives 360 and a
        // banner width of 300.
        int adWidth = (int) Px2dpUtil.getScreenWidthDp(getActivity())-60;
        ShowBannerUtil showBannerUtil = new ShowBannerUtil(getActivity(), mBannerContainer,adWidth,0);
        showBannerUtil.loadBannerPar();

    }

    @Override
    protected void setListener() {
        back_iv.setOnClickListener(this);
        mAboutRl.setOnClickListener(this);
        privacy_rl.setOnClickListener(this);
        user_rl.setOnClickListener(this);
        mVersionRl.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Shows the installed version name with a V in front, so 1.2.0 appears as V1.2.0.
        mVersionTv.setText(String.format("V%s", AppUtil.getAppVersionName(getActivity(),getActivity().getPackageName())));
    }

    @Override
    protected void onUserVisible() {

    }


    /**
     * The back icon is registered as a listener but has no case here, so its clicks reach default
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.about_rl:
                startActivity(new Intent(getActivity(), AboutAct.class));
                break;

            case R.id.privacy_rl:
                // 隐私协议
                Utils.gotoNoHeaderWebActivity(getActivity(),ConstantUrl.LOGIN_YS_URL,false);
                break;

            case R.id.user_rl:
                // 用户协议

                Utils.gotoNoHeaderWebActivity(getActivity(),ConstantUrl.LOGIN_FW_URL,false);
                break;

            case R.id.version_info_exit_layout:
                // The version row shows a fixed "already latest version" toast and queries
                // nothing.
                Toast.makeText(getActivity(),"当前已是最新版本",Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

}
