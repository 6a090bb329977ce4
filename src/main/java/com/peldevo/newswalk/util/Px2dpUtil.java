/*
 * Converts the screen width from pixels to dp; for example, 1080 px at density 3.0 gives 360 dp.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Px2dpUtil {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
