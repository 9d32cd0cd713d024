/*
 * Checks that failing requests still end cleanly: the loading dialog hides, pull-to-refresh and
 * load-more stop, and the screen stays open. It covers two cases, a backend server stopped after
 * login and a request made with no stored user, on both an activity (NoticeActivity) and a
 * fragment inside HomeActivity. refreshEnds is the shared step; it starts a refresh on a
 * BGARefreshLayout and waits for the layout to return to IDLE. The server and the start, login and
 * waitFor helpers come from AppTestBase.
 */
package com.belrotec.jfc.activity;

import android.content.Intent;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.UserinfoModel;
import com.sd.core.common.PreferencesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestCycleTest extends AppTestBase {

    /**
     * Expected text of every failure toast, so the activity path and the fragment path are held to
     * the same message.
     */
    private static final String FAILED = "网络异常，请稍后重试";

    /**
     * Asserting REFRESHING right after beginRefreshing proves a refresh really began, so reaching
     * IDLE afterwards comes from its request ending and not from a refresh that never started.
     */
    private static void refreshEnds(final BGARefreshLayout layout) {
        layout.beginRefreshing();
        assertEquals(BGARefreshLayout.RefreshStatus.REFRESHING, layout.getCurrentRefreshStatus());
        waitFor("refresh ended", () -> layout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
    }

    // with the server stopped a list screen's requests end: loading dialog hidden, refresh and load-more ended, empty list shown
    @Test
    public void serverDownEndsTheRequestAndItsIndicators() {
        login();
        // Stopped after login, so a session is stored but every request the contacts screen makes
        // fails to connect.
        server.stop();
        final ContactsActivity contacts = start(ContactsActivity.class, null);
        // The first request runs behind the loading dialog; the dialog hiding shows that request
        // ended.
        waitFor("loading dialog hidden", () -> !ShadowDialog.getLatestDialog().isShowing());
        refreshEnds(contacts.mRefreshLayout);
        contacts.mRefreshLayout.beginLoadingMore();
        assertTrue(contacts.mRefreshLayout.isLoadingMore());
        waitFor("load-more ended", () -> {
            // Each check advances the main looper by 100 ms, running tasks posted with a delay, so
            // the load-more callbacks get their turn between checks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return !contacts.mRefreshLayout.isLoadingMore();
        });
        assertFalse(contacts.isFinishing());
        // The screen stays open and its list stays empty after all three failed requests.
        assertEquals(0, contacts.listContacts.getCount());
    }

    // a request that throws (nobody logged in) ends in onFailure of BaseActivity and BaseFragment: dialog hidden, toast, refresh ended
    @Test
    public void thrownRequestEndsInOnFailure() {
        // Storing null under the user model's class name leaves no logged-in user for the notice
        // screen's request.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).put(UserinfoModel.class.getName(), null);
        NoticeActivity notice = start(NoticeActivity.class, null);
        // Exactly one toast means the first request failed once, through onFailure.
        waitFor("failure toast", () -> ShadowToast.shownToastCount() == 1);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        refreshEnds(notice.mRefreshLayout);
        // The refresh's own failing request adds the second toast; the fragment's first request
        // then brings the count to 3 and its refresh to 4.
        assertEquals(2, ShadowToast.shownToastCount());
        HomeActivity home = start(HomeActivity.class, new Intent());
        waitFor("fragment failure toast", () -> ShadowToast.shownToastCount() == 3);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        refreshEnds((BGARefreshLayout) home.findViewById(R.id.rl_modulename_refresh));
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
