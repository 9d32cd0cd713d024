/*
 * Checks the park grid on the home tab: login leading to it, the division filter popup,
 * pull-to-refresh clearing the filter, the park data handed to HouseActivity, and the memo badge
 * fed from the local memo database. home starts HomeActivity and waits for the three seeded parks;
 * filter opens the popup, checks its three rows and taps one; open taps a park and joins the
 * started intent's division, park name and park id with slashes. memo writes rows into table
 * tb_bwl of database db_bwl through DbHelper, so the badge is driven without the server.
 */
package com.belrotec.jfc.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.DB.DbHelper;
import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.HomeActivity;
import com.belrotec.jfc.activity.HouseActivity;
import com.belrotec.jfc.activity.Login1Activity;
import com.belrotec.jfc.activity.MemoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home park grid, its division filter, refresh and memo badge.
 */
public class HomeFragmentTest extends AppTestBase {

    private static HomeActivity home() {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Three is the unfiltered park count; returning earlier would let checks run before the
        // grid loads.
        waitFor("parks", () -> grid(home).getAdapter().getCount() == 3);
        return home;
    }

    private static GridView grid(HomeActivity home) {
        return (GridView) home.findViewById(R.id.gv_park);
    }

    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.txt_title)).getText().toString();
    }

    private static void filter(HomeActivity home, int row) {
        home.findViewById(R.id.btn_done).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.lvGroup);
        // Rows are counted as laid-out children, so once there are three, getChildAt below has a
        // view for the tapped row.
        waitFor("popup rows", () -> rows.getChildCount() == 3);
        assertEquals(Arrays.asList("全部", "东区", "西区"), texts(rows));
        // Passes the row's view together with its position, as a real tap does, for listeners that
        // read the view.
        rows.performItemClick(rows.getChildAt(row), row, row);
        // The popup closing is taken as the filter having been applied to the grid.
        waitFor("grid", () -> !popup.isShowing());
    }

    private static String open(HomeActivity home, int position) {
        grid(home).performItemClick(null, position, position);
        // getNextStartedActivity hands out each started intent once, so every open call reads only
        // the intent from its own tap.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HouseActivity.class.getName(), intent.getComponent().getClassName());
        // For example, position 1 unfiltered gives "东区/东城创业园/2".
        return intent.getStringExtra("dname") + "/" + intent.getStringExtra("parkName") + "/" + intent.getStringExtra("defaultpid");
    }

    // Login opens the park grid; a division filter narrows it and refresh shows every park again.
    @Test
    public void logsInThenFiltersParksByDivisionAndRefreshShowsAllAgain() {
        final Login1Activity login = start(Login1Activity.class, null);
        ((EditText) login.findViewById(R.id.et_user)).setText(USER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", () -> login.isFinishing());
        final HomeActivity home = next(login, HomeActivity.class);
        waitFor("parks", () -> grid(home).getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("东湖科技园", "东城创业园", "西港工业园"), texts(grid(home)));

        // Row 2 is 西区, which leaves its single park and adds the division to the title.
        filter(home, 2);
        assertEquals("园区(西区)", title(home));
        assertEquals(Arrays.asList("西港工业园"), texts(grid(home)));

        final BGARefreshLayout refresh = (BGARefreshLayout) home.findViewById(R.id.rl_modulename_refresh);
        refresh.beginRefreshing();
        // The refresh coming back to IDLE also drops the filter: the title loses its division and
        // all three parks return.
        waitFor("refresh", () -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        assertEquals("园区", title(home));
        assertEquals(Arrays.asList("东湖科技园", "东城创业园", "西港工业园"), texts(grid(home)));
    }

    // A division shows its parks only, 全部 all of them, and a tap hands on the park and its division.
    @Test
    public void filterShowsOneDivisionAllShowsEveryParkAndATapCarriesItsDivision() {
        login();
        HomeActivity home = home();
        assertEquals("东区/东城创业园/2", open(home, 1));
        assertEquals("西区/西港工业园/3", open(home, 2));

        filter(home, 1);
        assertEquals("园区(东区)", title(home));
        assertEquals(Arrays.asList("东湖科技园", "东城创业园"), texts(grid(home)));
        // Under the 东区 filter, position 1 is still 东城创业园 and the tap hands on the same division
        // and id.
        assertEquals("东区/东城创业园/2", open(home, 1));

        filter(home, 0);
        assertEquals("园区", title(home));
        assertEquals(Arrays.asList("东湖科技园", "东城创业园", "西港工业园"), texts(grid(home)));
        // After 全部, position 2 is again the 西区 park with id 3.
        assertEquals("西区/西港工业园/3", open(home, 2));
    }

    // The badge counts memos with isRead=1, hides at none, and opens the memos.
    @Test
    public void memoBadgeCountsAlarmedMemosAndOpensTheMemos() {
        login();
        // Opens the app's memo database by its name so rows can be written before the home screen
        // counts them.
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication(), "db_bwl", null, 1).getWritableDatabase();
        memo(db, 0);
        // Memos with isRead 0 and 2 exist before home opens and the badge stays GONE, so only
        // isRead 1 is counted.
        memo(db, 2);
        HomeActivity home = home();
        final TextView badge = (TextView) home.findViewById(R.id.txt_back);
        assertEquals(View.GONE, badge.getVisibility());

        memo(db, 1);
        memo(db, 1);
        // Leaving for tab 3 and returning to tab 1 makes the home tab count again, now finding the
        // two isRead 1 memos.
        home.findViewById(R.id.home_3).performClick();
        home.findViewById(R.id.home_1).performClick();
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        home.findViewById(R.id.btn_back).performClick();
        next(home, MemoActivity.class);
    }

    /**
     * Content and dates are the same for every memo; only isRead changes between calls.
     */
    private static void memo(SQLiteDatabase db, int isRead) {
        ContentValues values = new ContentValues();
        values.put("content", "续签提醒");
        values.put("foundDate", "2026-12-01 09:00");
        values.put("noticeDate", "2026-12-02 09:00");
        values.put("isRead", isRead);
        db.insert("tb_bwl", null, values);
    }
}
