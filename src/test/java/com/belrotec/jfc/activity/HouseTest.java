/*
 * Drives the house screens against the test backend, always after logging in. Most tests reach a
 * HouseActivity by tapping a park on the home grid, then walk its expandable house list, the park
 * picker dialog, the floor search screen or the room grid. The paging test instead opens the room
 * grid directly. house() chains the home start and the park tap and returns the screen that
 * opened. waitForRows() blocks until an adapter view both holds and lays out a given row count.
 * search() types a query and submits it with Enter. Assertions compare row texts in adapter order,
 * so they rely on the backend's fixed data.
 */
package com.belrotec.jfc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.activity.search.HouseSearchActivity;
import com.belrotec.jfc.adapter.RoomAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A park's houses, their floors and rooms, the park switch picker and the floor search.
 */
public class HouseTest extends AppTestBase {

    /**
     * The tap happens only after exactly three parks are loaded, so a click never lands on an
     * empty grid. The park index is passed as both position and id.
     */
    private static HouseActivity house(int park) {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        final GridView grid = (GridView) home.findViewById(R.id.gv_park);
        waitFor("parks", () -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, park, park);
        return next(home, HouseActivity.class);
    }

    /**
     * Checking the child count as well as the adapter count means texts() afterwards reads
     * laid-out rows, not only loaded data. With 0 rows it waits until the list is also empty on
     * screen.
     */
    private static void waitForRows(final AdapterView<?> list, final int rows) {
        waitFor(rows + " rows", () -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
    }

    private static void search(HouseSearchActivity screen, String text) {
        EditText field = (EditText) screen.findViewById(R.id.et_search);
        field.setText(text);
        // The query runs on an Enter key-down sent to the field itself; no button is pressed.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    // A home grid tap opens the park's houses; a house opens its floors, a floor its rooms.
    @Test
    public void parkOpensItsHousesThenFloorsThenRooms() {
        login();
        HouseActivity house = house(0);
        assertEquals("东区", text(house, R.id.txt_dname));
        assertEquals("东湖科技园", text(house, R.id.txt_park));
        final ExpandableListView list = (ExpandableListView) house.findViewById(R.id.exlist_house);
        // Two top-level children are the park's two houses. Each house row reads as a name and
        // three counts.
        waitFor("houses", () -> list.getExpandableListAdapter() != null && list.getChildCount() == 2);
        assertEquals(Arrays.asList("A栋", "3", "3", "1", "B栋", "2", "3", "1"), texts(list));

        // Tapping group 0 expands it in place, growing the list from 2 to 4 children. The house
        // counts are the sums of its floors: rented 3 = 1+2, unrented 3 = 1+2, in arrears 1 = 1+0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor("floors", () -> list.isGroupExpanded(0) && list.getChildCount() == 4);
        assertEquals(Arrays.asList("A栋", "3", "3", "1", "1层", "已租：1", "未租：1", "欠费：1",
                "2层", "已租：2", "未租：2", "欠费：0", "B栋", "2", "3", "1"), texts(list));

        // Flat position 1 is the first floor row under the expanded house, so the room screen
        // opens titled with house and floor joined by a hyphen.
        list.performItemClick(list.getChildAt(1), 1, 0);
        RoomActivity room = next(house, RoomActivity.class);
        GridView rooms = (GridView) room.findViewById(R.id.gv_room);
        waitForRows(rooms, 3);
        assertEquals("A栋-1层", text(room, R.id.txt_title));
        assertEquals(Arrays.asList("101", "102", "103"), texts(rooms));
        // a room without a picture, bound to a reused cell, drops the last room's picture
        RoomAdapter adapter = (RoomAdapter) rooms.getAdapter();
        adapter.getItem(1).setThumb_path(null);
        // Passing child 0 as the convertView recycles the cell that showed room 101's picture for
        // position 1, whose thumb path was just cleared. The check reads the controller's string
        // form.
        View cell = adapter.getView(1, rooms.getChildAt(0), rooms);
        assertFalse(((SimpleDraweeView) cell.findViewById(R.id.item_img)).getController().toString().contains("room.png"));
    }

    // The picker lists divisions then their parks, and the chosen park's houses replace the list.
    @Test
    public void pickerSwitchesTheParkAndReloadsItsHouses() {
        login();
        final HouseActivity house = house(0);
        waitFor("picker", () -> {
            // Clicking inside the wait retries the tap until a dialog exists, so an early click
            // that shows nothing does not fail the test.
            house.findViewById(R.id.rl_park).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Both wheels are found by tag. Setting the first wheel to 1, its second entry, makes the
        // second wheel list only that division's parks.
        NumberPicker division = (NumberPicker) picker.getWindow().getDecorView().findViewWithTag("options1");
        NumberPicker park = (NumberPicker) picker.getWindow().getDecorView().findViewWithTag("options2");
        assertEquals(Arrays.asList("东区", "西区"), Arrays.asList(division.getDisplayedValues()));
        division.setValue(1);
        assertEquals(Arrays.asList("西港工业园"), Arrays.asList(park.getDisplayedValues()));
        // The positive button applies the pick. The same activity reloads its list in place, so
        // the wait is on the list's texts rather than on a new screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final ExpandableListView list = (ExpandableListView) house.findViewById(R.id.exlist_house);
        waitFor("houses of the new park", () -> texts(list).contains("1号厂房"));
        assertEquals(Arrays.asList("1号厂房", "2", "3", "1", "2号厂房", "2", "4", "1"), texts(list));
        assertEquals("西区", text(house, R.id.txt_dname));
        assertEquals("西港工业园", text(house, R.id.txt_park));
    }

    // Floor search keeps the park's floors matching the text, ends paging at 1004 and opens the floor's rooms.
    @Test
    public void floorSearchFiltersByTheTypedTextWithinThePark() {
        login();
        HouseActivity house = house(0);
        // btn_done on the house screen is what opens the floor search.
        house.findViewById(R.id.btn_done).performClick();
        HouseSearchActivity search = next(house, HouseSearchActivity.class);
        ListView rows = (ListView) search.findViewById(R.id.list_search);

        search(search, "2层");
        waitForRows(rows, 2);
        assertEquals(Arrays.asList("A栋", "2层", "B栋", "2层"), texts(rows));

        // Load-more after a two-row result brings the end toast and leaves the count at 2.
        loadMore((BGARefreshLayout) search.findViewById(R.id.rl_modulename_refresh));
        waitFor("end of the list", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getCount());

        // A query with no match both toasts and empties the list. Waiting for 0 rows shows the
        // "2层" rows were cleared rather than kept.
        search(search, "9层");
        waitFor("no match", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(rows, 0);

        search(search, "B栋");
        waitForRows(rows, 2);
        // Row 1 of the "B栋" result is that house's second floor.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        RoomActivity room = next(search, RoomActivity.class);
        assertEquals("B栋-2层", text(room, R.id.txt_title));
        waitForRows((GridView) room.findViewById(R.id.gv_room), 3);
    }

    // Room paging appends pages, stops at 1004 without moving on, and refresh reloads page one only.
    @Test
    public void roomPagingStopsAtTheEmptyPageAndRefreshStartsOver() {
        login();
        // pagesize is a static field shared by every test, so it is saved here and put back in
        // finally. Otherwise a failed assertion would leave a page size of 2 for later tests.
        int size = LoginAction.pagesize;
        LoginAction.pagesize = 2;
        try {
            // The room screen is started directly with title and fid extras, skipping the home and
            // house screens.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                    .putExtra("title", "A栋-2层").putExtra("fid", "2");
            RoomActivity room = start(RoomActivity.class, intent);
            GridView rooms = (GridView) room.findViewById(R.id.gv_room);
            final BGARefreshLayout layout = (BGARefreshLayout) room.findViewById(R.id.rl_modulename_refresh);
            // With pages of 2, the first load shows 201 and 202, and one load-more appends 203 and
            // 204.
            waitForRows(rooms, 2);
            loadMore(layout);
            waitForRows(rooms, 4);
            assertEquals(Arrays.asList("201", "202", "203", "204"), texts(rooms));
            // Counting toasts (1, then 2) proves a new toast was shown on each call, not the first
            // one read again. Each call must also leave four rows. The loop index is copied into a
            // final local so the lambda can use it.
            for (int i = 1; i <= 2; i++) {
                final int toasts = i;
                loadMore(layout);
                waitFor("no more data", () -> ShadowToast.shownToastCount() == toasts);
                assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
                assertEquals(4, rooms.getAdapter().getCount());
            }
            // Refresh starts over from page one, so once the layout is idle the grid is back to
            // two rows.
            layout.beginRefreshing();
            waitFor("refresh", () -> layout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
            waitForRows(rooms, 2);
        } finally {
            LoginAction.pagesize = size;
        }
    }
}
