/*
 * Hosts a two-tab video screen. Index 0 is an H5FragNews web list and index 1 is an
 * H5FragLittleVideo page, built from the first two default video channels. select switches pages
 * through changeFragment, refreshes the little-video page when it is chosen, and then always sends
 * it a pause event tagged with the chosen index. EventLittleVPause events are also delivered on
 * the main thread and forwarded only while tab 1 is current.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.ChannelNewsSelfAdapter;
import com.peldevo.newswalk.listener.EventLittleVPause;
import com.peldevo.newswalk.model.NewsBean;
import com.peldevo.newswalk.util.DataUtil;
import com.peldevo.newswalk.util.LogUtil;
import com.liuyk.widget.HorizontalNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 用h5的视频列表
 */
public class H5VideoFragTab extends BaseFragment implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    HorizontalNavigationBar mHorizontalNavigationBar;
    ChannelNewsSelfAdapter adapter;

    RelativeLayout parentLayout;

    private boolean init = false;
    H5FragLittleVideo h5FragLittleVideo;
    H5FragNews h5FragVideo;
    /**
     * Typed as Fragment because the two pages are different classes; it is null until initTabView
     * shows the first page.
     */
    Fragment nowFragment; //当前显示的Fragment

    List<NewsBean.Classify> list = new ArrayList<>();

    private int currentIndex =0;


    @Override
    protected void initView(ViewGroup vg_header, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_video,vg_header);
        init = true;
        initData();
        initTabView();
    }

    @Override
    protected void onUserVisible() { }

    @Override
    protected void processLogic(Bundle savedInstanceState) { }
    @Override
    protected void setListener() { }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLittleVPause event) {
        try {
            // currentIndex comes from select, so events that arrive while tab 0 is shown are
            // ignored.
            if (currentIndex == 1) { //当前在小视频栏目时才暂停
                stopLittleVideo(event);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopLittleVideo(EventLittleVPause event) {
        // The page may be null only if initData has not run.
        if (h5FragLittleVideo !=null){
            h5FragLittleVideo.webVideoPause(event);
        }

    }

    public void initData() {
        List<NewsBean.Classify> list = DataUtil.initDefaultVideoTab(getActivity());
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        //初始化所有的Frag列表
        this.list.get(0).isSelect = true;
        NewsBean.Classify classifyVideo = this.list.get(0);
        h5FragVideo =  new H5FragNews();
        Bundle bundleFirst = new Bundle();
        bundleFirst.putInt("position", 0);
        bundleFirst.putInt("channelId", classifyVideo.getClassify_id());
        // Unlike the url, the name is stored without the "" prefix, so it can be null.
        bundleFirst.putString("channelName",classifyVideo.getClassify_name());
        bundleFirst.putString("url",""+classifyVideo.getH5Url());
        h5FragVideo.setArguments(bundleFirst);


        NewsBean.Classify classifyShort = this.list.get(1);
        h5FragLittleVideo =  new H5FragLittleVideo();
        Bundle bundleSecond = new Bundle();
        bundleSecond.putInt("position", 1);
        bundleSecond.putInt("channelId", classifyShort.getClassify_id());
        bundleSecond.putString("channelName",classifyShort.getClassify_name());
        bundleSecond.putString("url",""+classifyShort.getH5Url());
        h5FragLittleVideo.setArguments(bundleSecond);


        //初始化所有的Frag列表--end
    }

    public void initTabView() {
        try {
            parentLayout = getViewById(R.id.parent_cpuadview);
            mHorizontalNavigationBar = getViewById(R.id.horizontal_navigation);
            mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
            adapter = new ChannelNewsSelfAdapter();
            adapter.setItems(list);
            mHorizontalNavigationBar.setAdapter(adapter);
            mHorizontalNavigationBar.setCurrentChannelItem(0);
            currentIndex =0;
            // nowFragment is null here on first run, so the video page is added with nothing to
            // hide.
            changeFragment(nowFragment, h5FragVideo);
            //延时设置NavigationBar显示的第一个按钮点击样式
            Handler handle = new Handler();
            handle.postDelayed( new Runnable() {
                @Override
                public void run() {
                    adapter.clickItem(0);
                }

            } , 10);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void select(int position) {
        LogUtil.e("点击了==" + position);
        try {
            currentIndex =position;
            adapter.clickItem(position);
            if (position == 0) {
                changeFragment(nowFragment, h5FragVideo);
            }
            else if (position == 1) {
                changeFragment(nowFragment, h5FragLittleVideo);
                // commit() is asynchronous, so on the first selection refreshData runs before the
                // page has been attached.
                h5FragLittleVideo.refreshData();
            }
            // The pause event carries the chosen index: 0 when the video tab is picked, 1
            // otherwise.
            if (position == 0){
                stopLittleVideo(new EventLittleVPause(0));
            }else {
                stopLittleVideo(new EventLittleVPause(1));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void changeFragment(Fragment old, Fragment channelPage) {
        try {
            if (nowFragment != channelPage) {
                nowFragment = channelPage;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Same hide/add/show logic as the news tab. A page is added on its first selection and
            // only shown afterwards.
            if(!channelPage.isAdded()){     // 先判断是否被add过
                if (old != null) {
                    transaction.hide(old).add(R.id.parent_cpuadview, channelPage).commit();
                } else {
                    transaction.add(R.id.parent_cpuadview, channelPage).commit();
                }
            } else if (old != null) {
                transaction.hide(old).show(channelPage).commit();
            } else {
                transaction.show(channelPage).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
