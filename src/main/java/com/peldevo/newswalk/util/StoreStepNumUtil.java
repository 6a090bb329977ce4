/*
 * Caches today's step count in SharedPreferences under the date it belongs to, along with the time
 * of the last write. addStep adds to the count, resetOrUpdateStep overwrites it and getCurentStep
 * reads it. Each of them treats a stored date other than today as a count of zero. initStepNum
 * estimates a starting count from the time passed since a write or from the hour of day, then
 * saves it through resetOrUpdateStep.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 缓存步数
 */
public class StoreStepNumUtil {

    private static final String lastUpdateTimeKey = "updateTimeKey";
    private static final String dateKey = "date";
    private static final String stepNumKey = "stepNumKey";
    private static final String storeTimeXml = "onStepXml";

    /**
     * On a new day the old count is discarded and timeNum becomes the first value: a stored 5000
     * from yesterday plus a timeNum of 20 stores 20, not 5020.
     */
    public static void addStep(Context context, int timeNum) {
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String dateStr = sharedPreferences.getString(dateKey, "");
            int stepNum = sharedPreferences.getInt(stepNumKey, 0);
            String today = getDate(System.currentTimeMillis());
            if (today.equals(dateStr)) {
                stepNum += timeNum;
                sharedPreferences.edit().putInt(stepNumKey, stepNum).commit();
            } else {
                sharedPreferences.edit().putString(dateKey, today)
                        .commit();
                sharedPreferences.edit().putInt(stepNumKey, timeNum)
                        .commit();
            }
            // The update time is refreshed on every call, and initStepNum measures elapsed time
            // from it.
            sharedPreferences.edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all three keys unconditionally, so it also moves the stored date to today.
     */
    public static void resetOrUpdateStep(Context context, int timeNum) {
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            long curTime = System.currentTimeMillis();
            String dateStr = getDate(curTime);
            sharedPreferences.edit().putString(dateKey, dateStr)
                    .commit();
            sharedPreferences.edit().putInt(stepNumKey, timeNum)
                    .commit();
            sharedPreferences.edit().putLong(lastUpdateTimeKey, curTime)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed silently and give 0.
     */
    public static int getCurentStep(Context context) {
        int currentStep = 0;
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String dateStr = sharedPreferences.getString(dateKey, "");
            String today = getDate(System.currentTimeMillis());
            if (today.equals(dateStr)) {
                currentStep = sharedPreferences.getInt(stepNumKey, 0);
            }
        } catch (Exception e) {
        }
        return currentStep;
    }


    /**
     * 初始化步数
     *
     * @param context
     * @param lastTime
     */
    public static int initStepNum(Context context, long lastTime) {
        // 300 is returned and stored only if an exception is thrown before any branch assigns
        // currentStep.
        int currentStep = 300;
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String dateStr = sharedPreferences.getString(dateKey, "");
            long curTime = System.currentTimeMillis();
            String today = getDate(curTime);
            if (today.equals(dateStr)) {
                long lastUpdateTime = sharedPreferences.getLong(lastUpdateTimeKey, 0);
                currentStep = sharedPreferences.getInt(stepNumKey, 0);
                // One grade per full 4 minutes (240000 ms) since the last write: 10 minutes gives
                // 2 grades and adds 2 × (10..15), that is 20..30 steps.
                int extraGrade = (int) ((curTime - lastUpdateTime) / (4 * 60 * 1000));
                int plusNum = StringUtilMy.random_my(10, 15) * extraGrade;
                if (plusNum > 0) {
                    currentStep = currentStep + plusNum;
                }
                LogUtil.e("step111=" + currentStep);
            } else if (lastTime > 0 && today.equals(getDate(lastTime))) {
                // The stored count is an earlier day's, so today's count starts from zero.
                currentStep = 0;
                // Here the elapsed time is measured from the caller's lastTime, which must fall on
                // today for this branch to run.
                int extraGrade = (int) ((curTime - lastTime) / (4 * 60 * 1000));
                int plusNum = StringUtilMy.random_my(10, 15) * extraGrade;
                if (plusNum > 0) {
                    currentStep = currentStep + plusNum;
                }
                LogUtil.e("step222=" + currentStep);
            } else {
                //获取当前小时
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Rounds to the nearest hour: 9:45 counts as 10 hours and 9:30 as 9.
                if (minute > 30) {
                    hour = hour + 1;
                }
                //每小时150-200步
                int randomNum = StringUtilMy.random_my(150, 200);
                // With hour 10 and a draw of 170 this gives 1700 steps; just after midnight, hour
                // 0 gives 0.
                currentStep = randomNum * hour;
                LogUtil.e("step333=" + currentStep + "   hour=" + hour + "  min=" + minute);
            }
        } catch (Exception e) {
        }
        LogUtil.e("step444=" + currentStep);
        // Runs after the try even when it failed, so the stored count, date and update time always
        // match what is returned.
        StoreStepNumUtil.resetOrUpdateStep(context, currentStep);
        return currentStep;
    }

    //时间转时间戳
    public static long timeToStamp(String s) {
        // The string is parsed as midnight in the default time zone; if parsing fails, date keeps
        // its new Date() value and the call returns the current time instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Uses the same "yyyy-MM-dd" pattern as StringUtilMy.getDate, giving local calendar days as
     * comparable strings.
     */
    public static String getDate(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(l);
        return sdf.format(date);
    }


}
