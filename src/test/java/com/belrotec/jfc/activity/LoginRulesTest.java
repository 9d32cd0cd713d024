/*
 * Checks the login form's local rules on both login screens: empty fields are refused before any
 * request, and the cb_is box decides whether the next Login1Activity opens prefilled. submit()
 * sets the box and both fields, then taps login, so each call overwrites all three inputs. text()
 * reads an EditText back by id.
 */
package com.belrotec.jfc.activity;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginRulesTest extends AppTestBase {

    private static void submit(BaseActivity login, boolean remember, String user, String password) {
        ((CheckBox) login.findViewById(R.id.cb_is)).setChecked(remember);
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click comes last, so the screen sees the box and both fields already set.
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String text(BaseActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    // both login screens refuse an empty user or password with a toast and send nothing
    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        for (Class<? extends BaseActivity> type : Arrays.asList(Login1Activity.class, LoginActivity.class)) {
            BaseActivity login = start(type, null);
            // The dialog count is taken before submitting. An unchanged count, together with a
            // screen that is not finishing, is what the test takes as nothing having been sent.
            int dialogs = ShadowDialog.getShownDialogs().size();
            // An empty user is refused with its own toast; the next call then tests an empty
            // password with the user filled.
            submit(login, false, "", PASSWORD);
            assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
            submit(login, false, USER, "");
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            assertFalse(login.isFinishing());
        }
    }

    // cb_is checked keeps user and password for the next Login1Activity; a login with it unchecked clears them
    @Test
    public void rememberPasswordFillsTheNextLoginScreen() {
        final Login1Activity first = start(Login1Activity.class, null);
        submit(first, true, USER, PASSWORD);
        // A successful login finishes the screen, so this wait covers the server round trip.
        waitFor("login", () -> first.isFinishing());
        // the password is kept encrypted, never as it was typed
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("com.belrotec.jfc", Context.MODE_PRIVATE)
                .getAll().containsValue(PASSWORD));
        final Login1Activity second = start(Login1Activity.class, null);
        assertEquals(Arrays.asList(USER, PASSWORD), Arrays.asList(text(second, R.id.et_user), text(second, R.id.et_password)));
        // LoginActivity shows the same kept password, so both login screens read one store.
        assertEquals(PASSWORD, text(start(LoginActivity.class, null), R.id.et_password));
        // Logging in again with the box unchecked clears the store. The third screen therefore
        // opens with empty fields and the box off.
        submit(second, false, USER, PASSWORD);
        waitFor("login", () -> second.isFinishing());
        Login1Activity third = start(Login1Activity.class, null);
        assertEquals(Arrays.asList("", ""), Arrays.asList(text(third, R.id.et_user), text(third, R.id.et_password)));
        assertFalse(((CheckBox) third.findViewById(R.id.cb_is)).isChecked());
    }
}
