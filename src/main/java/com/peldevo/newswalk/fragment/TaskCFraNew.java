/*
 * Builds the task page: a pull-to-refresh layout, a WalkFragment child in the top container and a
 * list of sport tasks below it. The task list comes from AdConfigUtil and is shown through
 * SportListAdapter. When the adapter reports a claimed task, the task is marked with status 4 and
 * the list is redrawn. The list state is then stored, a reward toast is shown and the task's step
 * reward is added.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.SportListAdapter;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.widget.ToastUtilCoin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务页面
 */


public class TaskCFraNew extends BaseFragment {

    WalkFragment fragWalk; //计步页面
    SportListAdapter sportAdapter;
    RecyclerView ry_sportlist;
    private SmartRefreshLayout mRefreshView;


    List<SportBean> sportList = new ArrayList<>();


    @Override
    protected void initView(ViewGroup vg_header, Bundle savedInstanceState) {
        setContentView(R.layout.frag_task_sport,vg_header);
        mRefreshView = getViewById(R.id.refresh_view);

        mRefreshView.setRefreshHeader(new ClassicsHeader(mActivity));
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh ends at once and nothing is reloaded, so pulling only plays the
                // header animation.
                mRefreshView.finishRefresh();
            }
        });
        // Adds a WalkFragment into home_fragment_container unless one is there already.
        showWalkFrag();
        initSportData();
    }


    @Override
    protected void onUserVisible() { }
    @Override
    protected void processLogic(Bundle savedInstanceState) { }
    @Override
    protected void setListener() { }

    public void showWalkFrag() {
        try {
            // After the activity is recreated, the restored walk fragment is kept.
            fragWalk = (WalkFragment) getChildFragmentManager().findFragmentById(R.id.home_fragment_container);
            if (fragWalk == null) {
                fragWalk = new WalkFragment();
                // commit() is asynchronous, so fragWalk is set but not yet attached when this
                // method returns.
                getChildFragmentManager().beginTransaction().add(R.id.home_fragment_container, fragWalk).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initSportData() {
        // The list is replaced by a new one from AdConfigUtil, and this same object goes to the
        // adapter and later to storeSportTask.
        sportList = AdConfigUtil.initSportList(getActivity());
        ry_sportlist=getViewById(R.id.ry_sportlist);
        // Fixed size tells RecyclerView that item changes do not change its own size, so it skips
        // a full relayout.
        ry_sportlist.setHasFixedSize(true);
        ry_sportlist.setNestedScrollingEnabled(false); //关闭嵌套滚动，不然滑动会卡顿
        ry_sportlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        sportAdapter=new SportListAdapter(getActivity(),sportList);
        sportAdapter.setCallBackListener(new SportListAdapter.clickCallBackListener() {
            @Override
            public void onAddStep(SportBean sportBean, int position) {
                // The status is set before notifyDataSetChanged so the redraw already shows the
                // claimed state. Storage and the step reward follow in that order.
                sportBean.setTask_status(4);
                sportAdapter.notifyDataSetChanged();
                StoreSportTask.storeSportTask(getActivity(), sportBean.getTaskId(),-1L, sportList);
                ToastUtilCoin.showImageToas(getActivity(), "+" + sportBean.getStepAddNum());
                StoreStepNumUtil.addStep(getActivity(),sportBean.getStepAddNum());
            }
        });
        ry_sportlist.setAdapter(sportAdapter);
        Log.e("aaa","sportList=="+sportList.size());
    }

}
