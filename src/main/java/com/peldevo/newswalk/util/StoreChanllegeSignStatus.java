/*
 * Keeps today's step challenge sign-up in its own preference file as a date string plus a flag.
 * storeZaoQiStatue writes today's date and sets the flag. getSignStatus returns the flag only when
 * the stored date equals today's, so a sign-up lapses when the date changes without any reset.
 * Exceptions in either method are printed, and reading then reports not signed up.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录当日是否报名步数挑战
 */
public class StoreChanllegeSignStatus {
    private static final String dateKey = "date";
    private static final String signStatus = "signStatusKey";
    private static final String storeTimeXml = "chanllegeStatueXml";

    /**
     * True only when the sign-up was stored today.
     */
    public static boolean getSignStatus(Context context) {
        try {
            SharedPreferences sharedPreferences = context
                    .getApplicationContext()
                    .getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            // The flag is never cleared anywhere, so this date comparison is what limits it to a
            // single day.
            if (StringUtilMy.getDate(System.currentTimeMillis()).equals(sharedPreferences.getString(dateKey, ""))) {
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
