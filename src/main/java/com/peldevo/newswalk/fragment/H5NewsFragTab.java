/*
 * Shows a horizontal channel bar above a container and displays one H5FragNews per news channel
 * inside it. initView sets the layout and then calls initData, which fills the channel list from
 * defaults and creates one page per channel. It then calls initTabView, which binds the bar to the
 * list and shows the first page. Bar taps arrive in select and popup picks arrive in
 * selectChannel. Both update currentIndex and the bar highlight, then call changeFragment, which
 * hides the current page and adds or shows the chosen one. Pages are hidden rather than removed,
 * so each keeps its loaded WebView.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.ChannelNewsSelfAdapter;
import com.peldevo.newswalk.model.NewsBean;
import com.peldevo.newswalk.util.DataUtil;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.widget.NewsChannelPopupWindo2;
import com.liuyk.widget.HorizontalNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用h5的新闻列表
 */
public class H5NewsFragTab extends BaseFragment implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    HorizontalNavigationBar mHorizontalNavigationBar;
    ChannelNewsSelfAdapter adapter;

    NewsChannelPopupWindo2 mPopWindow;

    View view_devider;

    RelativeLayout parentLayout;

    private boolean init = false;
    H5FragNews nowFragment;

    /**
     * Channels in tab order. A channel's index here is also its page's index in channelPages and
     * its position in the bar.
     */
    List<NewsBean.Classify> list = new ArrayList<>();
    private ArrayList<H5FragNews> channelPages = new ArrayList<>(); //代表所有的新闻Frag

    private int currentIndex =0;


    @Override
    protected void initView(ViewGroup vg_header, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_news_self,vg_header);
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


    /**
     * If the default tabs are null or empty, the old list is kept. channelPages is never cleared
     * here, so each call appends another set of fragments.
     */
    public void initData() {
        // The local list shadows the field, and this.list below refers to the field.
        List<NewsBean.Classify> list = DataUtil.initDefaultNewsTab(getActivity());
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        //初始化所有的Frag列表
        for (int i = 0; i < this.list.size(); i++) {
            try {
                // Only the first channel is marked selected; isSelect on the other channels is
                // left unchanged.
                if (i == 0) {
                    this.list.get(0).isSelect = true;
                }
                NewsBean.Classify classify = this.list.get(i);
                H5FragNews tempFragment =  new H5FragNews();
                Bundle bundleFirst = new Bundle();
                bundleFirst.putInt("position", i);
                bundleFirst.putInt("channelId", classify.getClassify_id());
                // Prefixing "" turns a null name or url into the text "null" instead of storing
                // null.
                bundleFirst.putString("channelName",""+classify.getClassify_name());
                bundleFirst.putString("url",""+classify.getH5Url());
                tempFragment.setArguments(bundleFirst);
                channelPages.add(tempFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //选择了隐藏栏目的某个栏目
    public void selectChannel(int position) {
        try {
            mHorizontalNavigationBar.setCurrentChannelItem(position);
            // A popup that is still open is dismissed once a channel is picked from it.
            if (mPopWindow != null && mPopWindow.isShowing()){
                mPopWindow.dismiss();
            }
            try {
                LogUtil.e("channel==" +list.get(position).toString());
                currentIndex = position;
                adapter.clickItem(position);
                mHorizontalNavigationBar.setCurrentChannelItem(position);
                // A position with no page still moves the highlight, but the visible page does not
                // change.
                if (position < channelPages.size()) {
                    H5FragNews channelPage = channelPages.get(position);
                    changeFragment(nowFragment, channelPage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initTabView() {
        try {
            view_devider = getViewById(R.id.view_devider);

            ImageView img_channel_more = getViewById(R.id.img_channel_more);
            img_channel_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new popup with the shared channel list and this fragment,
                    // and shows it below the divider.
                    mPopWindow = new NewsChannelPopupWindo2(getActivity(), list, H5NewsFragTab.this);
                    mPopWindow.showAsDropDown(view_devider); //显示在当前View的下面

                }
            });
            parentLayout = getViewById(R.id.parent_cpuadview);
            mHorizontalNavigationBar = getViewById(R.id.horizontal_navigation);
            mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
            adapter = new ChannelNewsSelfAdapter();
            adapter.setItems(list);
            mHorizontalNavigationBar.setAdapter(adapter);
            mHorizontalNavigationBar.setCurrentChannelItem(0);
            currentIndex =0;
            // On first run nowFragment is null, so changeFragment only adds page 0 and has nothing
            // to hide.
            if (channelPages.size() > 0) {
                H5FragNews channelPage = channelPages.get(0);
                changeFragment(nowFragment, channelPage);
            }
            //延时设置NavigationBar显示的第一个按钮点击样式
            Handler handle = new Handler();
            // The call is posted with a 10 ms delay instead of being made directly, so it runs
            // after the current main-thread work, including setAdapter above, has finished.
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
        try {
            // currentIndex and the highlight are updated before the page switch, and the same
            // checks as in selectChannel apply.
            currentIndex =position;
            adapter.clickItem(position);
            if (position < channelPages.size()) {
                H5FragNews channelPage = channelPages.get(position);
                changeFragment(nowFragment, channelPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void changeFragment(H5FragNews old, H5FragNews channelPage) {
        try {
            // nowFragment already points at the new page before the transaction. The caller passes
            // the previous page as old, because the argument is evaluated before this call.
            if (nowFragment != channelPage) {
                nowFragment = channelPage;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // For example, tapping channel 2 for the first time hides the current page and adds
            // page 2; tapping it again later only hides and shows. Re-tapping the current tab
            // hides and then shows the same page, so it stays visible.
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
