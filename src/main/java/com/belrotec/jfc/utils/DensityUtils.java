/*
 * Converts dp values to pixels and reads the screen width in pixels.
 */
package com.belrotec.jfc.utils;

import android.content.Context;

/**
 * @ClassName: DensityUtils
 * @Description: 尺寸转换
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes the cast round: 3dp at density 1.5 gives 4.5 + 0.5 = 5 instead of 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getDialogW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
