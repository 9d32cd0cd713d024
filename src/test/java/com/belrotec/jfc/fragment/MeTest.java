/*
 * Drives the me tab of HomeActivity and the screens it opens (WeChat QR code, mobile change,
 * password change) under Robolectric. Each test checks what the app shows and also what the server
 * keeps, by logging in afresh through LoginAction. The helpers work together: pickPicture answers
 * a picture sheet with a generated PNG whose width marks the upload, and served downloads a stored
 * URL and returns that width. Each of the four tests calls login() before anything else.
 */
package com.belrotec.jfc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.activity.HomeActivity;
import com.belrotec.jfc.activity.LoginActivity;
import com.belrotec.jfc.activity.UpdateMobileActivity;
import com.belrotec.jfc.activity.UpdatePasswordActivity;
import com.belrotec.jfc.activity.WxqrcodeActivity;
import com.belrotec.jfc.model.UserinfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab.
 */
public class MeTest extends AppTestBase {

    /**
     * Logs in anew with the given pair and returns the result bean only on code 200, otherwise
     * null. A null therefore means the server refused the pair, which is how the tests show that
     * an old password no longer works.
     */
    private static UserinfoModel.ResultBean serverUser(String mobile, String password) {
        UserinfoModel user = (UserinfoModel) new LoginAction(RuntimeEnvironment.getApplication())
                .loginByModel(mobile, password, "");
        return user.getCode() == 200 ? user.getResult() : null;
    }

    /**
     * Clicks entry item of the latest alert dialog: 1 on the avatar sheet, 0 on the QR screen's
     * sheet. The next started activity must be an ACTION_GET_CONTENT pick, and it is answered with
     * a width x 10 PNG named after its width. Passing 30 for the avatar and 40 for the QR code
     * lets served() tell the two uploads apart.
     */
    private static void pickPicture(Activity activity, int item, int width) throws Exception {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        waitFor("the sheet", () -> true);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so Android ignores the quality value of 100.
        Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers RESULT_OK for the pick intent, with the file's URI as data, as the activity's
        // activity result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Reads the whole response in 4096-byte chunks until read returns -1, then decodes it with
     * BitmapFactory. If the bytes are not an image, decodeByteArray gives null and getWidth
     * throws, so the test fails there.
     */
    private static int served(String url) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new URL(url).openStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()).getWidth();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // Profile texts, avatar and QR uploads kept at the server, new mobile back on the profile, new password, exit.
    @Test
    public void showsProfileUploadsPicturesChangesMobileAndPasswordAndExits() throws Exception {
        login();
        final HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_3).performClick();
        // txt_exit only exists once the me tab's view is in place.
        waitFor("the me tab", () -> home.findViewById(R.id.txt_exit) != null);
        List<String> shown = texts(home.getWindow().getDecorView());
        // The list of all texts is the failure message, so a missing name, mobile or work card
        // shows what was on screen instead.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张伟", USER, "JFC-0001")));

        home.findViewById(R.id.img_head_sculpture).performClick();
        pickPicture(home, 1, 30);
        waitFor("the avatar", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A width of 30 proves the server's headphoto URL points at this upload (30.png) and not
        // at a seeded image.
        assertEquals(30, served(serverUser(USER, PASSWORD).getHeadphoto()));

        home.findViewById(R.id.rl_wx).performClick();
        WxqrcodeActivity wx = next(home, WxqrcodeActivity.class);
        wx.findViewById(R.id.btn_done).performClick();
        pickPicture(wx, 0, 40);
        waitFor("the QR code", () -> "微信二维码上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The URL the app keeps must equal the one the server now reports, and that URL must serve
        // the 40-wide image.
        String kept = AppContext.getInstance().getUserinfoModel().getResult().getWxqrcode();
        assertEquals(serverUser(USER, PASSWORD).getWxqrcode(), kept);
        assertEquals(40, served(kept));

        home.findViewById(R.id.rl_mobile).performClick();
        // The test starts UpdateMobileActivity itself from the intent home asked for. It later
        // passes the mobile screen's result code and intent back with receiveResult, which is how
        // the result reaches home here.
        Intent asked = shadowOf(home).getNextStartedActivity();
        final UpdateMobileActivity mobile = start(UpdateMobileActivity.class, asked);
        type(mobile, R.id.et_mobile, "13800000009");
        mobile.findViewById(R.id.btn_done).performClick();
        // The mobile screen finishes only after the server accepts the number.
        waitFor("the new mobile", () -> mobile.isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(mobile).getResultCode(), shadowOf(mobile).getResultIntent());
        assertEquals("13800000009", ((TextView) home.findViewById(R.id.txt_mobile)).getText().toString());

        home.findViewById(R.id.rl_passwrod).performClick();
        final UpdatePasswordActivity password = next(home, UpdatePasswordActivity.class);
        type(password, R.id.et_oldpassword, PASSWORD);
        type(password, R.id.et_password, "654321");
        type(password, R.id.et_verify_password1, "654321");
        password.findViewById(R.id.btn_submit).performClick();
        waitFor("the new password", () -> password.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        // The new mobile from the step above is the login name here, so the mobile step must run
        // first. The new password must work and the old one must fail.
        assertTrue(serverUser("13800000009", "654321") != null && serverUser("13800000009", PASSWORD) == null);

        home.findViewById(R.id.txt_exit).performClick();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // A notice adds one to the pending count however often the tab's view was built.
    @Test
    public void pendingCountAddsOnePerNoticeAfterTheViewIsBuiltAgain() {
        login();
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_3).performClick();
        FragmentManager fragments = home.getSupportFragmentManager();
        // Runs the transaction started by the tab click so that MeFragment is in getFragments
        // before the loop.
        fragments.executePendingTransactions();
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof MeFragment) {
                // commitNow applies each transaction at once, so the detach is complete before the
                // attach builds the view again.
                fragments.beginTransaction().detach(f).commitNow();
                fragments.beginTransaction().attach(f).commitNow();
            }
        }
        // Looked up after the rebuild, so it is the counter in the new view.
        TextView count = (TextView) home.findViewById(R.id.txt_pendingcount);
        int before = Integer.parseInt(count.getText().toString());
        // sendBroadcastSync delivers to the receivers before it returns, so the assertion needs no
        // wait. With a starting count of 3, only "4" passes. "5" would mean the notice was counted
        // twice.
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("NOTICE_NUM").putExtra("type", 1));
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }

    // Password change stops at each empty or mismatched field and at the server's wrong-old-password reply.
    @Test
    public void passwordChangeRefusesEmptyOrMismatchedFieldsAndAWrongOldPassword() {
        login();
        Activity password = start(UpdatePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class));
        // Each row holds old password, new password, confirmation and the expected toast. The
        // first four are refused by the app, and the last is sent to the server; "原密码错误" is the
        // text BackendServer gives with code 1003.
        String[][] steps = {{"", "654321", "654321", "当前密码不能为空"}, {PASSWORD, "", "654321", "新密码不能为空"},
                {PASSWORD, "654321", "", "确认新密码不能为空"}, {PASSWORD, "654321", "654320", "2次新密码不一致"},
                {"111111", "654321", "654321", "原密码错误"}};
        for (final String[] step : steps) {
            type(password, R.id.et_oldpassword, step[0]);
            type(password, R.id.et_password, step[1]);
            type(password, R.id.et_verify_password1, step[2]);
            password.findViewById(R.id.btn_submit).performClick();
            // The expected texts of consecutive rows differ, so each wait can only pass on the
            // toast of its own row.
            waitFor(step[3], () -> step[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(password.isFinishing());
        // The original password still logs in, so no refused row changed it.
        assertTrue(serverUser(USER, PASSWORD) != null);
    }

    // Mobile change sends no bad number and keeps the old one when the server refuses a number in use.
    @Test
    public void mobileChangeRefusesABadNumberAndOneInUse() {
        login();
        Activity mobile = start(UpdateMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateMobileActivity.class));
        // Ten digits: the toast is checked straight after the click, so this refusal must come
        // before any request is sent.
        type(mobile, R.id.et_mobile, "1380000000");
        mobile.findViewById(R.id.btn_done).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.et_mobile, "13800000002");
        mobile.findViewById(R.id.btn_done).performClick();
        // "该手机号已被使用" is the text BackendServer gives when another user already has the number.
        waitFor("the refusal", () -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mobile.isFinishing());
        // The app's stored user keeps its login mobile after the refusal.
        assertEquals(USER, AppContext.getInstance().getUserinfoModel().getResult().getMobile());
        assertTrue(serverUser(USER, PASSWORD) != null);
    }
}
