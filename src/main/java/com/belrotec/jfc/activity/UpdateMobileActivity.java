/*
 * Lets the user edit the account mobile number, starting from the number in the cached user info
 * in AppContext. Done checks the text with StringUtils.isMobile and only then issues request 1,
 * which sends the number to the server. On success it writes the new number into the cached user
 * info. It then returns the number to the caller under the extra "moblie" with result code
 * IntentUtils.UPDATEMODEL and finishes.
 */
package com.belrotec.jfc.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.UserinfoModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

/**
 * 修改手机号码
 */
public class UpdateMobileActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
    Button    btnBack;
    TextView  txtTitle;
    Context     context;
    Button btnDone;
    EditText etMobile;
    /**
     * Number taken from the input when Done is pressed. doInBackground and onSuccess both read it,
     * so it must be set before request(1).
     */
    String moblie;
    UserinfoModel userinfoModel;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_mobile;
    }

    @Override
    protected void initView() {
        context=this;
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnDone = (Button) findViewById(R.id.btn_done);


        // The back control appears as a text button instead of the image.
        imgBack.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.mobile));
        btnBack.setText(getResources().getString(R.string.back));
        btnDone.setText(getResources().getString(R.string.done));
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        userinfoModel= AppContext.getInstance().getUserinfoModel();
        etMobile=(EditText)findViewById(R.id.et_mobile);
        etMobile.setText(userinfoModel.getResult().getMobile());
        // Moves the cursor to the end of the prefilled number.
        etMobile.setSelection(etMobile.getText().length());
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        // Ignores the id, because every request made here is a mobile update.
        return loginAction.updatemobileByModel(moblie);
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (IntentUtils.isFailed(mContext, result)) {

        } else {
            switch (id) {
                case 1:
                    BaseModel model = (BaseModel) result;
                    NToast.shortToast(mContext, model.getMsg());
                    // Writes the new number into the cached user info so other screens see it
                    // without a reload.
                    UserinfoModel userinfoModel=AppContext.getInstance().getUserinfoModel();
                    userinfoModel.getResult().setMobile(moblie);
                    AppContext.getInstance().setUserinfoModel(userinfoModel);
                    Intent intent=new Intent();
                    intent.putExtra("moblie",moblie);
                    setResult(IntentUtils.UPDATEMODEL,intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                moblie=etMobile.getText().toString();
                if(StringUtils.isMobile(moblie)){
                    MyDialog.show(mContext);
                    request(1);
                }else {
                    // Invalid input only shows a toast and sends no request.
                    NToast.shortToast(mContext,"请填写正确的手机号码");
                }
                break;

        }
    }
}
