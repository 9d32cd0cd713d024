/*
 * Reads this app's versionName and versionCode from the package manager, falling back to an empty
 * string and 0 if the lookup fails.
 */
package com.belrotec.jfc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @ClassName: SystemTool
 */
public class SystemTool {

    /**
     * 版本名(versionName)
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 版本号(versionCode)
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Android requires version codes to be positive, so a fallback of 0 compares as older
            // than any server version.
            return 0;
        }
    }
}
