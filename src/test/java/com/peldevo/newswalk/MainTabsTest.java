/*
 * Drives MainActivity's bottom bar: tests save a tab list as JSON or keep the one the app starts
 * with, start the activity, tap tabs, and check which fragment is shown, how many fragments the
 * manager holds and whether the bar is visible. The first test also records EventLittleVPause
 * actions from the default EventBus, whose subscriber is registered before and unregistered after
 * every test.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.listener.EventLittleVPause;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The main tabs. */
public class MainTabsTest extends AppTestBase {

    public static class PauseEvents {
        public final List<Integer> actions = new ArrayList<>();

        @Subscribe
        public void onEvent(EventLittleVPause event) {
            actions.add(event.getAction());
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty action
     * list.
     */
    private final PauseEvents events = new PauseEvents();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // The default bus outlives the test, so without this an old collector would keep receiving
        // events from later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void tapHidesTheOldFragmentAndShowsTheNew_videoTabPostsOneOthersZero() {
        MainActivity main = start(MainActivity.class);
        // With no saved list the bar is visible, and the default tabs must hold the video page at
        // Constant.videoTabPosition and the mine page at position 4.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_home_menuView).getVisibility());
        Fragment news = shownFragment(main);

        tapTab(main, Constant.videoTabPosition);
        assertEquals("H5VideoFragTab", shownFragment(main).getClass().getSimpleName());
        // Switching hides the old page instead of removing it, which is why the same news instance
        // comes back below.
        assertTrue(news.isHidden());
        tapTab(main, Constant.videoTabPosition);
        tapTab(main, 4);
        assertEquals("FragMine", shownFragment(main).getClass().getSimpleName());
        tapTab(main, 0);
        assertSame(news, shownFragment(main));
        // Three pages visited give three fragments, so the repeated video tap creates nothing new.
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        // Four taps must yield exactly three events, in the order 1, 0, 0, so one of the taps
        // posts nothing.
        assertEquals(List.of(1, 0, 0), events.actions);
    }

    @Test
    public void everyTabCodeReachesItsFragment() {
        int[][] groups = {
                {Constant.zouzouTabCode, Constant.sportTabCode, Constant.stepTabCode, Constant.ZaoqiTabCode, Constant.recordTabCode},
                {Constant.sportNewsTabCode, Constant.taskTabCode, Constant.taskWalkNewTabCode, Constant.answerTabCode, Constant.mineTabCode},
                {Constant.newsTabCode, Constant.videoTabCode}};
        String[][] names = {
                {"FragZouzou", "FragSport", "FragStepChallenge", "FragZaoqi", "FragRecord"},
                {"FragStepAndNews", "TaskCFrag", "TaskCFraNew", "AnswerFragment", "FragMine"},
                {"H5NewsFragTab", "H5VideoFragTab"}};
        for (int g = 0; g < groups.length; g++) {
            StringBuilder json = new StringBuilder("[");
            for (int i = 0; i < groups[g].length; i++) {
                // For a two-code group this builds
                // [{"name":"t0","tab_code":A},{"name":"t1","tab_code":B}]; the names are
                // placeholders and only tab_code picks the page.
                json.append(i == 0 ? "" : ",").append("{\"name\":\"t").append(i).append("\",\"tab_code\":").append(groups[g][i]).append('}');
            }
            saveTabs(json.append(']').toString());
            MainActivity main = start(MainActivity.class);
            assertEquals(groups[g].length, bottomBar(main).getMenu().size());
            for (int i = groups[g].length - 1; i >= 0; i--) {
                tapTab(main, i);
                assertEquals(names[g][i], shownFragment(main).getClass().getSimpleName());
            }
        }
    }

    @Test
    public void oneSavedTabHidesTheBar() {
        saveTabs("[{\"name\":\"我的\",\"tab_code\":" + Constant.mineTabCode + "}]");
        MainActivity main = start(MainActivity.class);
        // A single tab hides the bar, but its page is still shown.
        assertEquals(View.GONE, main.findViewById(R.id.layout_home_menuView).getVisibility());
        assertEquals("FragMine", shownFragment(main).getClass().getSimpleName());
    }

    @Test
    public void emptyOrUnreadableSavedListShowsNewsAlone() {
        // An empty array and text that is not JSON must both fall back to the news page alone,
        // without finishing the activity.
        for (String saved : new String[]{"[]", "not json"}) {
            saveTabs(saved);
            MainActivity main = start(MainActivity.class);
            assertEquals(View.GONE, main.findViewById(R.id.layout_home_menuView).getVisibility());
            assertEquals("H5NewsFragTab", shownFragment(main).getClass().getSimpleName());
            assertEquals(1, main.getSupportFragmentManager().getFragments().size());
            assertFalse(main.isFinishing());
        }
    }
}
