/*
 * Lists sport tasks from AdConfigUtil in a RecyclerView. When the adapter reports a reward tap,
 * the task is marked, the list is saved, a coin toast shows the bonus and the bonus is added to
 * today's stored step count.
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

import java.util.ArrayList;
import java.util.List;

public class FragSport extends BaseFragment {

    RecyclerView ry_sportlist;
    SportListAdapter sportAdapter;
    List<SportBean> sportList = new ArrayList<SportBean>();

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_sport, container);
        initSportData();
    }


    // 任务初始化
    private void initSportData() {
        // The field is replaced by the list from AdConfigUtil, so its empty initial list is only a
        // default. The adapter and StoreSportTask both work on this same instance.
        sportList = AdConfigUtil.initSportList(getActivity());

        ry_sportlist = getViewById(R.id.ry_sportlist);
        ry_sportlist.setHasFixedSize(true);
        ry_sportlist.setNestedScrollingEnabled(false);
        ry_sportlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        sportAdapter = new SportListAdapter(getActivity(), sportList);
        sportAdapter.setCallBackListener(new SportListAdapter.clickCallBackListener() {
            @Override
            public void onAddStep(SportBean sportBean, int position) {
                // The status is changed on the bean held in sportList, so the full refresh redraws
                // that row from the changed item.
                sportBean.setTask_status(4);
                sportAdapter.notifyDataSetChanged();

                // The whole list, now holding the new status, is handed to storage together with
                // the task id.
                StoreSportTask.storeSportTask(getActivity(), sportBean.getTaskId(), -1, sportList);

                ToastUtilCoin.showImageToas(getActivity(), "+" + sportBean.getStepAddNum());
                // The bonus shown in the toast is the amount added. For example, a bean with step
                // add num 500 shows "+500" and raises the stored count by 500.
                StoreStepNumUtil.addStep(getActivity(), sportBean.getStepAddNum());

            }
        });
        ry_sportlist.setAdapter(sportAdapter);
        Log.e("aaa", "sportList==" + sportList.size());

    }

    @Override
    protected void onUserVisible() {

    }

}
