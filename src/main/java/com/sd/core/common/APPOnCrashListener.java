/*
 * Declares two crash callbacks: one for a dialog, one posting a message with a file.
 */
package com.sd.core.common;

import android.content.Context;

import java.io.File;

public interface APPOnCrashListener {
    void onCrashDialog(Context context);

    void onCrashPost(String msg, File file);
}
