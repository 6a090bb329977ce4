/*
 * Small static helpers: day-of-week lookups from the device clock, date strings from millisecond
 * times, formatting of a step count as heat, distance and money figures, a URL prefix test, a
 * non-blank string test and a bounded random integer. The getDate strings are the values the Store
 * classes compare to tell whether cached data belongs to today.
 */
package com.peldevo.newswalk.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class StringUtilMy {


    public static int getWeekDayIndex() {
        try {
            Calendar cal = Calendar.getInstance();
            // Calendar numbers the days from 1 for Sunday to 7 for Saturday; 1 is also the
            // fallback on error.
            return cal.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    // 返回今天星期几的英文大写名称
    public static String weekByDate() {
        String weekName = null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        // Uses the same 1..7 Calendar numbering, so every day of the week has a case.
        switch (weekDay) {
            case 1:
                weekName = "SUNDAY";
                break;
            case 2:
                weekName = "MONDAY";
                break;
            case 3:
                weekName = "TUESDAY";
                break;
            case 4:
                weekName = "WEDNESDAY";
                break;
            case 5:
                weekName = "THURSDAY";
                break;
            case 6:
                weekName = "FRIDAY";
                break;
            case 7:
                weekName = "SATURDAY";
                break;
        }
        return weekName;
    }


    public static String getWeekDay() {
        try {
            Date date = new Date();
            // Unlike weekByDate, the name here follows the default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDate(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(l);
        return sdf.format(date);
    }

    public static String getDay(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
        Date date = new Date(l);
        return sdf.format(date);
    }

    public static String getHeat(int step) {
        DecimalFormat df = new DecimalFormat("#0.0");
        String result = "";
        // 0.042 per step with one decimal: 1000 steps gives "42.0"; zero or negative steps give an
        // empty string.
        if (step > 0) {
            double heat = step * 0.042;
            try {
                result = df.format(heat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    public static String getMetre(int step) {
        DecimalFormat df = new DecimalFormat("#0.0");
        String result = "";
        if (step > 0) {
            // 2000 steps per unit: 3000 steps gives "1.5".
            double meter = step / 2000.0;
            try {
                result = df.format(meter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getYuan(int step) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String result = "";
        if (step > 0) {
            // 10000 steps per unit with two decimals: 25000 gives "2.50".
            double meter = step / 10000.0;
            try {
                result = df.format(meter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Long overload with the same rule, for counts beyond int range.
     */
    public static String getYuan(long step) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String result = "";
        if (step > 0) {
            double meter = step / 10000.0;
            try {
                result = df.format(meter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isHomeWeb(String url, String initUrl) {
        boolean result = false;
        try {
            if (stringAvalable(url)) {
                // startsWith already covers the equal case; a null initUrl throws inside the try
                // and yields false.
                if (url.equals(initUrl) || url.startsWith(initUrl)) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean stringAvalable(String str) {
        // The comparison with "null" is on the untrimmed string, so " null" passes.
        return str != null && !"".equals(str.trim()) && !"null".equals(str);
    }

    public static int random_my(int min, int max) {
        Random random = new Random();
        // nextInt(max) gives 0..max-1, and the modulo folds that into 0..max-min: for (10, 15),
        // 0..14 % 6 + 10 gives 10..15. It needs max > 0 and max >= min.
        return random.nextInt(max) % (max - min + 1) + min;
    }


}
