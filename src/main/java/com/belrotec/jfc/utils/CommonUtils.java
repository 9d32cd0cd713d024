/*
 * Hides the soft keyboard by passing the window token of the activity's decor view to the input
 * method manager, so it works whichever view has focus.
 */
package com.belrotec.jfc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * @ClassName: CommonUtils
 */
public class CommonUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
