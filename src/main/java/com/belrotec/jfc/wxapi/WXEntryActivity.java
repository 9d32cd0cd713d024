/*
 * Passes WeChat callbacks unchanged to the Umeng SDK's callback activity.
 */
package com.belrotec.jfc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
