/*
 * Drives the three room-detail screens that the room grid of a floor opens, one per status, and
 * checks what each shows and what it sends back to the backend. openRoom logs in, opens floor "1"
 * on RoomActivity, waits for its three rooms, taps one and returns the screen that tap started.
 * Each test then asks the server again through a fresh LoginAction, so a passing screen check also
 * proves the request arrived. popup returns the latest popup window, which the tests wait on as
 * the sign that a request has answered. addPhoto is package-visible so other tests can attach a
 * picture through a screen's image grid.
 */
package com.belrotec.jfc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.model.RentRoomInfoModel;
import com.belrotec.jfc.model.RoomInfoModel;
import com.belrotec.jfc.model.RoomModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room details by status (let, vacant, arrears) opened from the room grid of floor 1 (rooms 101 let, 102 vacant,
 * 103 in arrears).
 */
public class RoomInfoTest extends AppTestBase {

    /**
     * A fresh LoginAction on each call queries the server directly, without going through any
     * screen, to read back what a screen sent.
     */
    private LoginAction action() {
        return new LoginAction(RuntimeEnvironment.getApplication());
    }

    /**
     * Positions follow the grid order, so 0, 1 and 2 must be paired with the let, vacant and
     * arrears screen classes, as every test here does.
     */
    private <T extends Activity> T openRoom(int position, Class<T> screen) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class);
        final RoomActivity rooms = start(RoomActivity.class, intent.putExtra("title", "1层").putExtra("fid", "1"));
        final GridView grid = (GridView) rooms.findViewById(R.id.gv_room);
        // Waiting for all three rooms keeps performItemClick from tapping an adapter that has not
        // loaded yet.
        waitFor("the rooms", () -> grid.getCount() == 3);
        grid.performItemClick(null, position, position);
        return next(rooms, screen);
    }

    private static PopupWindow popup() {
        // Null until any popup has been shown, hence the null checks in the waits that use it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void letRoomShowsTenantAndCostsAndSendsMoveOutOnce() {
        final RoomInfoLetActivity let = openRoom(0, RoomInfoLetActivity.class);
        waitFor("the room", () -> "杭州云图科技有限公司".equals(text(let, R.id.et_client_name)));
        assertEquals("101", text(let, R.id.txt_title));
        assertEquals("300", text(let, R.id.et_procost));
        let.findViewById(R.id.txt_submit).performClick();
        waitFor("the request", () -> popup() != null && popup().isShowing());
        assertEquals("退租中...", text(let, R.id.txt_submit));
        // Room id "1" now carries issurrender "1", so the move-out request reached the server.
        assertEquals("1", ((RoomInfoModel) action().roomInfoByModel("1")).getResult().getIssurrender());
        popup().dismiss();
        // Dismissing the result popup also finishes the screen.
        assertTrue(let.isFinishing());

        // opened again, the room shows the move-out under way and the button sends nothing
        final RoomInfoLetActivity again = start(RoomInfoLetActivity.class, let.getIntent());
        waitFor("the room", () -> "退租中...".equals(text(again, R.id.txt_submit)));
        assertFalse(again.findViewById(R.id.txt_submit).hasOnClickListeners());
    }

    @Test
    public void vacantRoomPublishesListingWithAreaAndPhoto() throws Exception {
        final RoominfoActivity vacant = openRoom(1, RoominfoActivity.class);
        // The loaded rent "5400" marks the room as shown before its fields are overwritten.
        waitFor("the room", () -> "5400".equals(text(vacant, R.id.et_roomrent)));
        ((EditText) vacant.findViewById(R.id.et_title)).setText("东湖科技园102 精装办公室");
        ((EditText) vacant.findViewById(R.id.et_roomrent)).setText("5600");
        vacant.findViewById(R.id.txt_area).performClick();
        waitFor("the areas", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the second entry of the area dialog, which the next check expects to be "西湖区".
        pick(1);
        assertEquals("西湖区", text(vacant, R.id.txt_area));
        addPhoto(vacant);
        vacant.findViewById(R.id.txt_submit).performClick();
        waitFor("the listing", () -> popup() != null && popup().isShowing());
        // Room id "2" is room 102; its stored rent must be the typed 5600, not the loaded 5400.
        assertEquals("5600", ((RoomInfoModel) action().roomInfoByModel("2")).getResult().getRoomrent());
        // Row 1 of floor 1's room list is room 102; its thumbnail path must end in files/f, digits
        // and .png, so the uploaded photo became its thumbnail.
        RoomModel.ResultBean row = ((RoomModel) action().roomListByModel("1", 1)).getResult().get(1);
        assertTrue(row.getThumb_path(), row.getThumb_path().matches(".*/files/f\\d+\\.png"));
    }

    @Test
    public void listingStopsAtTheFirstMissingFieldAndSendsNothing() {
        final RoominfoActivity vacant = openRoom(1, RoominfoActivity.class);
        waitFor("the room", () -> "5400".equals(text(vacant, R.id.et_roomrent)));
        ((EditText) vacant.findViewById(R.id.et_roomrent)).setText("");
        String[] expected = {"请填写房源标题", "请填写租金", "请选择区域"};
        // Each row fills one more field than the one before, so the toast walks through the checks
        // in order: title missing, rent missing, then area missing, since no area is ever picked.
        String[][] typed = {{"", ""}, {"标题", ""}, {"标题", "6000"}};
        for (int i = 0; i < expected.length; i++) {
            ((EditText) vacant.findViewById(R.id.et_title)).setText(typed[i][0]);
            ((EditText) vacant.findViewById(R.id.et_roomrent)).setText(typed[i][1]);
            vacant.findViewById(R.id.txt_submit).performClick();
            // Idling the main looper lets the toast posted by the click show before its text is
            // read.
            shadowOf(getMainLooper()).idle();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
        }
        // The server still holds 5400, so none of the three submits sent the listing.
        assertEquals("5400", ((RoomInfoModel) action().roomInfoByModel("2")).getResult().getRoomrent());
    }

    @Test
    public void arrearsRoomListsMonthsRemindsDialsAndSharesTheList() {
        final RoomInfoArreaActivity arrears = openRoom(2, RoomInfoArreaActivity.class);
        final ListView list = (ListView) arrears.findViewById(R.id.listview);
        // A non-null adapter is taken as the sign that the arrears data has loaded.
        waitFor("the arrears", () -> list.getAdapter() != null);
        assertEquals("浙江启明电子有限公司", text(arrears, R.id.et_client_name));
        // Both month rows are read through month, which builds each row view from the adapter.
        assertEquals(Arrays.asList("2026-10", "2026-11"), Arrays.asList(month(list, 0), month(list, 1)));

        arrears.findViewById(R.id.ll_sysremind).performClick();
        // Kept so the wait can tell when the reminder action has replaced this popup with another.
        final PopupWindow sent = popup();
        sent.getContentView().findViewById(R.id.txt_xt).performClick();
        waitFor("the reminder", () -> popup() != sent);
        // Room id "3" now carries sysremind "1", so the reminder reached the server.
        assertEquals("1", ((RentRoomInfoModel) action().rentRoomInfoByModel("3")).getResult().getSysremind());

        // the popup now shows the reminder under way and its button sends nothing
        arrears.findViewById(R.id.ll_sysremind).performClick();
        PopupWindow actions = popup();
        TextView remind = (TextView) actions.getContentView().findViewById(R.id.txt_xt);
        assertEquals("催缴中...", remind.getText().toString());
        assertFalse(remind.hasOnClickListeners());
        actions.getContentView().findViewById(R.id.txt_mobile).performClick();
        // ACTION_DIAL with the tenant's tel: Uri opens the dialler with the number filled in; it
        // does not place the call.
        Intent dial = shadowOf(arrears).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000002"), dial.getData());

        arrears.findViewById(R.id.ll_sysremind).performClick();
        actions.getContentView().findViewById(R.id.txt_wx).performClick();
        WXShaerActivity share = next(arrears, WXShaerActivity.class);
        // The share screen shows the customer name and the same two arrears months.
        assertTrue(texts(share.getWindow().getDecorView()).contains("客户名称：浙江启明电子有限公司"));
        assertEquals(2, ((ListView) share.findViewById(R.id.listview)).getCount());
        share.findViewById(R.id.btn_submit).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a share intent of type image/png, so the list is shared as an image.
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals("WEIXIN分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a new row view from the adapter instead of reading laid-out children, which may not
     * exist for every position yet.
     */
    private static String month(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_txt_date))
                .getText().toString();
    }

    /** Adds a photo through the screen's ImgFragment: add cell, "从手机相册选择", a picked PNG file. */
    static void addPhoto(Activity screen) throws Exception {
        GridView grid = (GridView) screen.findViewById(R.id.gv_img);
        // The last cell of the image grid is the add cell; tapping it opens the dialog whose item
        // 1 is the gallery choice.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        // The grid count in the name gives each call on one screen its own file.
        File png = new File(screen.getCacheDir(), "photo" + grid.getCount() + ".png");
        FileOutputStream out = new FileOutputStream(png);
        // An 8x8 ARGB bitmap is enough for a valid PNG; PNG is lossless, so the quality 100
        // argument has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Takes the gallery request the screen started and answers it with RESULT_OK and the PNG's
        // file Uri, as a gallery app would.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }
}
