/*
 * Drives a water-and-electricity meter form. It reads a scanned code from the launching intent,
 * queries the room for that code and shows the room code and last meter value. The user then
 * enters four electricity readings, a water reading, a bill month and images, and saves them. Code
 * 1 marks the initial query, and any other code marks the save, whose outcome is reported by
 * SaveCallback rather than onDataLoaded. A save sends roomId, which is filled only after a query
 * comes back without error.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.fragment.ImgFragment;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.ScancodeModel;
import com.belrotec.jfc.utils.ResultUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.LoadingDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class PlumberActivity extends BaseActivity {

    /**
     * Value of the "codestr" intent extra. It is the only input to the query.
     */
    String scanCode;
    /**
     * Room id taken from the query result. It stays null until a query returns without error, and
     * it is sent with every save.
     */
    String roomId;
    TimePickerView timePicker;
    ImgFragment imgFragment;

    @BindView(R.id.img_back) ImageView imgBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.btn_done) Button btnDone;
    @BindView(R.id.txt_roomname) TextView txtRoomname;
    @BindView(R.id.txt_date) TextView txtDate;
    @BindView(R.id.txt_billmonth) TextView txtBillmonth;
    @BindView(R.id.et_powertotal) EditText etPowertotal;
    @BindView(R.id.et_powerpeak) EditText etPowerpeak;
    @BindView(R.id.et_powervalley) EditText etPowervalley;
    @BindView(R.id.et_powerlevel) EditText etPowerlevel;

    /**
     * Snapshot of the form taken by updatehydropower just before a save. requestData reads these
     * fields, so they must be set before request(3).
     */
    String powerTotal;
    String powerValley;
    String powerPeak;
    String powerLevel;
    String waterMeter;
    String billMonth;
    @BindView(R.id.et_meter) EditText etMeter;

    /**
     * Images uploaded with a save. The list is replaced by the fragment's list each time
     * validation passes.
     */
    List<File> imageFiles = new ArrayList<File>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_plumber;
    }


    @Override
    protected void initData() {
        scanCode = getIntent().getStringExtra("codestr");

        txtTitle.setText("水电表");
        btnDone.setText("保存");

        //选择时间
        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH);
        // The bounds passed on the next line are the current year minus five and plus five, so a
        // current year Y gives Y-5 and Y+5.
        Calendar instance = Calendar.getInstance();
        timePicker.a(instance.get(Calendar.YEAR) - 5 , instance.get(Calendar.YEAR) + 5);
        timePicker.a(new Date());
        timePicker.a(false);
        timePicker.b(true);

        timePicker.setOnTimeSelectListener(new TimeSelectListener( this ));

        //图片上传
        imgFragment = (ImgFragment)k().a(R.id.img_fragment);

        // The loading dialog opens before the query starts. Within this class it is dismissed only
        // in SaveCallback.
        LoadingDialog.show(context);
        request(1);
    }

    @Override
    protected void onPostInit() {

    }

    @Override
    public boolean handleResult(int what, Object object) {
        return false;
    }

    @Override
    public Object requestData(int what) throws HttpException {
        // Code 1 returns the query result. Any other code, such as the 3 sent on save, starts the
        // upload with a SaveCallback and returns null, so the save outcome arrives through the
        // callback instead.
        Object result = null;
        if (what == 1) {
            //查询
            result = action.queryScancode(scanCode);
        } else {
            //修改保存的请求
            action.updateHydropower(roomId, powerTotal, powerValley, powerPeak, powerLevel, waterMeter, billMonth, imageFiles, new SaveCallback());
        }
        return result;
    }

    @Override
    public void onDataLoaded(int what, Object object) {
        // Only the query result (code 1) is handled here. When ResultUtils.hasError returns true,
        // nothing is filled in and roomId keeps its previous value.
        if (what == 1) {
            //刚刚进入，查询的返回值
            boolean result = ResultUtils.hasError(context, object);
            if (!result) {
                if (what == 1) {
                    // The cast assumes queryScancode returned a ScancodeModel.
                    ScancodeModel model = (ScancodeModel)object;
                    txtRoomname.setText(model.getResult().getRoomcode());
                    txtDate.setText(model.getResult().getLastmeter());
                    roomId = model.getResult().getRid();
                }

            }
        }
    }

    @OnClick({ R.id.ll_billmonth, R.id.btn_back})
    public void onClick(View view) {
        // Both bound views route here, so the view id picks the action. The picker is touched only
        // if initData created it.
        switch (view.getId()) {
            case R.id.ll_billmonth:
                //账单月份
                if (timePicker != null) {
                    timePicker.d();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * 修改保存
     */
    @OnClick(R.id.btn_done)
    void updatehydropower() {
        // Fields are checked one at a time in the order total, valley, peak, level, water, month.
        // The first empty one shows its toast and stops the save. Each value is stored as it
        // passes its check. For example, a filled total and valley with an empty peak updates
        // powerTotal and powerValley and nothing else.
        powerTotal = etPowertotal.getText().toString();
        if (StringUtils.isEmpty(powerTotal)) {
            ToastUtils.show(context, "电总表不能为空");
        } else {
            powerValley = etPowervalley.getText().toString();
            if (StringUtils.isEmpty(powerValley)) {
                ToastUtils.show(context, "电谷表不能为空");
            } else {
                powerPeak = etPowerpeak.getText().toString();
                if (StringUtils.isEmpty(powerPeak)) {
                    ToastUtils.show(context, "电峰表不能为空");
                } else {
                    powerLevel = etPowerlevel.getText().toString();
                    if (StringUtils.isEmpty(powerLevel)) {
                        ToastUtils.show(context, "电平表不能为空");
                    } else {
                        waterMeter = etMeter.getText().toString();
                        if (StringUtils.isEmpty(waterMeter)) {
                            ToastUtils.show(context, "水表不能为空");
                        } else {
                            billMonth = txtBillmonth.getText().toString();
                            if (StringUtils.isEmpty(billMonth)) {
                                ToastUtils.show(context, "月份不能为空");
                            } else {
                                // Images are collected only after every text check passes. The
                                // dialog then opens before the save request.
                                imageFiles = imgFragment.getImageFiles();
                                LoadingDialog.show(context);
                                request(3);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Receives the outcome of the upload started in requestData. Both paths close the loading
     * dialog opened by updatehydropower.
     */
    class SaveCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LoadingDialog.dismiss();
            ToastUtils.show(context, "操作失败");
        }

        @Override
        public void onResponse(String response, int id) {
            // A parse failure is reported as a failed save; the dialog has already been closed
            // before parsing.
            try {
                LoadingDialog.dismiss();
                BaseModel model = action.parseJson(response, BaseModel.class);
                // Any code other than 200 shows the server's message instead of the success text.
                if (model.getCode() != 200) {
                    ToastUtils.show(context, model.getMsg());
                } else {
                    ToastUtils.show(context, "水电表修改成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(context, "操作失败");
            }

        }
    }
}
