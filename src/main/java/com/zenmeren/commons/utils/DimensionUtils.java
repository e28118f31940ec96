/*
 * Converts dp to whole pixels by scaling with the display density.
 */
package com.zenmeren.commons.utils;

import android.content.Context;

import com.zenmeren.commons.BaseApplication;

public class DimensionUtils {

    /**
     * Uses the display of the current application.
     */
    public static int getPixelsFromDPI(int dp) {
        return getPixelsFromDPI(BaseApplication.getCurrent(), dp);
    }

    public static int getPixelsFromDPI(Context context, int dp) {
        // At density 1.5, 3 dp gives 4.5, which Math.round turns into 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
