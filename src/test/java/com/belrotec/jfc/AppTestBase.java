package com.belrotec.jfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.action.URLs;
import com.belrotec.jfc.backend.BackendServer;
import com.belrotec.jfc.host.KeyStoreStandIn;
import com.belrotec.jfc.model.UserinfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test, points the app at it, and waits for the
 * app's background requests to come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String USER = "13800000001";
    public static final String PASSWORD = "123456";

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0, null);
        server.start();
        URLs.DOMAIN = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in with the app's own call and keeps the user as the login screen does. */
    protected UserinfoModel login() {
        UserinfoModel user = (UserinfoModel) new LoginAction(RuntimeEnvironment.getApplication())
                .loginByModel(USER, PASSWORD, "");
        AppContext.getInstance().setUserinfoModel(user);
        return user;
    }

    /** Runs the main looper, its clock going forward, until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity in a host that has the phone's key store stand-in, installed once. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!(Security.getProvider("AndroidKeyStore") instanceof KeyStoreStandIn)) {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new KeyStoreStandIn());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Chooses the given index in each column of the latest option picker and confirms. */
    public static void pick(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) dialog.getWindow().getDecorView().findViewWithTag("options" + (i + 1))).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls up for more once the layout has ended its last load-more (its footer hides after 300 ms). */
    public static void loadMore(final BGARefreshLayout layout) {
        waitFor("load more to end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
            return !layout.isLoadingMore();
        });
        layout.beginLoadingMore();
    }

    /** Every text shown on screen below the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
