package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.ViewGroup;


import com.peldevo.newswalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 任务页面
 */


public class TaskCFrag extends BaseFragment {

    WalkFragment fragWalk; //计步页面

    private SmartRefreshLayout mRefreshView;

    /**
     * This page matches TaskCFraNew but has no sport list.
     */
    @Override
    protected void initView(ViewGroup vg_header, Bundle savedInstanceState) {
        setContentView(R.layout.frag_taskc,vg_header);
        mRefreshView = getViewById(R.id.refresh_view);

        mRefreshView.setRefreshHeader(new ClassicsHeader(mActivity));
        mRefreshView.setEnableLoadMore(false);
        // Pulling down reloads nothing. The refresh finishes at once.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshView.finishRefresh();
            }
        });
        showWalkFrag();
    }


    @Override
    protected void onUserVisible() { }
    @Override
    protected void processLogic(Bundle savedInstanceState) { }
    @Override
    protected void setListener() { }

    /**
     * Adds a WalkFragment to the container unless one is there already. commit() is asynchronous,
     * so a new child appears after this method returns.
     */
    public void showWalkFrag() {
        try {
            // After the activity is recreated, the restored walk fragment is kept.
            fragWalk = (WalkFragment) getChildFragmentManager().findFragmentById(R.id.home_fragment_container);
            if (fragWalk == null) {
                fragWalk = new WalkFragment();
                getChildFragmentManager().beginTransaction().add(R.id.home_fragment_container, fragWalk).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
