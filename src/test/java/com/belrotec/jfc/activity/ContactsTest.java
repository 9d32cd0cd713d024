package com.belrotec.jfc.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.search.ContactsSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book and its search.
 */
public class ContactsTest extends AppTestBase {

    private static void search(ContactsSearchActivity search, String text) {
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static ContactsActivity openContacts() {
        final HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_3).performClick();
        waitFor("me tab", () -> home.findViewById(R.id.rl_contacts) != null);
        home.findViewById(R.id.rl_contacts).performClick();
        return next(home, ContactsActivity.class);
    }

    // The me tab opens the address book with everyone and their division; search finds a colleague by mobile.
    @Test
    public void addressBookListsEveryoneAndSearchFindsByMobile() {
        login();
        ContactsActivity contacts = openContacts();
        final ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
        waitFor("contacts", () -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("张伟", "东区", "13800000001", "李娜", "东区", "13800000002", "王强", "西区",
                "13800000003"), texts(list));

        contacts.findViewById(R.id.btn_done).performClick();
        ContactsSearchActivity search = next(contacts, ContactsSearchActivity.class);
        final ListView found = (ListView) search.findViewById(R.id.list_search);
        search(search, "13800000003");
        waitFor("the match", () -> found.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("王强", "西区", "13800000003"), texts(found));
    }

    // Load-more past the last page toasts no_more_data and keeps the rows; a search without match empties the list.
    @Test
    public void endOfContactsAndSearchWithoutMatch() {
        login();
        ContactsActivity contacts = start(ContactsActivity.class, null);
        final ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
        waitFor("contacts", () -> list.getAdapter().getCount() == 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        ((BGARefreshLayout) contacts.findViewById(R.id.rl_modulename_refresh)).beginLoadingMore();
        waitFor("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());

        ContactsSearchActivity search = start(ContactsSearchActivity.class, null);
        final ListView found = (ListView) search.findViewById(R.id.list_search);
        search(search, "李");
        waitFor("the match", () -> found.getAdapter().getCount() == 1);
        search(search, "赵六");
        waitFor("no match", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, found.getAdapter().getCount());
    }
}
