/*
 * Shows one room's client details and fee breakdown, loaded by the rid from the intent, and lets
 * the user apply to end the lease. Request 1 fills the client fields and the ten fee fields, and
 * request 2 sends the surrender application for the same rid. The submit button gets a click
 * listener only after a load shows no surrender in progress. It loses that listener after a
 * successful application, so the application cannot be sent again from this screen.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.RoomInfoModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.HintPopupWindow;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

/**
 * 房间详情（客户信息、各项费用），可申请退租
 */
public class RoomInfoLetActivity extends BaseActivity implements View.OnClickListener{
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    Button btnDone;//编辑
    ImageView imgProcostInfo;//物业费用列表
    LinearLayout llProcostInfo;
    EditText etClientName;//客户名称
    EditText etMobile;//手机号
    EditText etLianxiren;//联系人
    EditText etProcost;//物业费
    EditText etCleancost;//保洁费
    EditText etSafecost;//内勤/保安费
    EditText etParkingcost;//停车费
    EditText etLiftcost;//电梯费
    EditText etGreencost;//绿化费
    EditText etWatercost;//自来水费
    EditText etPoolwatercost;//泳池用水费
    EditText etPowercost;//电费
    EditText etPoolpowercost;//泳池用电费
    TextView txtSubmit;//提交按钮

    /**
     * Taken from the intent in initView and used by both requests.
     */
    String rid = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_roominfo_let;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnDone = (Button) findViewById(R.id.btn_done);
        imgProcostInfo = (ImageView) findViewById(R.id.img_procost_info);
        llProcostInfo = (LinearLayout) findViewById(R.id.ll_procost_info);
        etClientName = (EditText) findViewById(R.id.et_client_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etLianxiren = (EditText) findViewById(R.id.et_lianxiren);
        etProcost = (EditText) findViewById(R.id.et_procost);
        etCleancost = (EditText) findViewById(R.id.et_cleancost);
        etSafecost = (EditText) findViewById(R.id.et_safecost);
        etParkingcost = (EditText) findViewById(R.id.et_parkingcost);
        etLiftcost = (EditText) findViewById(R.id.et_liftcost);
        etGreencost = (EditText) findViewById(R.id.et_greencost);
        etWatercost = (EditText) findViewById(R.id.et_watercost);
        etPoolwatercost = (EditText) findViewById(R.id.et_poolwatercost);
        etPowercost = (EditText) findViewById(R.id.et_powercost);
        etPoolpowercost = (EditText) findViewById(R.id.et_poolpowercost);
        txtSubmit = (TextView) findViewById(R.id.txt_submit);

        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        // txtSubmit is not wired here; onSuccess decides whether it becomes clickable.
        imgProcostInfo.setOnClickListener(this);

        rid = getIntent().getStringExtra("rid");

        MyDialog.show(mContext);
        // The dialog is shown before the first load. Until that load succeeds, every field stays
        // empty and submit does nothing.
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
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                baseModel = loginAction.roomInfoByModel(rid);
                break;
            case 2:
                // Sends the same intent rid that was used for loading, not a value from the
                // response.
                baseModel = loginAction.surrenderapplyByModel(rid);
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Returns early for either request code when the result is a failure, so a failed load
        // leaves submit without a listener.
        if (IntentUtils.isFailed(mContext, result)) {
            return;
        }

        switch (requestCode) {
            case 1:
                RoomInfoModel roomInfoModel = (RoomInfoModel) result;
                txtTitle.setText(roomInfoModel.getResult().getRoomcode());
                etClientName.setText(roomInfoModel.getResult().getClientname());
                etMobile.setText(roomInfoModel.getResult().getMobile());
                etLianxiren.setText(roomInfoModel.getResult().getContacts());
                etProcost.setText(roomInfoModel.getResult().getProcost());
                etCleancost.setText(roomInfoModel.getResult().getCleancost());
                etSafecost.setText(roomInfoModel.getResult().getSafecost());
                etParkingcost.setText(roomInfoModel.getResult().getParkingcost());
                etLiftcost.setText(roomInfoModel.getResult().getLiftcost());
                etGreencost.setText(roomInfoModel.getResult().getGreencost());
                etWatercost.setText(roomInfoModel.getResult().getWatercost());
                etPoolwatercost.setText(roomInfoModel.getResult().getPoolwatercost());
                etPowercost.setText(roomInfoModel.getResult().getPowercost());
                etPoolpowercost.setText(roomInfoModel.getResult().getPoolpowercost());

                // An issurrender value of "1" makes the button relabelled, grayed and left without
                // a listener. Any other value, null included, makes it clickable.
                if ("1".equals(roomInfoModel.getResult().getIssurrender())) {
                    txtSubmit.setText("退租中...");
                    txtSubmit.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
                } else {
                    txtSubmit.setOnClickListener(this);
                }
                break;
            case 2:
                // After a successful application the listener is removed, so further taps send
                // nothing.
                txtSubmit.setText("退租中...");
                txtSubmit.setOnClickListener(null);
                // A hint popup anchored at the title confirms the application.
                new HintPopupWindow(this, 3).showPopupWindow(txtTitle);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // The loading dialog covers the request. The button stays clickable until request
                // 2 succeeds and onSuccess removes its listener.
                MyDialog.show(mContext);
                request(2);
                break;
            case R.id.img_procost_info:
                // Toggles the fee panel between visible and gone and swaps the arrow icon to
                // match. The panel's starting state comes from the layout.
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
}
