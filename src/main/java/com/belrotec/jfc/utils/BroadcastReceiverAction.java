package com.belrotec.jfc.utils;

/**
 * @ClassName: BroadcastReceiverAction
 * @Description: BroadcastReceiver回调参数
 */

public class BroadcastReceiverAction {
    //    有推送信息，刷新未读数量
    public static final String NOTICE = "NOTICE_NUM";
}
