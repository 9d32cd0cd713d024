/*
 * Changes the account password using three inputs: current, new and confirmation. On submit it
 * checks, in order, that no field is empty and that the confirmation equals the new password, and
 * it shows a toast and stops at the first check that fails. When all checks pass it issues request
 * 1, which sends the current password and the confirmation. On success it shows a toast, calls
 * ActivityPageManager's finishActivity and opens the login screen.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

/*
修改密码界面
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
    Button    btnBack,btnSubmit;
    TextView  txtTitle;
    /**
     * Set from the inputs on each submit and read by doInBackground; these two fields are the only
     * values sent.
     */
    String oldpassword="";
    String verifyPassword="";
    String password;
    EditText etoldpassword,etVerifyPassworp,etPassword;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.updatepassword));
        btnBack.setOnClickListener(this);
        btnSubmit=(Button)findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        etoldpassword=(EditText)findViewById(R.id.et_oldpassword);
        etVerifyPassworp=(EditText)findViewById(R.id.et_verify_password1);
        etPassword=(EditText)findViewById(R.id.et_password);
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
        // verifyPassword is sent as the new password. The equality check in onClick makes sure it
        // matches the new password field.
        return loginAction.updatepwdByModel(oldpassword,verifyPassword);
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (IntentUtils.isFailed(mContext, result)) {

        } else {
            switch (id) {
                case 1:
                    NToast.shortToast(mContext, "修改密码成功");
                    ActivityPageManager.getInstance().finishActivity();
                    IntentUtils.startLoginActivity(mContext);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                oldpassword=etoldpassword.getText().toString();
                verifyPassword=etVerifyPassworp.getText().toString();
                password=etPassword.getText().toString();

                if(StringUtils.isEmpty(oldpassword)){
                    NToast.shortToast(mContext,"当前密码不能为空");
                    // Each break leaves the switch, so the later checks and the request are
                    // skipped.
                    break;
                }

                if(StringUtils.isEmpty(password)){
                    NToast.shortToast(mContext,"新密码不能为空");
                    break;
                }

                if(StringUtils.isEmpty(verifyPassword)){
                    NToast.shortToast(mContext,"确认新密码不能为空");
                    break;
                }

                // Reads the new password field again instead of using password, though both hold
                // the same text here. For example, new "abc1" with confirm "abc2" shows the
                // mismatch toast and sends nothing.
                if(!verifyPassword.equals(etPassword.getText().toString())){
                    NToast.shortToast(mContext,"2次新密码不一致");
                    break;
                }
                MyDialog.show(mContext);
                request(1);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
