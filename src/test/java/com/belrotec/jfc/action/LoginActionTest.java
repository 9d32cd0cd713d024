package com.belrotec.jfc.action;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.FloorModel;
import com.belrotec.jfc.model.ParkModel;
import com.belrotec.jfc.model.RoomInfoModel;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The LoginAction calls that no screen reaches.
 */
public class LoginActionTest extends AppTestBase {

    private LoginAction action() {
        login();
        return new LoginAction(RuntimeEnvironment.getApplication());
    }

    // A memo sent by AddMemoByModel comes back from memoListByModel (empty before: 1004).
    @Test
    public void newMemoIsListedByMemoList() {
        LoginAction action = action();
        FloorModel before = (FloorModel) action.memoListByModel(1, 0);
        assertEquals(1004, before.getCode());
        assertTrue(before.getResult().isEmpty());

        BaseModel added = action.AddMemoByModel("交房检查", "2027-03-15 09:30");
        assertEquals(200, added.getCode());
        assertEquals("备忘录添加成功", added.getMsg());

        FloorModel after = (FloorModel) action.memoListByModel(1, 12);
        assertEquals(200, after.getCode());
        assertEquals(1, after.getResult().size());
        assertEquals(added.getResult(), after.getResult().get(0).getFid());
        assertEquals("交房检查", after.getResult().get(0).getFname());
        assertEquals("2027-03-15 09:30", after.getResult().get(0).getHousename());
    }

    // parkListByModel gives the parks on page 1 and 1004 with no rows on page 2.
    @Test
    public void parkListPages() {
        LoginAction action = action();
        ParkModel first = (ParkModel) action.parkListByModel(1);
        assertEquals(200, first.getCode());
        assertEquals(3, first.getResult().size());
        assertEquals("东湖科技园", first.getResult().get(0).getParkname());
        assertEquals("1", first.getResult().get(0).getDid());
        ParkModel second = (ParkModel) action.parkListByModel(2);
        assertEquals(1004, second.getCode());
        assertTrue(second.getResult().isEmpty());
    }

    // updatehydropowerByModel posts the readings with a meter photo; roomInfoByModel then shows them.
    @Test
    public void hydropowerUpdateIsSeenByRoomInfo() throws Exception {
        final LoginAction action = action();
        File photo = File.createTempFile("meter", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        final String[] reply = new String[1];
        action.updatehydropowerByModel("2", "1500", "500", "600", "400", "99", Arrays.asList(photo),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        reply[0] = "error " + e;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reply[0] = response;
                    }
                });
        waitFor("the reply", () -> reply[0] != null);
        BaseModel model = action.jsonToBean(reply[0], BaseModel.class);
        assertEquals(200, model.getCode());
        assertEquals("水电信息已更新", model.getMsg());

        RoomInfoModel.ResultBean room = ((RoomInfoModel) action.roomInfoByModel("2")).getResult();
        assertEquals(Arrays.asList("1500", "500", "600", "400", "99"), Arrays.asList(room.getPowertotal(),
                room.getPowervalley(), room.getPowerpeak(), room.getPowerlevel(), room.getMeter()));
    }
}
