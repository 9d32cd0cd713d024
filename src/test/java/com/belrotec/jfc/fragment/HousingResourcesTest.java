/*
 * Tests the 房源 tab of AdministrateActivity: room counts by status for the chosen park, a status
 * group expanded into its rooms, the park picker and the listing search. openTab logs in, goes
 * from home to AdministrateActivity and its tab 3, and stores the admin screen, the
 * HousingResourcesFragment view and its expandable list in fields, so it must run first in each
 * test before any helper that reads them. Flat positions passed to expand and openListing count
 * group headers plus the children of any open group, so they shift with which group is open. One
 * test restarts the backend with an edited seed before opening the tab.
 */
package com.belrotec.jfc.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belrotec.jfc.AppTestBase;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.URLs;
import com.belrotec.jfc.activity.AdministrateActivity;
import com.belrotec.jfc.activity.HomeActivity;
import com.belrotec.jfc.activity.RoomInfoArreaActivity;
import com.belrotec.jfc.activity.RoomInfoLetActivity;
import com.belrotec.jfc.activity.RoominfoActivity;
import com.belrotec.jfc.activity.search.RoomSearchActivity;
import com.belrotec.jfc.backend.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;

/**
 * The housing resources tab and the listing search.
 */
public class HousingResourcesTest extends AppTestBase {

    /**
     * Set by openTab; JUnit builds a new test instance for each test method, so none of these
     * fields carries over between tests.
     */
    private AdministrateActivity admin;
    private View tab;
    private ExpandableListView groups;

    private void openTab() {
        login();
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.home_2).performClick();
        admin = next(home, AdministrateActivity.class);
        admin.findViewById(R.id.home_3).performClick();
        // The fragment's view may not exist right after the tab click, so the fragment list is
        // scanned again on every check until HousingResourcesFragment has a view.
        waitFor("the tab", () -> {
            for (Fragment fragment : admin.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HousingResourcesFragment) {
                    tab = fragment.getView();
                }
            }
            return tab != null;
        });
        groups = (ExpandableListView) tab.findViewById(R.id.exlist_housing_resources);
        // Three children are the three closed group headers, which shows the counts have arrived.
        waitFor("counts", () -> groups.getExpandableListAdapter() != null && groups.getChildCount() == 3);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void expand(final int group, int flatPosition) {
        groups.performItemClick(groups.getChildAt(flatPosition), flatPosition, 0);
        // Waiting until no layout is pending means the new child rows are laid out before
        // getChildAt reads them.
        waitFor("listings", () -> groups.isGroupExpanded(group) && !groups.isLayoutRequested());
    }

    private <T extends Activity> String openListing(int flatPosition, Class<T> expected) {
        groups.performItemClick(groups.getChildAt(flatPosition), flatPosition, 0);
        // Returns the rid extra that the tapped room handed to its screen.
        return next(admin, expected).getIntent().getStringExtra("rid");
    }

    private static void search(RoomSearchActivity screen, final ListView rows, String text, final int found) {
        EditText field = (EditText) screen.findViewById(R.id.et_search);
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Counts adapter items, not visible rows, since a page of 12 need not all be on screen.
        waitFor(found + " rows", () -> rows.getAdapter().getCount() == found);
    }

    // The 管理 tab then 房源 shows the first park's counts; a group lists its rooms with tenants and opens one.
    @Test
    public void housingTabCountsRoomsByStatusAndOpensAGroupsListing() {
        openTab();
        assertEquals("东区", text(R.id.txt_dname));
        assertEquals("东湖科技园", text(R.id.txt_park));
        // texts reads each header as a name and a count, so three groups give six strings.
        assertEquals(Arrays.asList("已租", "5", "未租", "6", "欠费", "2"), texts(groups));

        expand(0, 0);
        assertEquals(Arrays.asList("已租", "5", "A栋-101(杭州云图科技有限公司)", "A栋-201(杭州云图科技有限公司)",
                "A栋-202(蓝海文化传媒有限公司)", "B栋-101(恒信财务咨询有限公司)", "B栋-202(绿源生物科技有限公司)",
                "未租", "6"), texts(groups));
        // Flat 0 is group 0's header, 1 is A栋-101 and 2 is A栋-201, whose rid is "4".
        assertEquals("4", openListing(2, RoomInfoLetActivity.class));
    }

    // A division without parks, even when listed first, is left out: the tab opens on the next one's first park.
    @Test
    public void aFirstDivisionWithoutParksIsLeftOut() throws Exception {
        // Reads the server's seed file and puts a division "北区" with no parks at the front of the
        // divisions, then writes the result to a temporary file.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8));
        seed.getJSONArray("divisions").add(0, JSON.parseObject("{\"did\": \"9\", \"dname\": \"北区\"}"));
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The new server serves the edited seed; URLs.DOMAIN is pointed at its url so the app's
        // requests reach it and not the stopped one.
        server = new BackendServer(0, file);
        server.start();
        URLs.DOMAIN = server.url();
        openTab();
        assertEquals("东区", text(R.id.txt_dname));
        assertEquals("东湖科技园", text(R.id.txt_park));
    }

    // The picker switches the park and its counts; arrears and vacant groups open their rooms' own screens.
    @Test
    public void pickerSwitchesTheParkAndEachGroupOpensItsRoomsByStatus() {
        openTab();
        // The click sits inside the check, so the park row is tapped again on each check until the
        // picker dialog appears.
        waitFor("picker", () -> {
            tab.findViewById(R.id.rl_park).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The division column is found by its "options1" tag; value 1 selects 西区.
        NumberPicker division = (NumberPicker) picker.getWindow().getDecorView().findViewWithTag("options1");
        assertEquals(Arrays.asList("东区", "西区"), Arrays.asList(division.getDisplayedValues()));
        division.setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 7 appears only in the new park's counts, so its presence marks the switch.
        waitFor("new counts", () -> texts(groups).contains("7"));
        assertEquals(Arrays.asList("已租", "4", "未租", "7", "欠费", "2"), texts(groups));
        assertEquals("西区", text(R.id.txt_dname));
        assertEquals("西港工业园", text(R.id.txt_park));

        // With no group open, flat position 2 is the third header, 欠费.
        expand(2, 2);
        assertEquals(Arrays.asList("已租", "4", "未租", "7", "欠费", "2", "1号厂房-201(宏达机械制造有限公司)",
                "2号厂房-203(金帆包装材料有限公司)"), texts(groups));
        // Flat 3 is the first arrears room, 1号厂房-201, whose rid is "31".
        assertEquals("31", openListing(3, RoomInfoArreaActivity.class));

        expand(1, 1);
        // Group 1's header stays at flat 1 with group 2 open below it; subList checks only the
        // first seven strings, up to its third room.
        assertEquals(Arrays.asList("已租", "4", "未租", "7", "1号厂房-102", "1号厂房-103", "1号厂房-202"),
                texts(groups).subList(0, 7));
        // Flat 2 is group 1's first child, 1号厂房-102, whose rid is "29".
        assertEquals("29", openListing(2, RoominfoActivity.class));
    }

    // Listing search matches the park's rooms by text, pages until 1004 and opens a room by its status.
    @Test
    public void listingSearchPagesUntilTheEndAndOpensTheRoomByStatus() {
        openTab();
        tab.findViewById(R.id.btn_done).performClick();
        RoomSearchActivity search = next(admin, RoomSearchActivity.class);
        ListView rows = (ListView) search.findViewById(R.id.list_search);
        BGARefreshLayout layout = (BGARefreshLayout) search.findViewById(R.id.rl_modulename_refresh);

        // An empty query returns a first page of 12 rooms; one load-more adds the 13th, and the
        // next one finds no more and shows its toast.
        search(search, rows, "", 12);
        loadMore(layout);
        waitFor("page two", () -> rows.getAdapter().getCount() == 13);
        loadMore(layout);
        waitFor("no more data", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, rows.getAdapter().getCount());

        // A query with no match empties the list and shows "暂无数据".
        search(search, rows, "无此房间", 0);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        search(search, rows, "蓝海", 2);
        waitFor("rows shown", () -> rows.getChildCount() == 2);
        // Each row gives two strings, room and tenant; tapping the second row, B栋-201, opens the
        // arrears screen with rid "11".
        assertEquals(Arrays.asList("A栋-202", "蓝海文化传媒有限公司", "B栋-201", "蓝海文化传媒有限公司"), texts(rows));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("11", next(search, RoomInfoArreaActivity.class).getIntent().getStringExtra("rid"));
    }
}
