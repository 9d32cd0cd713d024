package com.sd.core.utils;

import android.util.Log;

public class NLog {

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr.getMessage()), tr);
    }
}
