/*
 * Covers the customers tab of AdministrateActivity: customers grouped by status, a team member's
 * customers, adding a customer and finding it by search, plus validation and screen recreation.
 * openTab reaches the tab from home; fill opens the add screen from it and fills every field;
 * search opens the search screen from it and taps the first result. Each returns the next screen,
 * so tests chain them. open expands a group and returns its child count, which tests compare with
 * the seeded data; the add test changes server data, so group 2 grows from 2 to 3 within it.
 */
package com.belrotec.jfc.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.activity.AddCustomerActivity;
import com.belrotec.jfc.activity.AdministrateActivity;
import com.belrotec.jfc.activity.CustomerInfoActivity;
import com.belrotec.jfc.activity.HomeActivity;
import com.belrotec.jfc.activity.TeamListCustomerActivity;
import com.belrotec.jfc.activity.search.CustomerSearchActivity;
import com.belrotec.jfc.adapter.CustomerSearchAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customers tab.
 */
public class CustomerTest extends AppTestBase {

    /**
     * Turns the group index into a packed position and then into a flat list position, since
     * performItemClick takes flat positions; a click on an already open group closes it, so call
     * this only on a closed group.
     */
    private static int open(final ExpandableListView list, final int group) {
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        waitFor("group " + group, () -> list.isGroupExpanded(group));
        return list.getExpandableListAdapter().getChildrenCount(group);
    }

    private static AddCustomerActivity fill(AdministrateActivity admin, String name, String mobile, String min,
                                            String max) {
        admin.findViewById(R.id.img_title).performClick();
        final AddCustomerActivity add = next(admin, AddCustomerActivity.class);
        // The loading dialog hiding is taken as the industry list having loaded, so the industry
        // click has items to show.
        waitFor("the industries", () -> !ShadowDialog.getLatestDialog().isShowing());
        add.findViewById(R.id.txt_industry).performClick();
        // Industry item 8 is the one the search later expects as "教育培训".
        pick(8);
        add.findViewById(R.id.img_address).performClick();
        pick(1, 0, 2);
        ((EditText) add.findViewById(R.id.et_client_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_contacts)).setText("钱多");
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) add.findViewById(R.id.et_xiangxi_address)).setText("江南大道88号");
        ((EditText) add.findViewById(R.id.et_demandareamin)).setText(min);
        ((EditText) add.findViewById(R.id.et_demandareamax)).setText(max);
        // Returns before submitting, so callers decide whether to submit or change fields first.
        return add;
    }

    private static AdministrateActivity openTab() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_2).performClick();
        return next(home, AdministrateActivity.class);
    }

    private static CustomerInfoActivity search(AdministrateActivity admin, String text) {
        admin.findViewById(R.id.btn_done).performClick();
        final CustomerSearchActivity search = next(admin, CustomerSearchActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        final ListView list = search.findViewById(R.id.list_search);
        waitFor("the results", () -> list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        return next(search, CustomerInfoActivity.class);
    }

    // My customers by status, a team member's customers, customer info, and a new customer the search finds.
    @Test
    public void listsCustomersByStatusAndTeamAndAddsOneTheSearchFinds() {
        login();
        AdministrateActivity admin = openTab();
        ExpandableListView mine = admin.findViewById(R.id.exlist_customer);
        // Group 2 holds 2 customers before any are added; after the add in this test it holds 3.
        assertEquals(2, open(mine, 2));
        // Group 0 opens above group 2, so flat position 0 is its header and 1 its first child,
        // which the next click opens.
        assertEquals(4, open(mine, 0));
        mine.performItemClick(null, 1, 0);
        CustomerInfoActivity info = next(admin, CustomerInfoActivity.class);
        waitFor("the info", () -> texts(info.getWindow().getDecorView()).contains("东城创业园"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("星辰网络科技有限公司"));

        admin.findViewById(R.id.txt_my_teamlist).performClick();
        // The team list exists only after its tab is shown, hence the null check before counting
        // its single member.
        waitFor("the team", () -> admin.findViewById(R.id.list_teamlist) != null
                && ((ListView) admin.findViewById(R.id.list_teamlist)).getCount() == 1);
        ((ListView) admin.findViewById(R.id.list_teamlist)).performItemClick(null, 0, 0);
        TeamListCustomerActivity member = next(admin, TeamListCustomerActivity.class);
        assertTrue(texts(member.getWindow().getDecorView()).contains("李娜"));
        // The member's first group holds 3 customers.
        assertEquals(3, open((ExpandableListView) member.findViewById(R.id.exlist_customer), 0));

        final AddCustomerActivity add = fill(admin, "未来视界科技有限公司", "13911112222", "100", "200");
        add.findViewById(R.id.btn_submit).performClick();
        // The add screen finishing is taken as the server having accepted the customer.
        waitFor("the new customer", () -> add.isFinishing());
        assertEquals("添加客户成功", ShadowToast.getTextOfLatestToast());
        final CustomerInfoActivity found = search(admin, "未来视界");
        // The new customer's info holds the typed name and address, the picked industry and the
        // area joined as min-max with ㎡.
        waitFor("the new customer's info", () -> texts(found.getWindow().getDecorView()).containsAll(
                Arrays.asList("未来视界科技有限公司", "教育培训", "江南大道88号", "100-200㎡")));
        // Group 2 was left open since the start, so this click closes it and the following open
        // expands it again with the new customer.
        mine.performItemClick(null, mine.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 0);
        assertFalse(mine.isGroupExpanded(2));
        assertEquals(3, open(mine, 2));
    }

    // A search result with no source (fromid null) is shown and opens nothing.
    @Test
    public void searchResultWithoutASourceOpensNothing() {
        login();
        CustomerSearchActivity search = start(CustomerSearchActivity.class, null);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("星辰");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        final ListView list = search.findViewById(R.id.list_search);
        waitFor("the results", () -> list.getCount() > 0);
        ((CustomerSearchAdapter) list.getAdapter()).getItem(0).setFromid(null);
        list.getAdapter().getView(0, null, list);
        list.performItemClick(null, 0, 0);
        // No started activity shows that a result without a source opens nothing.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    // A recreated screen, as after a rotation, takes back its restored tabs instead of adding them again.
    @Test
    public void recreatedScreensHoldEachTabOnce() {
        login();
        // Each screen is built fresh, taken through setup, then recreated as on a configuration
        // change.
        for (Class<? extends FragmentActivity> type : Arrays.asList(HomeActivity.class, AdministrateActivity.class)) {
            ActivityController<? extends FragmentActivity> screen =
                    Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
            screen.recreate();
            List<String> tabs = new ArrayList<>();
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                // Null entries in the fragment list are skipped, so only live fragments are
                // counted.
                if (f != null) {
                    tabs.add(f.getClass().getName());
                }
            }
            // Set and list sizes match only if no fragment class appears twice; the list itself is
            // the failure message.
            assertEquals(tabs.toString(), new HashSet<>(tabs).size(), tabs.size());
        }
    }

    // Add customer stops at an empty name, a bad mobile and a max area below the min, sending nothing.
    @Test
    public void addCustomerSendsNothingWithoutNameWithABadMobileOrMaxAreaBelowMin() {
        login();
        // Name "" and min 300 over max 200 let each step fix one problem and uncover the next:
        // name, then a ten-digit mobile, then the inverted area range.
        AddCustomerActivity add = fill(openTab(), "", "13911112222", "300", "200");
        String[][] steps = {{"", "13911112222", "请填写公司名称"}, {"未来视界", "1391111222", "请填写正确的手机号码"},
                {"未来视界", "13911112222", "最大需求面积不能小于最小需求面积"}};
        for (String[] step : steps) {
            ((EditText) add.findViewById(R.id.et_client_name)).setText(step[0]);
            ((EditText) add.findViewById(R.id.et_mobile)).setText(step[1]);
            add.findViewById(R.id.btn_submit).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        waitFor("requests", () -> true);
        assertFalse(add.isFinishing());
        // A direct client query for "未来视界" answers 1004, the code the listing search stops paging
        // at, so no customer was stored.
        assertEquals(1004, new LoginAction(RuntimeEnvironment.getApplication()).queryClient("未来视界", 1).getCode());
    }
}
