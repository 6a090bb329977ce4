/*
 * Builds the bottom tab list, the daily sport tasks and the last seven days of step data. Tabs and
 * tasks prefer saved data and fall back to fixed defaults. The weekly step list first saves
 * today's count under today's date string in its own preference file, then reads seven consecutive
 * date keys, so its order lines up with getDayIndexList called with the same weekday w.
 */
package com.peldevo.newswalk.constants;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.app.MainApp;
import com.peldevo.newswalk.listener.GsonUtils;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.model.StepRecordBean;
import com.peldevo.newswalk.model.TabBean;
import com.peldevo.newswalk.util.PreferencesUtils;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 底部tab、运动任务和每周步数的配置
 */
public class AdConfigUtil {

    /**
     * 保存的底部tab列表（TabBean的JSON数组）
     */
    public static final String tabListKey = "sp_tab_list";
    /**
     * A separate preference file whose keys are StringUtilMy.getDate strings and whose values are
     * StepRecordBean JSON.
     */
    private static final String stepRecordXml = "stepRecordXml";

    /**
     * 有保存的tab列表时用它，否则用默认的五个tab
     */
    public static List<TabBean> initDefaultTab() {
        String tabJson = PreferencesUtils.getSaveStringSp(MainApp.getInstance(), tabListKey);
        // Any saved JSON wins, even one listing fewer tabs than the defaults.
        if (tabJson != null) {
            return GsonUtils.jsonToList(tabJson, TabBean.class);
        }
        // The default order is news, video, task, answer, mine; Constant.videoTabPosition relies
        // on video being at index 1.
        List<TabBean> tabList = new ArrayList<>();
        tabList.add(tab("资讯", Constant.newsTabCode));
        tabList.add(tab("视频", Constant.videoTabCode));
        tabList.add(tab("任务", Constant.taskWalkNewTabCode));
        tabList.add(tab("答题", Constant.answerTabCode));
        tabList.add(tab("我的", Constant.mineTabCode));
        return tabList;
    }

    private static TabBean tab(String name, int tabCode) {
        TabBean tabBean = new TabBean();
        tabBean.setName(name);
        tabBean.setTab_code(tabCode);
        return tabBean;
    }

    /**
     * 今天保存过的任务列表，没有则是默认任务
     */
    public static List<SportBean> initSportList(Context context) {
        List<SportBean> todayList = StoreSportTask.getTodaySportList(context);
        // An empty saved list counts as none, so the defaults are returned instead.
        if (todayList != null && todayList.size() > 0) {
            return todayList;
        }
        List<SportBean> sportList = new ArrayList<>();
        sportList.add(sport("散步", "饭后散步，轻松助消化", 100, 30, "sport_walk"));
        sportList.add(sport("慢跑", "慢跑一会儿，提升心肺功能", 200, 60, "sport_run"));
        sportList.add(sport("跳绳", "跳绳燃脂，活力满满", 150, 90, "sport_rope"));
        sportList.add(sport("深蹲", "深蹲锻炼，增强腿部力量", 120, 120, "sport_squat"));
        sportList.add(sport("仰卧起坐", "仰卧起坐，锻炼腹部核心", 150, 180, "sport_situp"));
        return sportList;
    }

    /**
     * Every default task shares the same icon; only the text, step amount, cdtime and task id
     * differ.
     */
    private static SportBean sport(String title, String desc, int stepAddNum, int cdtime, String taskId) {
        SportBean sportBean = new SportBean();
        sportBean.setIcon(R.drawable.icon_sport);
        sportBean.setTitle(title);
        sportBean.setDesc(desc);
        sportBean.setStepAddNum(stepAddNum);
        sportBean.setCdtime(cdtime);
        sportBean.setTaskId(taskId);
        return sportBean;
    }

    /**
     * 截止今天的七天的星期下标（星期日为0），w为今天
     */
    public static List<Integer> getDayIndexList(int w) {
        List<Integer> dayIndexList = new ArrayList<>();
        // Example: w = 2 (Tuesday) gives 3,4,5,6,0,1,2, oldest first and today last. Adding 7
        // keeps the value nonnegative before the modulo.
        for (int i = 6; i >= 0; i--) {
            dayIndexList.add((w - i + 7) % 7);
        }
        return dayIndexList;
    }

    /**
     * 截止今天的七天的步数：今天的步数同时保存下来，其他天用保存的记录，没有记录为0
     */
    public static List<Integer> getStepNumList(int w) {
        Context context = MainApp.getInstance();
        SharedPreferences sharedPreferences = context.getSharedPreferences(stepRecordXml, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        StepRecordBean today = new StepRecordBean();
        today.setDayIndex(w);
        today.setStepNum(StoreStepNumUtil.getCurentStep(context));
        // Written before the loop so that today's entry holds the current count; commit writes it
        // synchronously.
        sharedPreferences.edit().putString(StringUtilMy.getDate(now), GsonUtils.toJson(today)).commit();

        List<Integer> stepNumList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Starts six days back so the loop ends on today; Calendar rolls over month and year
        // boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            String json = sharedPreferences.getString(StringUtilMy.getDate(calendar.getTimeInMillis()), null);
            StepRecordBean record = json == null ? null : GsonUtils.fromJson(json, StepRecordBean.class);
            // A day with no saved record counts as 0 steps.
            stepNumList.add(record == null ? 0 : record.getStepNum());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return stepNumList;
    }
}
