/*
 * Robolectric tests of ActFrag, which hosts one fragment chosen by the intent's type extra and
 * shows or hides its header by the isShowHeader extra. The open helper builds that intent and
 * starts the activity through the base class, which runs the main looper for 100 ms. The sport
 * code gives the task-list fragment without a header; another type, or none, gives the sports news
 * web page.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.activity.ActFrag;
import com.peldevo.newswalk.constants.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The one-fragment screen. */
public class ActFragTest extends AppTestBase {

    /**
     * A null argument leaves its extra out, so tests can check what the activity does by default.
     */
    private ActFrag open(Integer type, Boolean showHeader) {
        Intent intent = new Intent(app, ActFrag.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        if (showHeader != null) {
            intent.putExtra("isShowHeader", showHeader);
        }
        return start(ActFrag.class, intent);
    }

    @Test
    public void sportCodeShowsTheTaskListWithoutHeader() {
        ActFrag act = open(Constant.sportTabCode, false);
        assertEquals("FragSport", shownFragment(act).getClass().getSimpleName());
        RecyclerView list = act.findViewById(R.id.ry_sportlist);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, act.findViewById(R.id.rl_bg).getVisibility());

        // After recreation exactly one fragment must exist, so the fragment restored from saved
        // state is not joined by a newly added copy.
        ActFrag recreated = Robolectric.buildActivity(ActFrag.class, act.getIntent()).setup().recreate().get();
        idle(100);
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void otherTypesShowSportsNewsWithHeader_closeAndBackFinish() {
        for (Integer type : new Integer[]{Constant.TYPE_sportNewsSingle, null}) {
            ActFrag act = open(type, true);
            assertEquals("H5FragNews", shownFragment(act).getClass().getSimpleName());
            WebView web = act.findViewById(R.id.webview_x5);
            assertEquals("https://cpu.baidu.com/1002/fb614c35?scid=99833", shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, act.findViewById(R.id.rl_bg).getVisibility());
            assertEquals("体育热点", ((TextView) act.findViewById(R.id.tv_activity_title)).getText().toString());
            // With no type the back arrow is tapped, and with the single-news type the close
            // button; either must finish the activity.
            act.findViewById(type == null ? R.id.iv_back : R.id.iv_close).performClick();
            assertTrue(act.isFinishing());
        }
        // Without the isShowHeader extra the header stays hidden, so showing it needs an explicit
        // true.
        assertEquals(View.GONE, open(Constant.TYPE_sportNewsSingle, null).findViewById(R.id.rl_bg).getVisibility());
    }
}
