/*
 * Shows one vacant room and publishes it as a listing. initView reads the room id from the "rid"
 * extra and runs request 1, whose reply fills the type, costs, area and memo fields. Request 2
 * loads the districts the first time the area field is tapped and opens a picker that sets areaid.
 * Submit checks title, rent and area in that order, then posts every field with the photos held by
 * ImgFragment, and SubmitCallback handles the reply. The fields room, areaid and areaPvOptions
 * carry the state between these steps.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.fragment.ImgFragment;
import com.belrotec.jfc.model.AreaListModel;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.RoomInfoModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.HintPopupWindow;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import butterknife.ButterKnife;
import okhttp3.Call;

/**
 * 空置房间详情，发布房源（标题、租金、区域、照片）
 */
public class RoominfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    Button btnDone;
    TextView txtSubmit;//发布按钮
    ImageView imgProcostInfo;//物业费用列表
    LinearLayout llProcostInfo;
    TextView txtRoomtype;//房间类型
    EditText etTitle;//房源标题
    EditText etRoomrent;//租金
    EditText etProcost;//物业费
    EditText etCleancost;//保洁费
    EditText etSafecost;//内勤/保安费
    EditText etParkingcost;//停车费
    EditText etLiftcost;//电梯费
    EditText etGreencost;//绿化费
    EditText etWatercost;//自来水费
    EditText etPowercost;//电费
    EditText etRoomarea;//面积
    EditText etMemo;//备注
    CheckBox cbIsRecommend;//推荐
    TextView txt_unit;
    TextView txtArea;//区域
    ScrollView scrollView;
    LinearLayout linearLayout;

    ImgFragment imgFragment;

    /**
     * Room id from the launching intent; it goes out with both requests and with the publish call.
     */
    String rid = "";

    /**
     * Id of the chosen district; it stays empty until the picker's select listener sets it, and
     * submit will not send while it is empty.
     */
    String areaid = "";

    /**
     * Set only by the reply to request 1; submit reads its room type and its two pool cost values,
     * which have no edit field on this screen.
     */
    RoomInfoModel.ResultBean room;

    /**
     * Stays null until request 2 succeeds, which is how onClick tells whether the districts still
     * have to be loaded.
     */
    OptionsPickerView<AreaListModel.ResultBean> areaPvOptions;

    ArrayList<AreaListModel.ResultBean> areaList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_roominfo;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        imgFragment = (ImgFragment) getSupportFragmentManager().findFragmentById(R.id.img_fragment);

        btnBack.setOnClickListener(this);
        imgProcostInfo.setOnClickListener(this);
        txtArea.setOnClickListener(this);

        // getStringExtra returns null when the extra is missing, replacing the empty default.
        rid = getIntent().getStringExtra("rid");

        // The submit button gets its listener only after the room has loaded.
        MyDialog.show(mContext);
        request(1);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Request codes: 1 loads the room, 2 loads the districts; any other code returns null.
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                baseModel = loginAction.roomInfoByModel(rid);
                break;
            case 2:
                baseModel = loginAction.areaListByModel(rid);
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // When IntentUtils.isFailed reports the reply as failed, nothing below runs, so the fields
        // and the picker stay as they were.
        if (IntentUtils.isFailed(mContext, result)) {
            return;
        }

        switch (requestCode) {
            case 1:
                // Copies the server values into the edit fields so the user edits them in place;
                // the title field is not filled here and has to be typed.
                room = ((RoomInfoModel) result).getResult();
                txtTitle.setText(room.getRoomcode());
                txtRoomtype.setText(room.getRoomtype());
                etRoomrent.setText(room.getRoomrent());
                etProcost.setText(room.getProcost());
                etCleancost.setText(room.getCleancost());
                etSafecost.setText(room.getSafecost());
                etParkingcost.setText(room.getParkingcost());
                etLiftcost.setText(room.getLiftcost());
                etGreencost.setText(room.getGreencost());
                etWatercost.setText(room.getWatercost());
                etPowercost.setText(room.getPowercost());
                etRoomarea.setText(room.getRoomarea());
                etMemo.setText(room.getRoommemo());
                txtSubmit.setOnClickListener(this);
                break;
            case 2:
                // addAll appends to the list the picker shows; since areaPvOptions is built only
                // after this, a failed reply leaves it null and the next tap asks the server
                // again.
                areaList.addAll(((AreaListModel) result).getResult());
                areaPvOptions = new OptionsPickerView<>(mContext);
                areaPvOptions.setPicker(areaList);
                areaPvOptions.setCyclic(false);
                areaPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The guard keeps an empty district list from throwing in get(options1);
                        // options1 is the index of the chosen row, so 2 picks the third district.
                        if (areaList.size() != 0) {
                            txtArea.setText(areaList.get(options1).getName());
                            areaid = areaList.get(options1).getId();
                        }
                    }
                });
                areaPvOptions.show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                submit();
                break;
            case R.id.txt_area:
                // The areas are loaded on the first tap; the reply to request 2 opens the picker.
                if (areaPvOptions == null) {
                    MyDialog.show(mContext);
                    request(2);
                } else {
                    areaPvOptions.show();
                }
                break;
            case R.id.img_procost_info:
                // Toggles the property cost rows and swaps the arrow image to match the new state.
                if (llProcostInfo.getVisibility() == View.VISIBLE) {
                    llProcostInfo.setVisibility(View.GONE);
                    imgProcostInfo.setImageResource(R.mipmap.jiantou_02);
                } else {
                    llProcostInfo.setVisibility(View.VISIBLE);
                    imgProcostInfo.setImageResource(R.mipmap.jiantou_03);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first empty field with a toast; the listing is sent only when all are filled.
     */
    void submit() {
        // Checks run title, rent, area; only the first missing one is reported, and the focus
        // moves to its field where there is one.
        if (StringUtils.isEmpty(etTitle.getText().toString())) {
            NToast.shortToast(mContext, "请填写房源标题");
            etTitle.requestFocus();
        } else if (StringUtils.isEmpty(etRoomrent.getText().toString())) {
            NToast.shortToast(mContext, "请填写租金");
            etRoomrent.requestFocus();
        } else if (StringUtils.isEmpty(areaid)) {
            NToast.shortToast(mContext, "请选择区域");
        } else {
            // The post is asynchronous; its reply arrives through SubmitCallback on the main thread.
            MyDialog.show(mContext);
            // room is not null here, since the submit listener is attached only after request 1
            // filled it. The recommend box is sent as "1" when checked and "0" otherwise; the
            // other values go as typed, empty strings included.
            loginAction.AddRoomByModel(rid, room.getRoomtype(), etTitle.getText().toString(), etRoomrent.getText().toString(),
                    etProcost.getText().toString(), etCleancost.getText().toString(), etSafecost.getText().toString(),
                    etParkingcost.getText().toString(), etLiftcost.getText().toString(), etGreencost.getText().toString(),
                    etWatercost.getText().toString(), room.getPoolwatercost(), etPowercost.getText().toString(),
                    room.getPoolpowercost(), etRoomarea.getText().toString(), etMemo.getText().toString(), areaid,
                    cbIsRecommend.isChecked() ? "1" : "0", new SubmitCallback(), imgFragment.getFiles());
        }
    }

    /**
     * Receives the publish reply: code 200 shows the hint popup, which closes the screen when it
     * is dismissed; any other code shows the server message.
     */
    class SubmitCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure hides the progress dialog and shows a fixed toast.
            MyDialog.hide();
            NToast.shortToast(mContext, "发布失败");
        }

        @Override
        public void onResponse(String response, int id) {
            MyDialog.hide();
            try {
                // jsonToBean throws on a null or unparsable reply; the catch below only prints the
                // trace, so in that case the user sees no message.
                BaseModel baseModel = loginAction.jsonToBean(response, BaseModel.class);
                // 200 is the success code; any other code shows the server's msg as a toast.
                if (baseModel.getCode() == 200) {
                    new HintPopupWindow(RoominfoActivity.this, 2).showPopupWindow(txtTitle);
                } else {
                    NToast.shortToast(mContext, baseModel.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
