/*
 * Follows the me tab's pending section against the backend. It checks the count on home, the fault
 * and feedback lists, and the notice list that resets that count. It also checks notice paging
 * through load-more and refresh. waitForRows() here checks only the adapter count, not laid-out
 * children. Row content is therefore read through texts() or the adapter's getView.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending items (faults, feedback, notices) and the notice paging.
 */
public class PendingTest extends AppTestBase {

    private static void waitForRows(String what, final ListView list, final int rows) {
        waitFor(what, () -> list.getAdapter().getCount() == rows);
    }

    // The me tab opens pending; faults, feedback and notices list the server's rows; reading notices clears the count.
    @Test
    public void pendingListsFaultsFeedbackAndNoticesAndNoticesClearTheCount() {
        login();
        final HomeActivity home = start(HomeActivity.class, null);
        // home_3 switches to the me tab. rl_pending is looked up inside the wait because it is
        // found only once that tab's view is in place.
        home.findViewById(R.id.home_3).performClick();
        waitFor("me tab", () -> home.findViewById(R.id.rl_pending) != null);
        final TextView count = (TextView) home.findViewById(R.id.txt_pendingcount);
        // 14 is the pending total shown before any notices are read.
        assertEquals("14", count.getText().toString());
        home.findViewById(R.id.rl_pending).performClick();
        PendingActivity pending = next(home, PendingActivity.class);

        // Each entry is tapped on the same pending activity, which is reused for faults, feedback
        // and notices in turn.
        pending.findViewById(R.id.rl_faultre).performClick();
        FaultreActivity faults = next(pending, FaultreActivity.class);
        ListView list = (ListView) faults.findViewById(R.id.list_faultre);
        waitForRows("faults", list, 3);
        assertTrue(texts(list).contains("办公室插座跳闸，无法通电。"));

        pending.findViewById(R.id.rl_feedback).performClick();
        FeedbackActivity feedback = next(pending, FeedbackActivity.class);
        list = (ListView) feedback.findViewById(R.id.list_feedback);
        waitForRows("feedback", list, 4);
        assertTrue(texts(list).contains("厂房门禁故障"));
        // a row's detail opens on its icon, and a recycled row shows its own closed
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.img_fcontent).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_fcontent).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, row, list).findViewById(R.id.ll_fcontent).getVisibility());

        pending.findViewById(R.id.rl_notice).performClick();
        NoticeActivity notices = next(pending, NoticeActivity.class);
        list = (ListView) notices.findViewById(R.id.list_notice);
        waitForRows("notices", list, 12);
        assertEquals("园区班车时刻调整通知", texts(list).get(0));
        // The count view belongs to home and drops to 0 once the notices have been listed.
        waitFor("the count cleared", () -> "0".equals(count.getText().toString()));
    }

    // Load-more appends the next page, past the end it toasts no_more_data, refresh goes back to page 1.
    @Test
    public void noticesPageByTwelveStopAtTheEndAndRefreshFromPageOne() {
        login();
        NoticeActivity notices = start(NoticeActivity.class, null);
        ListView list = (ListView) notices.findViewById(R.id.list_notice);
        BGARefreshLayout refresh = (BGARefreshLayout) notices.findViewById(R.id.rl_modulename_refresh);
        // The first page holds 12 notices.
        waitForRows("page 1", list, 12);

        loadMore(refresh);
        // The second page adds two more, 14 in all, so index 13 is the last notice.
        waitForRows("page 2", list, 14);
        assertEquals("园区消防安全检查通知", ((TextView) list.getAdapter().getView(13, null, list)
                .findViewById(R.id.txt_title)).getText().toString());

        // A third load finds nothing, shows the end toast and keeps the count at 14.
        loadMore(refresh);
        waitFor("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, list.getAdapter().getCount());

        // Refresh drops back to page one's 12 rows. The load-more after it fetches page two again,
        // so the page counter was reset.
        refresh.beginRefreshing();
        waitForRows("page 1 again", list, 12);
        loadMore(refresh);
        waitForRows("page 2 again", list, 14);
    }
}
