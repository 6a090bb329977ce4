/*
 * Robolectric tests of the news and video tabs in MainActivity, each a horizontal bar of channels
 * above child fragments with one web-view page per channel. The helpers find a channel button by
 * position, the visible page in the tab's child fragment manager, and that page's web view.
 * Expected names and URLs come from DataUtil's default tab lists, so the tests follow those lists
 * rather than fixed values.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.liuyk.widget.HorizontalNavigationItemView;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.model.NewsBean;
import com.peldevo.newswalk.util.DataUtil;

import org.junit.Test;

import java.util.List;

/** The news channels and the video channels. */
public class ChannelsTest extends AppTestBase {

    private static HorizontalNavigationItemView channel(Fragment tab, int position) {
        // The channel items are not direct children of the bar but sit in its single inner row, so
        // the position indexes that row.
        ViewGroup row = (ViewGroup) ((ViewGroup) tab.requireView().findViewById(R.id.horizontal_navigation)).getChildAt(0);
        return (HorizontalNavigationItemView) row.getChildAt(position);
    }

    /** The channel page shown in the tab, and its web view. */
    private static Fragment shownPage(Fragment tab) {
        // Pages are hidden rather than removed when the channel changes, so visibility, not
        // presence, marks the shown page; null if none is visible.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page;
            }
        }
        return null;
    }

    private static WebView web(Fragment page) {
        return page.requireView().findViewById(R.id.webview_x5);
    }

    @Test
    public void newsChannels_firstLoads_barAndMorePopupSwitchPages() {
        MainActivity main = start(MainActivity.class);
        Fragment tab = shownFragment(main);
        // With no saved tab list, the news tab uses these default channels.
        List<NewsBean.Classify> channels = DataUtil.initDefaultNewsTab(main);
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i).getClassify_name(), channel(tab, i).getText().toString());
        }
        assertTrue(channel(tab, 0).isChecked());
        Fragment first = shownPage(tab);
        assertEquals(channels.get(0).getH5Url(), shadowOf(web(first)).getLastLoadedUrl());

        channel(tab, 2).performClick();
        idle(100);
        assertTrue(channel(tab, 2).isChecked());
        assertFalse(channel(tab, 0).isChecked());
        assertTrue(first.isHidden());
        assertEquals(channels.get(2).getH5Url(), shadowOf(web(shownPage(tab))).getLastLoadedUrl());

        tab.requireView().findViewById(R.id.img_channel_more).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = (RecyclerView) popup.getContentView();
        assertEquals(channels.size(), list.getAdapter().getItemCount());
        // The popup's list is never laid out in the test, so it is measured and laid out by hand,
        // 1080 px wide and at most 1000 px tall; without this no view holders exist and the lookup
        // below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Choosing position 4 in the popup must close it and check the same position in the bar.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle(100);
        assertFalse(popup.isShowing());
        assertTrue(channel(tab, 4).isChecked());
        assertEquals(channels.get(4).getH5Url(), shadowOf(web(shownPage(tab))).getLastLoadedUrl());
    }

    @Test
    public void newsPage_ownLinksLoadInPlace_othersOpenDetail_errorReloads() {
        MainActivity main = start(MainActivity.class);
        WebView webView = web(shownPage(shownFragment(main)));
        String home = DataUtil.initDefaultNewsTab(main).get(0).getH5Url();
        // A URL that extends the channel's own URL is handled (true) and loaded in the same web
        // view, and no activity is started.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, home + "&page=2"));
        assertEquals(home + "&page=2", shadowOf(webView).getLastLoadedUrl());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // A link to another host instead opens NewsH5DetailAct.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/story");
        assertEquals(NewsH5DetailAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // onReceivedError is called directly; the error layout sits in the web view's parent, not
        // inside the web view.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", home);
        View error = ((View) webView.getParent()).findViewById(R.id.ll_error_page_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void videoChannels_littleVideoResumesAndPauses() {
        MainActivity main = start(MainActivity.class);
        tapTab(main, Constant.videoTabPosition);
        Fragment tab = shownFragment(main);
        assertEquals("视频", channel(tab, 0).getText().toString());
        assertEquals("小视频", channel(tab, 1).getText().toString());

        channel(tab, 1).performClick();
        idle(100);
        WebView little = web(shownPage(tab));
        assertEquals(DataUtil.initDefaultVideoTab(main).get(1).getH5Url(), shadowOf(little).getLastLoadedUrl());
        channel(tab, 0).performClick();
        idle(100);
        // Switching away from the little-video channel pauses its web view, and it is not resumed
        // until that channel is shown again.
        assertTrue(shadowOf(little).wasOnPauseCalled());
        assertFalse(shadowOf(little).wasOnResumeCalled());
        channel(tab, 1).performClick();
        idle(100);
        assertTrue(shadowOf(little).wasOnResumeCalled());
    }

    @Test
    public void leavingTheVideoTabPausesTheLittleVideo() {
        MainActivity main = start(MainActivity.class);
        tapTab(main, Constant.videoTabPosition);
        Fragment tab = shownFragment(main);
        channel(tab, 1).performClick();
        idle(100);
        WebView little = web(shownPage(tab));
        // Opening the channel alone does not pause it, so the pause below can only come from
        // leaving the video tab.
        assertFalse(shadowOf(little).wasOnPauseCalled());
        tapTab(main, 0);
        assertTrue(shadowOf(little).wasOnPauseCalled());
    }
}
