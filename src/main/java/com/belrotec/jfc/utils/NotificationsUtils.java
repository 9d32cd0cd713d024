/*
 * Returns whether this app's notifications are enabled, as reported by the support library's
 * NotificationManagerCompat.
 */
package com.belrotec.jfc.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * @ClassName: NotificationsUtils
 */
public class NotificationsUtils {

    /**
     * 通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
