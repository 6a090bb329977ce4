/*
 * Keeps the day's sport task list, the last task id and a begin time in one SharedPreferences
 * file, tagged with the date they were written. storeSportTask writes the date and the values.
 * getTodaySportList reads the list back only while that date is still today, so a list saved on an
 * earlier day is not returned. ifHasTaskRunning scans a list, such as the one read back, for a
 * task in status 2.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevo.newswalk.model.SportBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StoreSportTask {


    private static final String lastTaskId = "lastTaskId";
    private static final String taskBeginTime = "taskBeginTime";
    private static final String storeTimeXml = "sportTaskXml";
    private static final String dateKey = "date";
    private static final String listStrKey = "listStrKey";

    /**
     * 判断是否有正在进行的任务（task_status 为 2）
     *
     * @param context
     * @param sportTasks
     */
    public static boolean ifHasTaskRunning(Context context,List<SportBean> sportTasks) {
        // Any exception during the scan, such as a null element, is printed and the method answers
        // false.
        try {
            if (sportTasks != null && sportTasks.size() > 0) {
                for (SportBean tasksBean : sportTasks) {
                    if (tasksBean.getTask_status() == 2) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when the stored date is not today or no usable list string
     * is stored, so callers must check for null.
     */
    public static List<SportBean> getTodaySportList(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
        String dateStr = sharedPreferences.getString(dateKey, "");
        // Dates are compared as "yyyy-MM-dd" strings in the device's default time zone, so the
        // list expires at local midnight.
        if (StringUtilMy.getDate(System.currentTimeMillis()).equals(dateStr)) {
            String listStr = sharedPreferences.getString(listStrKey, "");
            if (StringUtilMy.stringAvalable(listStr)) {
                // The anonymous TypeToken keeps the generic element type, so Gson builds SportBean
                // objects rather than generic maps.
                return new Gson().fromJson(listStr, new TypeToken<List<SportBean>>() {
                }.getType());
            }
        }
        return null;
    }

    public static void storeSportTask(Context context, String lastTaskIdStr,long createdTime,List<SportBean> sportBeans) {
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            // Today's date is written even when the list is empty, so getTodaySportList then
            // matches the date, finds no list and returns null.
            String dateStr = StringUtilMy.getDate(System.currentTimeMillis());
            sharedPreferences.edit().putString(dateKey, dateStr).commit();

            // A createdTime of 0 or less leaves the earlier begin time in place.
            if (createdTime > 0) {
                sharedPreferences.edit().putLong(taskBeginTime, createdTime)
                        .commit();
            }
            sharedPreferences.edit().putString(lastTaskId, lastTaskIdStr)
                    .commit();
            // A null or empty list drops the list stored before, so no earlier day's list reads as
            // today's.
            if (sportBeans != null && sportBeans.size() > 0) {
                Gson gson = new Gson();
                String listStr = gson.toJson(sportBeans);
                sharedPreferences.edit().putString(listStrKey, listStr).commit();
            } else {
                sharedPreferences.edit().remove(listStrKey).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
