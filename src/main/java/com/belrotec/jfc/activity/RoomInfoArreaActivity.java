/*
 * Shows the rent and arrears details of one room, loaded by the rid from the intent. A popup
 * offers three actions: start a payment reminder, share by WeChat, or dial the client. Request 1
 * fills the header, the client fields and the list, then builds the popup. Request 2 sends the
 * reminder and, on success, marks the model as reminding and rebuilds the popup. rentRoomInfoModel
 * is the state that both requests and the popup read, so the popup has to be rebuilt whenever its
 * reminder flag changes.
 */
package com.belrotec.jfc.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.RoomInfoArreaAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.RentRoomInfoModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.HintPopupWindow;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 招租中的房间的租金欠租详情
 */
public class RoomInfoArreaActivity extends BaseActivity implements View.OnClickListener{
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    Button btnDone;//编辑
    EditText etClientName;//客户名称
    EditText etMobile;//手机号
    EditText etLianxiren;//联系人
    LinearLayout llSysremind;//催缴欠租
    RoomInfoArreaAdapter roomInfoArreaAdapter;

    /**
     * Built only after request 1 succeeds, so it is null until then.
     */
    RoomInfoArreaPopupWindow roomInfoArreaPopupWindow;

    ListView listView;
    String rid = "";
    RentRoomInfoModel rentRoomInfoModel;
    /**
     * Holds the rows shown in listView. After loading, this same instance is stored back on the
     * model as its rent list.
     */
    List<RentRoomInfoModel.ResultBean.ArrearslistBean> list = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_roominfo_arrea;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnDone = (Button) findViewById(R.id.btn_done);
        etClientName = (EditText) findViewById(R.id.et_client_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etLianxiren = (EditText) findViewById(R.id.et_lianxiren);

        btnDone.setTextColor(mContext.getResources().getColor(R.color.lightblue));
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        llSysremind = (LinearLayout) findViewById(R.id.ll_sysremind);
        llSysremind.setOnClickListener(this);

        rid = getIntent().getStringExtra("rid");

        listView = (ListView) findViewById(R.id.listview);
        // An empty result is set up front, so getResult() is non-null before the first response
        // arrives.
        rentRoomInfoModel = new RentRoomInfoModel();
        rentRoomInfoModel.setResult(new RentRoomInfoModel.ResultBean());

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
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                baseModel = loginAction.rentRoomInfoByModel(rid);
                break;
            case 2:
                // Uses the rid from the loaded model rather than the intent extra. The popup that
                // triggers this request exists only after request 1 has succeeded.
                baseModel = loginAction.remindersByModel("1",rentRoomInfoModel.getResult().getRid());
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Both request codes stop here when the check reports a failed result, leaving the screen
        // as it was.
        if (IntentUtils.isFailed(mContext, result)) {
            return;
        }
        switch (requestCode) {
            case 1:
                rentRoomInfoModel = (RentRoomInfoModel) result;
                txtTitle.setText(rentRoomInfoModel.getResult().getRoomcode());
                etClientName.setText(rentRoomInfoModel.getResult().getClientname());
                etMobile.setText(rentRoomInfoModel.getResult().getMobile());
                etLianxiren.setText(rentRoomInfoModel.getResult().getContacts());
                if (rentRoomInfoModel.getResult().getRentlist() != null) {
                    // The list is not cleared first. Request 1 is issued only from initView, so
                    // the list is filled once.
                    list.addAll(rentRoomInfoModel.getResult().getRentlist());
                }
                roomInfoArreaAdapter = new RoomInfoArreaAdapter(mContext, list);
                listView.setAdapter(roomInfoArreaAdapter);
                rentRoomInfoModel.getResult().setRentlist(list);

                // Built here so that its constructor reads the sysremind flag of the loaded
                // result.
                roomInfoArreaPopupWindow = new RoomInfoArreaPopupWindow();

                break;
            case 2:
                // The reminder is now under way: the popup is built again, grayed and with no
                // listener on its button.
                rentRoomInfoModel.getResult().setSysremind("1");
                // The popup on screen is closed before it is replaced, because the new instance
                // has no link to it.
                roomInfoArreaPopupWindow.dismiss();
                roomInfoArreaPopupWindow = new RoomInfoArreaPopupWindow();
                // Confirms the reminder with a hint popup anchored at the title.
                new HintPopupWindow(this, 4).showPopupWindow(txtTitle);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sysremind: //欠租信息PopupWindow
                // Taps before the first load succeeds do nothing, since the popup is still null.
                if (roomInfoArreaPopupWindow != null) {
                    roomInfoArreaPopupWindow.showPopupWindow(v);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    public class RoomInfoArreaPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
        /**
         * These field initializers run before the constructor body, so the inflated view and its
         * three text views are ready when the constructor sets listeners.
         */
        View view = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pw_roominfoarrea, null);
        TextView txtXT = (TextView) view.findViewById(R.id.txt_xt);
        TextView txtWX = (TextView) view.findViewById(R.id.txt_wx);
        TextView txtMoblie = (TextView) view.findViewById(R.id.txt_mobile);

        public RoomInfoArreaPopupWindow() {
            // The flag is read once here, so a later change needs a new instance, as request 2 in
            // onSuccess does. When the flag is set, the reminder entry is grayed and gets no
            // listener, so it cannot be tapped again.
            if ("1".equals(rentRoomInfoModel.getResult().getSysremind())) {
                txtXT.setText("催缴中...");
                txtXT.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                txtXT.setOnClickListener(this);
            }
            txtWX.setOnClickListener(this);
            txtMoblie.setOnClickListener(this);

            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setAnimationStyle(R.style.mypopwindow_anim_style);
            // A background drawable, together with focusable and outside-touchable, lets a touch
            // outside the popup or the back key close it.
            setBackgroundDrawable(new BitmapDrawable());
            setOnDismissListener(this);
        }

        /**
         * 显示popupWindow
         */
        public void showPopupWindow(View parent) {
            // Toggles: a call while the popup is showing closes it instead.
            if (!this.isShowing()) {
                // The content is measured with UNSPECIFIED specs because it has no size before it
                // is first shown. Its height is needed to place the popup above the anchor.
                this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                // Places the popup's top edge one content height above the anchor's top. With the
                // anchor at x 0, y 1600 and content 450 high, it shows at (0, 1150).
                this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - this.getContentView().getMeasuredHeight());

            } else {
                this.dismissPopupWindow();
            }
        }

        /**
         * 隐藏popupWindow
         */
        public void dismissPopupWindow() {
            this.dismiss();
        }

        @Override
        public void onDismiss() {
            this.dismissPopupWindow();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_xt: //催缴
                    // The popup stays open while the request runs; on success it is closed and
                    // built again, and the hint popup reports it.
                    MyDialog.show(mContext);
                    request(2);
                    break;
                case R.id.txt_wx: //微信分享
                    // Shares the whole loaded model, then closes the popup through the outer
                    // field, which points to this instance while it is shown.
                    IntentUtils.startWXShaer(mContext, rentRoomInfoModel);
                    if (roomInfoArreaPopupWindow != null) {
                        roomInfoArreaPopupWindow.dismiss();
                    }
                    break;
                case R.id.txt_mobile:
                    // Dials the mobile number from the loaded result, not the text in etMobile, so
                    // edits made there are not used.
                    IntentUtils.actionDial(mContext, rentRoomInfoModel.getResult().getMobile());
                    if (roomInfoArreaPopupWindow != null) {
                        roomInfoArreaPopupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
