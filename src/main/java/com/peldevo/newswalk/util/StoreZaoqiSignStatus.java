/*
 * Records whether today's sign-in was done. storeZaoQiStatue writes today's date with a true flag,
 * and getSignStatus returns that flag only while the stored date is still today. The status
 * therefore falls back to false at local midnight without any write.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录当日是否签到
 */

public class StoreZaoqiSignStatus {
    private static final String dateKey = "date";
    private static final String signStatus = "signStatusKey";
    private static final String storeTimeXml = "zaoqiStatueXml";

    public static boolean getSignStatus(Context context) {
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String dateStr = sharedPreferences.getString(dateKey, "");
            String today = StringUtilMy.getDate(System.currentTimeMillis());
            // On any other day the stored true is ignored; no method here writes false.
            if (today.equals(dateStr)) {
                return sharedPreferences.getBoolean(signStatus, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static void storeZaoQiStatue(Context context) {
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            // Uses StringUtilMy.getDate, the same date source getSignStatus compares against, so
            // the two strings match within one local day.
            String today = StringUtilMy.getDate(System.currentTimeMillis());
            sharedPreferences.edit().putString(dateKey, today)
                    .commit();
            sharedPreferences.edit().putBoolean(signStatus, true)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
