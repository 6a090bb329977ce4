/*
 * Checks the step pages inside MainActivity, and ActFrag for a reopened sport list, against counts
 * and task states stored through StoreStepNumUtil and StoreSportTask, advancing time with idle(ms)
 * so timers and countdowns run. Step counts reach the pages in two ways that are tested
 * separately. Pages read the stored count when shown or resumed, and they update live from
 * EventProgressInfo events posted on the default EventBus. Tests that need lifecycle control build
 * the activity with an ActivityController, so they can recreate, pause, resume or destroy it.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.activity.ActFrag;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.fragment.WalkFragment;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.CircleProgress;
import com.peldevo.newswalk.widget.ColorArcProgressBar;
import com.peldevo.newswalk.widget.HistogramView;
import com.peldevo.newswalk.widget.NounProgressBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Step counter, sport tasks, step report, step record, home panel. */
public class StepsTest extends AppTestBase {

    /**
     * Records each EventProgressInfo progress in posting order; the walk test compares the last
     * one.
     */
    public static class StepEvents {
        public final List<Integer> steps = new ArrayList<>();

        @Subscribe
        public void onEvent(EventProgressInfo event) {
            steps.add(event.getProgress());
        }
    }

    @Test
    public void walkCounter_showsTodayAndAddsStepsEveryMinuteUntilDestroyed() {
        // 3000 seeded steps must show as 3000 and as 50 on the odometer bar.
        StoreStepNumUtil.resetOrUpdateStep(app, 3000);
        StepEvents events = new StepEvents();
        EventBus.getDefault().register(events);
        saveTabs("[{\"name\":\"任务\",\"tab_code\":" + Constant.taskWalkNewTabCode + "}]");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        MainActivity main = controller.get();
        assertEquals("3000", text(main.getWindow().getDecorView(), R.id.iv_stepnum_home));
        assertEquals(50, ((NounProgressBar) main.findViewById(R.id.odometerView)).getProgress());

        // One minute adds three or four steps. The shown value, the stored value and the last
        // posted event must all agree.
        idle(60_000);
        int shown = Integer.parseInt(text(main.getWindow().getDecorView(), R.id.iv_stepnum_home));
        assertTrue(shown >= 3003 && shown <= 3004);
        assertEquals(shown, StoreStepNumUtil.getCurentStep(app));
        assertEquals(shown, (int) events.steps.get(events.steps.size() - 1));
        EventBus.getDefault().unregister(events);

        // After destroy, two more minutes must leave the stored count unchanged, so the per-minute
        // adding stops with the activity.
        controller.pause().stop().destroy();
        idle(120_000);
        assertEquals(shown, StoreStepNumUtil.getCurentStep(app));
    }

    @Test
    public void bothBubblesOpenARewardedVideo_onBothTaskPages() {
        // With consent given, each bubble tap must show a dialog within 100 ms that closes by
        // itself within a further 3100 ms.
        giveConsent();
        for (int tabCode : new int[]{Constant.taskTabCode, Constant.taskWalkNewTabCode}) {
            MainActivity main = mainWith(tabCode);
            for (int bubble : new int[]{R.id.bubbleView2, R.id.bubbleView3}) {
                main.findViewById(bubble).performClick();
                idle(100);
                Dialog ad = ShadowDialog.getLatestDialog();
                assertTrue(ad.isShowing());
                idle(3100);
                assertFalse(ad.isShowing());
            }
        }
    }

    @Test
    public void bothTaskPagesKeepOneWalkCounterWhenRecreated() {
        for (int tabCode : new int[]{Constant.taskTabCode, Constant.taskWalkNewTabCode}) {
            saveTabs("[{\"name\":\"任务\",\"tab_code\":" + tabCode + "}]");
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            idle(100);
            // Recreate restores fragments from saved state. Counting WalkFragment children across
            // every top-level page catches a second one added beside the restored one.
            controller.recreate();
            idle(100);
            int walks = 0;
            for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    walks += child instanceof WalkFragment ? 1 : 0;
                }
            }
            assertEquals(1, walks);
        }
    }

    @Test
    public void pullDownRefreshesAndTheHeaderClosesAgain() {
        for (int tabCode : new int[]{Constant.taskTabCode, Constant.taskWalkNewTabCode}) {
            MainActivity main = mainWith(tabCode);
            SmartRefreshLayout refresh = main.findViewById(R.id.refresh_view);
            List<RefreshState> states = new ArrayList<>();
            refresh.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    states.add(newState);
                }
            });
            // Drags from y 200 to 1000 in 20 px steps, with event times of t + y, far enough to
            // trigger a refresh. The 2000 ms idle then covers refreshing, finishing and the header
            // settling back to None.
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
            for (int y = 220; y <= 1000; y += 20) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 300, 1000, 0));
            idle(2000);
            assertTrue(states.contains(RefreshState.Refreshing));
            assertTrue(states.contains(RefreshState.RefreshFinish));
            assertEquals(RefreshState.None, refresh.getState());
        }
    }

    @Test
    public void sportTask_oneAtATime_claimAddsBonusAndIsSaved() {
        // 1000 stored steps give a known base for the bonus check below.
        StoreStepNumUtil.resetOrUpdateStep(app, 1000);
        MainActivity main = mainWith(Constant.sportTabCode);
        RecyclerView list = main.findViewById(R.id.ry_sportlist);
        // The list must follow initSportList in order, so row 0 is this task, and its cdtime and
        // stepAddNum set the wait and the bonus.
        SportBean first = AdConfigUtil.initSportList(app).get(0);
        View row0 = list.findViewHolderForAdapterPosition(0).itemView;
        View row1 = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("去运动", text(row0, R.id.btn_play));

        row0.findViewById(R.id.btn_play).performClick();
        assertEquals(View.VISIBLE, row0.findViewById(R.id.item_timer_cv_layout).getVisibility());
        // Only one task runs at a time: a second start is refused with a toast and its timer stays
        // hidden.
        row1.findViewById(R.id.btn_play).performClick();
        assertEquals("您还有未完成的运动，完成以后才可以进行下一个运动", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row1.findViewById(R.id.item_timer_cv_layout).getVisibility());

        // cdtime is in seconds. Multiplying by 1000L keeps the product a long, and the extra 500
        // ms lets the last tick and the finish run.
        idle(first.getCdtime() * 1000L + 500);
        // Holders are looked up again because the list may have rebound row 0 to a new holder when
        // its state changed.
        row0 = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("点击领取", text(row0, R.id.btn_play));
        row0.findViewById(R.id.btn_play).performClick();
        idle(100);
        assertEquals("已完成", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.btn_play));
        // The bonus toast uses a custom view. For example, a stepAddNum of 200 must show +200 and
        // raise the 1000 stored steps to 1200.
        assertEquals("+" + first.getStepAddNum(), text(ShadowToast.getLatestToast().getView(), R.id.tv_toast));
        assertEquals(1000 + first.getStepAddNum(), StoreStepNumUtil.getCurentStep(app));
        // 4 is the status a claimed task is saved with for today.
        assertEquals(4, StoreSportTask.getTodaySportList(app).get(0).getTask_status());

        // ActFrag opened with type sportTabCode shows the same list read back from storage: row 0
        // stays done and row 1 stays untouched.
        Intent intent = new Intent(app, ActFrag.class).putExtra("type", Constant.sportTabCode);
        ActFrag reopened = start(ActFrag.class, intent);
        RecyclerView again = reopened.findViewById(R.id.ry_sportlist);
        assertEquals("已完成", text(again.findViewHolderForAdapterPosition(0).itemView, R.id.btn_play));
        assertEquals("去运动", text(again.findViewHolderForAdapterPosition(1).itemView, R.id.btn_play));
    }

    @Test
    public void sportTask_aRowReboundToAnotherTaskDropsItsCountdown() {
        MainActivity main = mainWith(Constant.sportTabCode);
        RecyclerView list = main.findViewById(R.id.ry_sportlist);
        List<SportBean> tasks = AdConfigUtil.initSportList(app);
        RecyclerView.ViewHolder row0 = list.findViewHolderForAdapterPosition(0);
        row0.itemView.findViewById(R.id.btn_play).performClick();
        // The started holder is rebound to position 1 while its countdown runs. When that
        // countdown ends, task 1's saved status must still equal its initial one, so the countdown
        // must not be applied to the row's new task.
        list.getAdapter().bindViewHolder(row0, 1);
        idle(tasks.get(0).getCdtime() * 1000L + 500);
        assertEquals(tasks.get(1).getTask_status(), StoreSportTask.getTodaySportList(app).get(1).getTask_status());
    }

    @Test
    public void taskPageListClaimsToo() {
        MainActivity main = mainWith(Constant.taskWalkNewTabCode);
        RecyclerView list = main.findViewById(R.id.ry_sportlist);
        // The task page lists every initial sport task.
        assertEquals(AdConfigUtil.initSportList(app).size(), list.getAdapter().getItemCount());
        SportBean first = AdConfigUtil.initSportList(app).get(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_play).performClick();
        idle(first.getCdtime() * 1000L + 500);
        // The count is read just before claiming, so the check does not depend on steps added
        // during the wait.
        int before = StoreStepNumUtil.getCurentStep(app);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_play).performClick();
        idle(100);
        assertEquals(before + first.getStepAddNum(), StoreStepNumUtil.getCurentStep(app));
        assertEquals("已完成", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.btn_play));
    }

    @Test
    public void stepReport_showsStepsHeatAndImage_updatesOnEvent() throws Exception {
        StoreStepNumUtil.resetOrUpdateStep(app, 1000);
        MainActivity main = mainWith(Constant.zouzouTabCode);
        View root = main.getWindow().getDecorView();
        assertEquals("1000", text(root, R.id.tv_step));
        assertEquals(StringUtilMy.getHeat(1000), text(root, R.id.tv_heat));
        // The walk image arrives later. The loop runs up to 100 rounds, each sleeping 50 ms of
        // real time and idling 50 ms of looper time, about five seconds at most.
        for (int i = 0; i < 100 && ((ImageView) root.findViewById(R.id.iv_walk)).getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertNotNull(((ImageView) root.findViewById(R.id.iv_walk)).getDrawable());
        // The text is checked right after post, so the subscriber must run inside post() on this
        // thread.
        EventBus.getDefault().post(new EventProgressInfo(4321));
        assertEquals("4321", text(root, R.id.tv_step));
        assertEquals(StringUtilMy.getHeat(4321), text(root, R.id.tv_heat));
    }

    @Test
    public void stepRecord_percentDistanceHeatWeekdayAndWeek() {
        StoreStepNumUtil.resetOrUpdateStep(app, 2500);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        app.getSharedPreferences("stepRecordXml", 0).edit()
                .putString(StringUtilMy.getDate(yesterday.getTimeInMillis()), "{\"stepNum\":4200,\"dayIndex\":1}").commit();
        MainActivity main = mainWith(Constant.recordTabCode);
        View root = main.getWindow().getDecorView();
        // 2500 steps show as 50 percent, in both the label and the circle.
        assertEquals("50%", text(root, R.id.tv_step_pro));
        assertEquals(50, ((CircleProgress) root.findViewById(R.id.pro_step)).getProgress());
        assertEquals("2500", text(root, R.id.tv_steptoday));
        assertEquals(StringUtilMy.getMetre(2500), text(root, R.id.tv_metre));
        assertEquals(StringUtilMy.getHeat(2500), text(root, R.id.tv_heat));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays from Sunday. For example, Wednesday is 4, which gives w = 3.
        int w = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        assertEquals(weekDays[w], text(root, R.id.tv_date));

        List<Integer> steps = ((HistogramView) root.findViewById(R.id.barChart)).getStepNums();
        // Seven bars, oldest first: yesterday's 4200 at index 5 and today's 2500 last, with 0 for
        // days that have no record.
        assertEquals(List.of(0, 0, 0, 0, 0, 4200, 2500), steps);
        List<Integer> days = AdConfigUtil.getDayIndexList(w);
        // The day-index list ends on today and starts on the day after, wrapping at 7. For w = 3,
        // the first entry is 4 and the last is 3.
        assertEquals(w, (int) days.get(6));
        assertEquals((w + 1) % 7, (int) days.get(0));
    }

    @Test
    public void homePanel_arcAndNumbers_bannersOpenActFrag_refreshOnResumeAndEvent() {
        StoreStepNumUtil.resetOrUpdateStep(app, 2500);
        saveTabs("[{\"name\":\"首页\",\"tab_code\":" + Constant.sportNewsTabCode + "}]");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        ColorArcProgressBar arc = main.findViewById(R.id.bar1);
        // Here too 2500 steps give 50 percent. The percentages asserted in this test fit steps /
        // 50: 4000 gives 80 and 1000 gives 20 below.
        assertEquals(2500, (int) arc.getCurrentValues());
        assertEquals("50%", text(root, R.id.tv_step_pro));
        assertEquals(StringUtilMy.getMetre(2500), text(root, R.id.tv_metre));
        assertEquals(StringUtilMy.getHeat(2500), text(root, R.id.tv_heat));
        // Each unit label is the second child of its number's parent.
        assertEquals("公里", ((TextView) ((ViewGroup) root.findViewById(R.id.tv_metre).getParent()).getChildAt(1)).getText());
        assertEquals("千卡", ((TextView) ((ViewGroup) root.findViewById(R.id.tv_heat).getParent()).getChildAt(1)).getText());

        main.findViewById(R.id.banner_sport).performClick();
        Intent sport = shadowOf(main).getNextStartedActivity();
        assertEquals(ActFrag.class.getName(), sport.getComponent().getClassName());
        assertEquals(Constant.sportTabCode, sport.getIntExtra("type", 0));
        // The defaults are the opposite of the expected values, so an absent extra fails the
        // check.
        assertFalse(sport.getBooleanExtra("isShowHeader", true));
        main.findViewById(R.id.banner_news).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(Constant.TYPE_sportNewsSingle, news.getIntExtra("type", 0));
        assertTrue(news.getBooleanExtra("isShowHeader", false));

        StoreStepNumUtil.resetOrUpdateStep(app, 4000);
        // Pause and resume make the page reread the stored count, and 4000 steps give 80 percent.
        controller.pause().resume();
        assertEquals("80%", text(root, R.id.tv_step_pro));
        StoreStepNumUtil.resetOrUpdateStep(app, 1000);
        // The event alone updates the page without a resume. The store is set too, so both sources
        // agree.
        EventBus.getDefault().post(new EventProgressInfo(1000));
        assertEquals("20%", text(root, R.id.tv_step_pro));
        assertEquals(1000, (int) arc.getCurrentValues());
    }
}
