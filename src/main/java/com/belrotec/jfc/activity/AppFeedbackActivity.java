/*
 * Collects a feedback text and a contact phone number, checks them, and sends them with the app
 * version in one server call. initView wires the back and submit views and swaps the submit view's
 * background as the content field becomes empty or non-empty. onClick copies the inputs into the
 * content, mobile and version fields before calling request(1), and doInBackground reads those
 * same fields, so they must be set first. On success the server message is shown and the screen
 * closes.
 */
package com.belrotec.jfc.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.utils.CommonUtils;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.utils.SystemTool;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class AppFeedbackActivity extends BaseActivity implements View.OnClickListener {

    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    TextView txtSubmit;
    EditText etContent,etMobile;
    /**
     * Snapshot of the inputs taken at submit time; doInBackground reads these fields, not the
     * EditTexts, so typing after submit does not change what is sent.
     */
    String content,mobile,version;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_appfeedback;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.feedback));
        btnBack.setOnClickListener(this);
        etContent=(EditText)findViewById(R.id.et_content);
        etMobile=(EditText)findViewById(R.id.et_mobile);
        txtSubmit=(TextView) findViewById(R.id.txt_submit);
        txtSubmit.setOnClickListener(this);

        //监听文本框
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is tested here, so a field holding just spaces still gets the
                // active drawable; the content is checked again with StringUtils.isEmpty at
                // submit.
                if (s.length()>0){
                    txtSubmit.setBackgroundResource(R.drawable.btn_shape);
                }else{
                    txtSubmit.setBackgroundResource(R.drawable.app_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                content=etContent.getText().toString();
                // Checks run in this order: content present, phone present, phone format. Each
                // failure shows a toast and returns before the dialog opens, so no request is
                // made.
                if (StringUtils.isEmpty(content)){
                    NToast.shortToast(mContext,"请填写反馈内容");
                    return;
                }
                //判断手机号码格式是否正确
                mobile=etMobile.getText().toString();
                if (StringUtils.isEmpty(mobile)){
                    NToast.shortToast(mContext,"请填写联系电话");
                    return;
                }
                if (!StringUtils.isMobile(mobile)){
                    NToast.shortToast(mContext,"请填写正确的手机号码");
                    return;
                }
               // The version is read here so that all three fields are filled before request(1),
               // and the dialog is shown just before the request.
               version= SystemTool.getAppVersion(mContext);
                MyDialog.show(mContext);
                request(1);

                break;
            case R.id.btn_back:
                // Hides the keyboard first, since one of the fields may still have focus when the
                // screen closes.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Uses the values that onClick stored; they stay null until a submit passes validation.
        return loginAction.appFeedBack(content,mobile,version);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The activity shows the server message and finishes only when isFailed returns false.
        if (!IntentUtils.isFailed(mContext, result)) {
            NToast.shortToast(mContext,((BaseModel)result).getMsg());
            finish();
        }
    }
}
