/*
 * Exercises memos kept in the local tb_bwl table. A memo is added through AddMemoActivity and its
 * time picker, then listed on MemoActivity. Its alarm reaches AlarmReceiver, MemoService shows the
 * notification, and the memo is then read or deleted. isRead starts at 0 when added, becomes 1
 * once the reminder is shown and 2 once the memo is opened. table() reads those values straight
 * from the database at each step. The helpers drive dialogs and lifecycle calls and drain the main
 * looper, so posted work is done before the next assertion.
 */
package com.belrotec.jfc.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.DB.DbHelper;
import com.belrotec.jfc.R;
import com.belrotec.jfc.receiver.AlarmReceiver;
import com.belrotec.jfc.service.MemoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Memos kept on the phone, their alarm and its notification.
 */
public class MemoTest extends AppTestBase {

    /**
     * Next calendar year keeps every picked date after the test's own clock, whatever day it runs.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /** Picks year, month (1-12), day, hour and minute in the open time picker. */
    private static void pickTime(int... values) {
        // Wheels are found by tag in tag order, so values must come as year, month, day, hour,
        // minute. Idling the main looper runs whatever the positive button posted.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String[] tags = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < tags.length; i++) {
            ((NumberPicker) dialog.getWindow().getDecorView().findViewWithTag(tags[i])).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static AddMemoActivity addMemo(AddMemoActivity add, String content, int month, int day) {
        ((EditText) add.findViewById(R.id.et_content)).setText(content);
        add.findViewById(R.id.ll_date).performClick();
        // Every memo added here is set to 09:30; the date is picked before done, so each saved
        // memo has a time.
        pickTime(YEAR, month, day, 9, 30);
        add.findViewById(R.id.btn_done).performClick();
        return add;
    }

    /** content:isRead of every row of tb_bwl. */
    private static List<String> table() {
        // Opens the database by the same name and version 1. Ordering by id gives insertion order,
        // not the list's newest-first order.
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication(), "db_bwl", null, 1);
        Cursor c = db.getReadableDatabase().rawQuery("select content, isRead from tb_bwl order by id", null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + ":" + c.getInt(1));
        }
        c.close();
        db.close();
        return rows;
    }

    private static void resume(MemoActivity memos) {
        // onResume is called directly because the list screen is expected to reload when it comes
        // back. Idling 100 ms lets the posted reload land.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(memos);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // From the home badge: add a memo with a time, its alarm fires a notification (isRead 1), opening it reads it (2).
    @Test
    public void memoAddedRemindsAtItsTimeAndIsReadWhenOpened() throws Exception {
        login();
        HomeActivity home = start(HomeActivity.class, null);
        // On home, btn_back opens the memo list. Later its txt_back badge shows 1 once the
        // reminder has fired.
        home.findViewById(R.id.btn_back).performClick();
        MemoActivity memos = next(home, MemoActivity.class);
        memos.findViewById(R.id.ll_add).performClick();
        AddMemoActivity add = next(memos, AddMemoActivity.class);
        addMemo(add, "带客户看房", 3, 15);
        assertEquals(YEAR + "-03-15 09:30", ((TextView) add.findViewById(R.id.txt_date)).getText().toString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        resume(memos);
        ListView list = (ListView) memos.findViewById(R.id.memo_smlist);
        assertEquals(Arrays.asList("带客户看房", YEAR + "-03-15 09:30", "未读"), texts(list));

        // Scheduled alarms are told apart by the receiver class their saved intent targets. The
        // memo's alarm goes to the app's AlarmReceiver, and exactly one entry goes to the cn.jpush
        // AlarmReceiver.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) add.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = a;
            }
        }
        assertNotNull("the memo alarm", alarm);
        List<Long> daily = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (cn.jpush.android.service.AlarmReceiver.class.getName().equals(
                    shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                daily.add(a.interval);
            }
        }
        assertEquals("the memo screen's reminder repeats daily", Arrays.asList(AlarmManager.INTERVAL_DAY), daily);
        // Calendar months count from 0, so set(YEAR, 2, 15, 9, 30) is 15 March at 09:30, matching
        // picker month 3. The alarm must trigger 5000 ms after that.
        Calendar at = Calendar.getInstance();
        at.clear();
        at.set(YEAR, 2, 15, 9, 30);
        assertEquals("5 s after the minute", at.getTimeInMillis() + 5000, alarm.triggerAtTime);
        assertEquals("wakes the phone", AlarmManager.RTC_WAKEUP, alarm.type);

        // Firing the alarm must start MemoService. The test then builds the service with that same
        // intent and runs its start command with start id 1.
        alarms.fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MemoService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MemoService.class, started).create().startCommand(0, 1);
        // a sticky restart after the process was killed brings no intent and no reminder
        Robolectric.buildService(MemoService.class).create().get().onStartCommand(null, 0, 2);
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // A single notification overall shows the null-intent restart added none.
        assertEquals(1, shown.size());
        assertEquals("备忘录提醒", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("带客户看房", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Arrays.asList("带客户看房:1"), table());
        final TextView badge = (TextView) start(HomeActivity.class, null).findViewById(R.id.txt_back);
        waitFor("the badge", () -> "1".equals(badge.getText().toString()));

        // The notification's content intent opens MemoInfoActivity, and opening it moves the
        // memo's isRead from 1 to 2.
        MemoInfoActivity info = start(MemoInfoActivity.class, shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertEquals("带客户看房", ((EditText) info.findViewById(R.id.et_content)).getText().toString());
        assertEquals(Arrays.asList("带客户看房:2"), table());
        resume(memos);
        assertEquals("已读", texts(list).get(2));
    }

    // Rows are newest first; opening one from the list reads it; the swipe menu deletes the other from list and table.
    @Test
    public void openFromListAndSwipeDelete() {
        // Two memos, for 15 March and 1 April. The list shows the one added later first.
        addMemo(start(AddMemoActivity.class, null), "交房检查", 3, 15);
        addMemo(start(AddMemoActivity.class, null), "续租面谈", 4, 1);
        MemoActivity memos = start(MemoActivity.class, null);
        ListView list = (ListView) memos.findViewById(R.id.memo_smlist);
        assertEquals(Arrays.asList("续租面谈", YEAR + "-04-01 09:30", "未读", "交房检查", YEAR + "-03-15 09:30", "未读"),
                texts(list));

        // Position 1 is the March memo, the older row, because the list is newest first.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        MemoInfoActivity info = next(memos, MemoInfoActivity.class);
        assertEquals(YEAR + "-03-15 09:30", ((TextView) info.findViewById(R.id.txt_date)).getText().toString());
        resume(memos);
        // Only the opened memo moved to 2. The April memo stays at 0 because its alarm never
        // fired.
        assertEquals(Arrays.asList("交房检查:2", "续租面谈:0"), table());

        // The long-click listener is called directly with a null view. The first child of the
        // menu's content view is the entry clicked to delete the row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getAdapter().getItemId(0));
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // List and table now both keep only the March memo, still read.
        assertEquals(Arrays.asList("交房检查", YEAR + "-03-15 09:30", "已读"), texts(list));
        assertEquals(Arrays.asList("交房检查:2"), table());
    }

    // Empty content is refused; leaving with typed content asks first, "否" stays, "是" leaves without a row.
    @Test
    public void emptyMemoIsRefusedAndLeavingAnEditAsks() {
        AddMemoActivity add = start(AddMemoActivity.class, null);
        // Done with empty content toasts and keeps the screen open.
        add.findViewById(R.id.btn_done).performClick();
        assertEquals("备忘录内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.et_content)).setText("交房检查");
        add.findViewById(R.id.btn_back).performClick();
        // The leave prompt is a support-library AlertDialog. Its negative button keeps the screen;
        // the positive one, clicked next, finishes it.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(add.isFinishing());
        add.findViewById(R.id.btn_back).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(add.isFinishing());
        // The table is empty because leaving through the prompt saved nothing.
        assertTrue(table().isEmpty());
    }
}
