// Stand-in for UMeng's UMShareAPI (com.umeng.socialize): WeChat sharing is not rebuilt here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * ShareAction reports its outcome at once, so no activity result is waited for.
 */
public class UMShareAPI {

    private static final UMShareAPI shareAPI = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return shareAPI;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
