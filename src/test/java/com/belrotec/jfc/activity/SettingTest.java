/*
 * Walks from the me tab of HomeActivity to the settings screen, then checks the version screen,
 * the update download and the feedback form. The main test follows one chain: tab 3, the
 * MeFragment button, SettingActivity, then VersionActivity and AppFeedbackActivity opened from it.
 * UpdataService is built and started by hand from the intent the version screen started, and the
 * file it hands to the installer is compared byte for byte with what the server serves. type fills
 * both feedback fields and submits; the success test and the validation test both use it.
 */
package com.belrotec.jfc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.fragment.MeFragment;
import com.belrotec.jfc.service.UpdataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, software update and app feedback.
 */
public class SettingTest extends AppTestBase {

    /**
     * Setting both fields on every call replaces whatever an earlier step typed.
     */
    private static void type(Activity activity, String content, String mobile) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        activity.findViewById(R.id.txt_submit).performClick();
    }

    // Settings -> version shows the update whose file the service downloads and installs; feedback reaches the server.
    @Test
    public void downloadsTheUpdateAndSendsFeedback() throws Exception {
        login();
        final HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_3).performClick();
        // A non-null txt_exit is taken as the me tab being shown.
        waitFor("the me tab", () -> home.findViewById(R.id.txt_exit) != null);
        // The button lives in MeFragment's own view, so it is reached through the fragment manager
        // and not through the activity.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                fragment.getView().findViewById(R.id.btn_done).performClick();
            }
        }
        SettingActivity setting = next(home, SettingActivity.class);

        setting.findViewById(R.id.rl_version).performClick();
        final VersionActivity version = next(setting, VersionActivity.class);
        // A visible submit button is taken as the newer version having loaded.
        waitFor("the new version", () -> version.findViewById(R.id.txt_submit).getVisibility() == View.VISIBLE);
        assertEquals("版本信息：2", ((TextView) version.findViewById(R.id.txt_version)).getText().toString());
        assertTrue(((TextView) version.findViewById(R.id.txt_content)).getText().toString().startsWith("1. 新增房源发布照片"));
        version.findViewById(R.id.txt_submit).performClick();
        Intent download = shadowOf(version).getNextStartedService();
        String url = server.url() + "/files/jfc-1.1.0.apk";
        assertEquals(url, download.getStringExtra("url"));
        // The service is built from the captured intent and its start command is called directly
        // with flags 0 and startId 1, which runs the download.
        Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1);
        // A one-slot array lets the lambda keep the intent it found; after the wait install[0] is
        // non-null.
        final Intent[] install = new Intent[1];
        waitFor("the install",
                () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        InputStream in = new URL(url).openStream();
        // Copies the served APK one byte at a time until read returns -1.
        for (int b; (b = in.read()) >= 0; ) {
            served.write(b);
        }
        in.close();
        // The install intent's file Uri points at the downloaded copy, which must match the served
        // bytes exactly.
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));

        setting.findViewById(R.id.rl_feedback).performClick();
        final AppFeedbackActivity feedback = next(setting, AppFeedbackActivity.class);
        type(feedback, "希望增加夜间模式", "13900001111");
        waitFor("the feedback", () -> feedback.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    // Feedback stops at empty content, an empty mobile and a bad mobile, sending nothing.
    @Test
    public void feedbackSendsNothingWithoutContentOrAValidMobile() {
        Activity feedback = start(AppFeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppFeedbackActivity.class));
        // Each row is content, mobile and the expected toast; the third mobile has ten digits
        // against eleven in the first row.
        String[][] steps = {{"", "13900001111", "请填写反馈内容"}, {"希望增加夜间模式", "", "请填写联系电话"},
                {"希望增加夜间模式", "1390000111", "请填写正确的手机号码"}};
        for (String[] step : steps) {
            type(feedback, step[0], step[1]);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        waitFor("requests", () -> true);
        // The screen still being open after the wait shows that none of the three submits went
        // through.
        assertFalse(feedback.isFinishing());
    }
}
