package com.belrotec.jfc.activity;

import android.widget.EditText;

import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J1: logging in.
 */
public class LoginTest extends AppTestBase {

    private Login1Activity typeAndLogin(String user, String password) {
        Login1Activity login = start(Login1Activity.class, null);
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void logsInAndOpensHomeWithTheUserKept() {
        final Login1Activity login = typeAndLogin(USER, PASSWORD);
        waitFor("login", () -> login.isFinishing());
        next(login, HomeActivity.class);
        assertEquals(USER, AppContext.getInstance().getUserinfoModel().getResult().getMobile());
        assertNotNull(AppContext.getInstance().getUserinfoModel().getResult().getAccesstoken());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServerMessage() {
        final Login1Activity login = typeAndLogin(USER, "wrong");
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!login.isFinishing());
    }
}
