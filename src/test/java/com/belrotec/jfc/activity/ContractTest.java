package com.belrotec.jfc.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;
import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.activity.select.CustomerActivity;
import com.belrotec.jfc.activity.selectImg.ViewPagerActivity;
import com.belrotec.jfc.fragment.ContractFragment;
import com.belrotec.jfc.model.ContractModel;
import com.belrotec.jfc.model.RoomInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.belrotec.jfc.activity.RoomInfoTest.addPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contracts tab of AdministrateActivity and adding a contract.
 */
public class ContractTest extends AppTestBase {

    private LoginAction action() {
        return new LoginAction(RuntimeEnvironment.getApplication());
    }

    private AdministrateActivity admin;
    private View tab;

    /** Opens AdministrateActivity as the home screen does and switches to the contracts tab. */
    private ListView contractsTab() {
        login();
        admin = start(AdministrateActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdministrateActivity.class));
        admin.findViewById(R.id.home_2).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment f : admin.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContractFragment) {
                tab = f.getView();
            }
        }
        final ListView list = (ListView) tab.findViewById(R.id.list_contract);
        waitFor("the contracts", () -> list.getCount() == 8);
        return list;
    }

    private static List<String> numbers(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_contact_num)).getText()
                    .toString().replace("合同编号:", ""));
        }
        return out;
    }

    @Test
    public void expiringContractsOpenTheirPhotosAtTheTappedOne() {
        ListView list = contractsTab();
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("华誉建筑设计有限公司"));
        row.findViewById(R.id.item_img).performClick();
        ImgActivity photos = next(admin, ImgActivity.class);
        GridView grid = (GridView) photos.findViewById(R.id.gv_img);
        assertEquals(2, grid.getCount());
        grid.performItemClick(null, 1, 1);
        ViewPagerActivity pager = next(photos, ViewPagerActivity.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void typeTabsAndSearchSwitchTheList() {
        final ListView list = contractsTab();
        tab.findViewById(R.id.txt_contacttype2).performClick();
        waitFor("type 2", () -> list.getCount() == 3);
        assertEquals("[HT2024009, HT2024005, HT2024003]", numbers(list).toString());
        tab.findViewById(R.id.txt_contacttype1).performClick();
        waitFor("type 1", () -> list.getCount() == 8);
        assertEquals("HT2024007", numbers(list).get(0));

        tab.findViewById(R.id.btn_done).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_serach_title).getVisibility());
        EditText search = (EditText) tab.findViewById(R.id.et_search);
        // a search that matches nothing is told so, though the expiring list has loaded a page
        search.setText("无此合同");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the empty search", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        search.setText("云图");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the search", () -> list.getCount() == 1);
        assertEquals("HT2024001", numbers(list).get(0));
        // a later search that matches nothing keeps none of the last one's rows
        final int toasts = ShadowToast.shownToastCount();
        search.setText("无此合同");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the empty search", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(0, list.getCount());
        tab.findViewById(R.id.txt_submit).performClick();
        assertEquals(8, list.getCount());
    }

    /** Chooses park 东湖科技园, building A栋 and floor 2层 (vacant rooms 203, 204). */
    private void chooseFloor(final AddContractActivity add) {
        waitFor("the parks", () -> add.parkPvOptions != null);
        add.findViewById(R.id.txt_park_name).performClick();
        pick(0);
        add.findViewById(R.id.txt_house_name).performClick();
        waitFor("the buildings", () -> add.housePvOptions != null);
        pick(0);
        add.findViewById(R.id.et_floor_name).performClick();
        pick(1);
    }

    @Test
    public void addsAContractForAChosenCustomerAndTheRoomBecomesLet() throws Exception {
        contractsTab();
        tab.findViewById(R.id.img_title).performClick();
        final AddContractActivity add = next(admin, AddContractActivity.class);

        add.findViewById(R.id.img_customer).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        CustomerActivity customers = start(CustomerActivity.class, request.intent);
        final ListView list = (ListView) customers.findViewById(R.id.listview);
        waitFor("the customers", () -> list.getCount() == 3);
        list.performItemClick(null, 0, 0);
        assertTrue(customers.isFinishing());
        shadowOf(add).receiveResult(request.intent, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        assertEquals("锦程物流有限公司", text(add, R.id.et_customer_name));
        assertEquals("13900000010", text(add, R.id.et_mobile));

        chooseFloor(add);
        add.findViewById(R.id.et_room_name).performClick();
        pick(0);
        assertEquals("东湖科技园 A栋 2层 203", text(add, R.id.txt_park_name) + " " + text(add, R.id.txt_house_name)
                + " " + text(add, R.id.et_floor_name) + " " + text(add, R.id.et_room_name));
        add.findViewById(R.id.img_address).performClick();
        pick(1, 0, 2);
        assertEquals("浙江省杭州市滨江区", text(add, R.id.txt_address));
        ((EditText) add.findViewById(R.id.et_contract_num)).setText("HT2027001");
        ((EditText) add.findViewById(R.id.et_detailed_address)).setText("江南大道203号");
        addPhoto(add);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor("the contract", () -> add.isFinishing());
        assertEquals("合同添加成功", ShadowToast.getTextOfLatestToast());

        ContractModel.ResultBean contract = ((ContractModel) action().queryContract("HT2027001", 1)).getResult().get(0);
        assertEquals("锦程物流有限公司 东湖科技园A栋-203 江南大道203号 1",
                contract.getClientname() + " " + contract.getRname() + " " + contract.getLeaseinfo() + " " + contract.getImglist().size());
        RoomInfoModel.ResultBean room = ((RoomInfoModel) action().roomInfoByModel("6")).getResult();
        assertEquals("1 锦程物流有限公司", room.getRoomstatus() + " " + room.getClientname());
    }

    @Test
    public void addContractChecksEachFieldInTurnAndSendsNothingUntilAllHold() throws Exception {
        login();
        final AddContractActivity add = start(AddContractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContractActivity.class));
        int[] before = {R.id.txt_house_name, R.id.et_floor_name, R.id.et_room_name};
        String[] parentFirst = {"请先选择园区", "请先选择楼栋", "请先选择层"};
        for (int i = 0; i < before.length; i++) {
            add.findViewById(before[i]).performClick();
            assertEquals(parentFirst[i], ShadowToast.getTextOfLatestToast());
        }

        int[] fields = {R.id.et_contract_num, R.id.et_customer_name, R.id.et_contacts, R.id.et_mobile};
        String[][] typed = {{"", "", "", ""}, {"HT2024001", "", "", ""}, {"HT2024001", "新客户", "", ""},
                {"HT2024001", "新客户", "张三", ""}, {"HT2024001", "新客户", "张三", "1380000"},
                {"HT2024001", "新客户", "张三", "13800000009"}};
        String[] refused = {"合同编号不能为空", "客户名称不能为空", "联系人不能为空", "联系电话不能为空", "请填写正确的手机号码",
                "请选择一个楼层"};
        for (int i = 0; i < typed.length; i++) {
            for (int f = 0; f < fields.length; f++) {
                ((EditText) add.findViewById(fields[f])).setText(typed[i][f]);
            }
            add.findViewById(R.id.btn_submit).performClick();
            assertEquals(refused[i], ShadowToast.getTextOfLatestToast());
        }
        chooseFloor(add);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择一个房间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.et_room_name).performClick();
        pick(0);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择租凭地点", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.img_address).performClick();
        pick(1, 0, 2);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_detailed_address)).setText("江南大道203号");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("必须选择至少一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((RoomInfoModel) action().roomInfoByModel("6")).getResult().getRoomstatus());

        // a refusal from the server shows its message and leaves the screen open for another try
        addPhoto(add);
        add.findViewById(R.id.btn_submit).performClick();
        assertFalse(add.findViewById(R.id.btn_submit).hasOnClickListeners());
        waitFor("the refusal", () -> "合同编号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertTrue(add.findViewById(R.id.btn_submit).hasOnClickListeners());
        assertEquals("2", ((RoomInfoModel) action().roomInfoByModel("6")).getResult().getRoomstatus());
        // a field refused after that leaves the button working
        ((EditText) add.findViewById(R.id.et_detailed_address)).setText("");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertTrue(add.findViewById(R.id.btn_submit).hasOnClickListeners());
    }
}
