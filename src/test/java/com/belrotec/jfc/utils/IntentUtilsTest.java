/*
 * Tests IntentUtils.isFailed in its two forms, with and without a page number, by reply code, by a
 * plain string and by null. It also runs the full path a stale token takes, from a list screen
 * through LoginActivity back to Home. expect checks each call's result together with whether it
 * showed exactly one new toast or none.
 */
package com.belrotec.jfc.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.activity.ContactsActivity;
import com.belrotec.jfc.activity.HomeActivity;
import com.belrotec.jfc.activity.LoginActivity;
import com.belrotec.jfc.activity.SettingActivity;
import com.belrotec.jfc.model.BaseModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntentUtilsTest extends AppTestBase {

    /**
     * The number of toasts expected so far. It rises by one only for calls that expect a toast.
     */
    private int shown;

    private static BaseModel reply(int code, String msg) {
        BaseModel model = new BaseModel();
        model.setCode(code);
        model.setMsg(msg);
        return model;
    }

    /**
     * For example, the first call expects no toast, so shown stays 0 and the count must be 0. The
     * page-1 1004 call then makes shown 1, and the count must reach 1 with "暂无数据" as the latest
     * text.
     */
    private void expect(boolean stop, String toast, boolean result) {
        assertEquals(stop, result);
        assertEquals(toast == null ? shown : ++shown, ShadowToast.shownToastCount());
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    // a token dropped by the server (password changed) makes a list screen close every screen and open LoginActivity, which logs in to Home
    @Test
    public void badTokenClosesAllScreensAndLoginActivityLogsInAgain() {
        login();
        final HomeActivity home = start(HomeActivity.class, new Intent());
        // Waits for the park grid so that Home's own first load is done before the token goes
        // stale.
        waitFor("parks", () -> ((GridView) home.findViewById(R.id.gv_park)).getCount() > 0);
        home.findViewById(R.id.home_3).performClick();
        shadowOf(getMainLooper()).idle();
        // Sets the password to its current value. BackendServer's updatepwd drops every token of
        // the user on a password change, so the app's token goes stale while USER and PASSWORD
        // still log in below.
        new LoginAction(home).updatepwdByModel(PASSWORD, PASSWORD);
        home.findViewById(R.id.rl_contacts).performClick();
        final ContactsActivity contacts = next(home, ContactsActivity.class);
        // ContactsActivity finishes once its list request gets the 1007 reply.
        waitFor("the 1007 reply", () -> contacts.isFinishing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Home is expected to close as well, not just the list screen.
        assertTrue(home.isFinishing());
        final LoginActivity login = next(contacts, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user)).setText(USER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", () -> login.isFinishing());
        next(login, HomeActivity.class);
        // After logging in again, the stored user is USER once more.
        assertEquals(USER, AppContext.getInstance().getUserinfoModel().getResult().getMobile());
    }

    // the other branches of both forms: result and toast per code, page, non-model and null
    @Test
    public void eachReplyKindDecidesStopAndToast() {
        Context ctx = RuntimeEnvironment.getApplication();
        expect(false, null, IntentUtils.isFailed(ctx, reply(200, "成功")));
        expect(false, null, IntentUtils.isFailed(ctx, reply(200, "成功"), 1));
        // Code 1004 is expected to stop with a toast on page 1, but on page 2 (line below) to give
        // false and show nothing.
        expect(true, "暂无数据", IntentUtils.isFailed(ctx, reply(1004, "暂无数据"), 1));
        expect(false, null, IntentUtils.isFailed(ctx, reply(1004, "暂无数据"), 2));
        expect(true, "原密码错误", IntentUtils.isFailed(ctx, reply(1003, "原密码错误")));
        expect(true, "手机号格式不正确", IntentUtils.isFailed(ctx, reply(1005, "手机号格式不正确"), 3));
        // A plain string is expected to show as a toast and give false. Null is expected to give
        // true with no toast.
        expect(false, "服务器错误", IntentUtils.isFailed(ctx, "服务器错误"));
        expect(false, "服务器错误", IntentUtils.isFailed(ctx, "服务器错误", 1));
        expect(true, null, IntentUtils.isFailed(ctx, null));
        expect(true, null, IntentUtils.isFailed(ctx, null, 1));
        // The 1007 case is given a started activity, which must finish and open LoginActivity.
        SettingActivity setting = start(SettingActivity.class, null);
        expect(true, "登录已失效，请重新登录", IntentUtils.isFailed(setting, reply(1007, "登录已失效，请重新登录")));
        assertTrue(setting.isFinishing());
        next(setting, LoginActivity.class);
    }
}
