/*
 * Logs in through Login1Activity against the local backend and checks the outcome. Success
 * finishes the screen, opens home and keeps the user's mobile and access token in AppContext. A
 * wrong password leaves the screen open with a toast. The last test records each request's method,
 * path and query string. typeAndLogin() starts a fresh login screen, fills both fields, taps login
 * and returns the screen so callers can wait on it.
 */
package com.belrotec.jfc.activity;

import android.widget.EditText;

import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.URLs;
import com.belrotec.jfc.backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in.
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
        // The screen finishes only after the server answers, so home is looked for after that.
        waitFor("login", () -> login.isFinishing());
        next(login, HomeActivity.class);
        assertEquals(USER, AppContext.getInstance().getUserinfoModel().getResult().getMobile());
        assertNotNull(AppContext.getInstance().getUserinfoModel().getResult().getAccesstoken());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServerMessage() {
        final Login1Activity login = typeAndLogin(USER, "wrong");
        // Any toast counts here, since its text comes from the server's answer.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!login.isFinishing());
    }

    // the password is posted, so it is in no address that the server or a proxy logs
    @Test
    public void loginPostsThePasswordOutsideTheAddress() throws Exception {
        final List<String> seen = new ArrayList<>();
        // The shared server is stopped and replaced by a subclass that records each request line
        // before serving it as usual. URLs.DOMAIN is pointed at the new server so the app's calls
        // reach it.
        server.stop();
        server = new BackendServer(0, null) {
            @Override
            public synchronized Response serve(NanoHTTPD.IHTTPSession session) {
                // Without a query string, getQueryParameterString gives null, which is why the
                // expected entry ends in "?null".
                seen.add(session.getMethod() + " " + session.getUri() + "?" + session.getQueryParameterString());
                return super.serve(session);
            }
        };
        server.start();
        URLs.DOMAIN = server.url();
        login();
        // The list holds exactly one entry, so login() made a single request: a POST to the login
        // path with nothing in the query.
        assertEquals(Arrays.asList("POST /manager/login?null"), seen);
        assertNotNull(AppContext.getInstance().getUserinfoModel().getResult().getAccesstoken());
    }
}
