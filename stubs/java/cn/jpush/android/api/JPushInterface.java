// Stand-in for JPush's JPushInterface (cn.jpush.android): there is no push service here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Nothing registers for push, so the registration id is empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
