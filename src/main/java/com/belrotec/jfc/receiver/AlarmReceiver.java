/*
 * Forwards each received broadcast to MemoService by retargeting the same intent, so its extras
 * reach the service unchanged, then starts that service.
 */
package com.belrotec.jfc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrotec.jfc.service.MemoService;

/**
 * @ClassName: AlarmReceiver
 * @Description: 备忘录广播
 */

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setClass(context, MemoService.class);
        context.startService(intent);
    }
}
