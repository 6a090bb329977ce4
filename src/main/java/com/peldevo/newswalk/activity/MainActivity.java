/*
 * Builds the home screen as a bottom navigation bar whose tabs come from the default tab list,
 * with one page per tab. Every candidate page is created up front; initFragment maps each tab code
 * to one of them, stores it in the fragments array at the tab's position and adds a menu item
 * whose id is that same position. Only the first page is added at start; selecting an item hides
 * the page at lastfragment and shows the chosen one, adding it on first use, then posts a pause
 * event telling video pages whether the video tab is now in front. With one tab the bar is hidden,
 * and with no tabs the news page is shown alone.
 */
package com.peldevo.newswalk.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.fragment.AnswerFragment;
import com.peldevo.newswalk.fragment.FragMine;
import com.peldevo.newswalk.fragment.FragRecord;
import com.peldevo.newswalk.fragment.FragSport;
import com.peldevo.newswalk.fragment.FragStepAndNews;
import com.peldevo.newswalk.fragment.FragStepChallenge;
import com.peldevo.newswalk.fragment.FragZaoqi;
import com.peldevo.newswalk.fragment.FragZouzou;
import com.peldevo.newswalk.fragment.H5NewsFragTab;
import com.peldevo.newswalk.fragment.H5VideoFragTab;
import com.peldevo.newswalk.fragment.TaskCFraNew;
import com.peldevo.newswalk.fragment.TaskCFrag;
import com.peldevo.newswalk.listener.EventLittleVPause;
import com.peldevo.newswalk.model.TabBean;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    private FragMine fragMine;  //我的界面
    private H5NewsFragTab bdZixunFragment;  // 百度新闻
    private H5VideoFragTab videoFragment;   // 视频
    private TaskCFrag taskCFrag;  // 赚钱页面
    private FragZouzou fragStepReport;  // 步数排行榜
    private FragSport fragSport; // 体育热点
    private FragZaoqi fragZaoQi; // 早起返现
    private FragStepChallenge fragStepChallenge; //挑战步数淘宝风格
    private FragRecord fragRecord;  // 运动记录页面
    private FragStepAndNews fragStepAndNews; //左边步数，右边热点
    private TaskCFraNew taskCFraNew;  // 赚钱页面淘宝界面风格
    private AnswerFragment answerFragment;  // 答题

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 初始化fragment
        initFragment();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setStatusBar() {
        setStatusBarFullTransparent();
    }

    /**
     * Indexed by menu item id, since each item is added with its tab position as id; stays null
     * when the tab list is empty, which makes switchFragment do nothing.
     */
    private Fragment[] fragments;
    /**
     * Position of the page now shown; starts at 0 because fragments[0] is the one added at start.
     */
    private int lastfragment = 0;
    RelativeLayout layout_home_menuView;
    BottomNavigationView bottomNavigation;

    public void initFragment() {
        // Pages restored after a recreation are dropped, since the new ones below take their place.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            restored.remove(page);
        }
        restored.commit();
        layout_home_menuView = findViewById(R.id.layout_home_menuView);
        bdZixunFragment = new H5NewsFragTab();// 百度新闻Fragment
        videoFragment = new H5VideoFragTab();// 视频
        taskCFrag = new TaskCFrag();   // 赚钱页面
        taskCFraNew = new TaskCFraNew();   // 赚钱页面, 淘宝风格
        fragStepReport = new FragZouzou();  // 步数
        fragMine = new FragMine(); // 我的
        fragSport = new FragSport(); // 体育
        fragZaoQi = new FragZaoqi(); // 早起返现
        fragStepChallenge = new FragStepChallenge();   // 挑战步数 淘宝风格
        fragRecord = new FragRecord(); // 运动记录
        fragStepAndNews = new FragStepAndNews();   //左边步数，右边热点
        answerFragment = new AnswerFragment(); // 答题

        List<TabBean> tabList = AdConfigUtil.initDefaultTab();
        bottomNavigation = findViewById(R.id.home_menuView);
        bottomNavigation.setItemIconTintList(null); // 不再使用tint
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Labels are shown for every item regardless of how many tabs there are.
        bottomNavigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        if (tabList != null && tabList.size() > 0) {
            // A single tab needs no bar, so the whole menu container is hidden while the one page
            // still fills the container.
            if (tabList.size() > 1) {
                layout_home_menuView.setVisibility(View.VISIBLE);
            } else {
                layout_home_menuView.setVisibility(View.GONE);
            }
            // Sized to the tab list; a slot stays null when its tab code matches none of the
            // branches below.
            fragments = new Fragment[tabList.size()];
            for (int i = 0; i < tabList.size(); i++) {
                TabBean tabBean = tabList.get(i);
                int tab_code = tabBean.getTab_code();
                String name = tabBean.getName();
                // Each branch adds an item with group 0 and both id and order equal to i, then
                // fetches it back by index i to set its icon; several tab kinds share the walking
                // icon.
                if (tab_code == Constant.newsTabCode) {
                    // 资讯
                    fragments[i] = bdZixunFragment;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_home_selector);
                } else if (tab_code == Constant.videoTabCode) {
                    // 视频
                    fragments[i] = videoFragment;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_news_selector);
                } else if (tab_code == Constant.taskTabCode) {
                    // 任务
                    fragments[i] = taskCFrag;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_home_selector);
                } else if (tab_code == Constant.taskWalkNewTabCode) {
                    // 任务-新版 淘宝风格
                    fragments[i] = taskCFraNew;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                } else if (tab_code == Constant.mineTabCode) {
                    // 我的
                    fragments[i] = fragMine;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_me_selector);
                } else if (tab_code == Constant.zouzouTabCode) {
                    // 走走
                    fragments[i] = fragStepReport;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                } else if (tab_code == Constant.sportTabCode) {
                    // 体育
                    fragments[i] = fragSport;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                } else if (tab_code == Constant.stepTabCode) {
                    // 挑战步数
                    fragments[i] = fragStepChallenge;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                } else if (tab_code == Constant.ZaoqiTabCode) {
                    // 早起返现
                    fragments[i] = fragZaoQi;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                } else if (tab_code == Constant.recordTabCode) {
                    // 运动记录
                    fragments[i] = fragRecord;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                } else if (tab_code == Constant.sportNewsTabCode) {
                    // 左边步数，右边热点
                    fragments[i] = fragStepAndNews;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                } else if (tab_code == Constant.answerTabCode) {
                    // 答题页面
                    fragments[i] = answerFragment;
                    bottomNavigation.getMenu().add(0, i, i, "" + name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().getItem(i).setIcon(R.drawable.menu_walk_selector);
                }
            }
            // Only the first tab's page is added now; the rest are added on first selection in
            // switchFragment, so their views are not built until then.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragments[0])
                    .commit();
        } else {
            // Example: an empty tab list leaves fragments null, hides the bar and shows the news
            // page alone, so no tab switch can happen.
            layout_home_menuView.setVisibility(View.GONE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, bdZixunFragment)
                    .commit();
        }
    }


    /**
     * Runs on each tab tap; the true return marks the tapped item as selected even when it is the
     * current one or switching threw.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int id = item.getItemId();
            // 记录最后一次选中了那个菜单
            try {
                // Reselecting the current tab does nothing, so no pause event is repeated.
                if (lastfragment != id) {
                    switchFragment(lastfragment, id);
                    // switchFragment catches its own exceptions, so lastfragment is updated even
                    // if the switch itself failed.
                    lastfragment = id;
                    // Compared with a fixed position rather than a tab code, so the event carries
                    // 1 only when the tapped item's index equals Constant.videoTabPosition; every
                    // other switch posts 0.
                    if (id == Constant.videoTabPosition) {
                        // 如果是视频界面
                        EventBus.getDefault().post(new EventLittleVPause(1));
                    } else {
                        EventBus.getDefault().post(new EventLittleVPause(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    /**
     * 切换Fragment
     *
     * @param lastfragment 第几个Fragment
     * @param index        第几个Fragment
     */
    private void switchFragment(int lastfragment, int index) {
        // The parameter lastfragment shadows the field of the same name; the caller passes the
        // field's current value.
        try {
            if (fragments != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Pages are hidden rather than removed, so each keeps its state and views while
                // another tab is in front.
                transaction.hide(fragments[lastfragment]);//隐藏上个Fragment
                try {
                    // Adding only once keeps a page from being put in the container twice, which
                    // the fragment manager rejects.
                    if (fragments[index].isAdded() == false) {
                        transaction.add(R.id.fragment_container, fragments[index]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // commitAllowingStateLoss lets a tap after the activity state is saved still
                // switch pages instead of throwing; the switch may then be lost if the activity is
                // recreated.
                transaction.show(fragments[index]).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
