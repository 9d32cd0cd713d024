/*
 * Signs a user in with a name and password and opens the home screen once the server accepts them.
 * A click on the login button checks both fields, shows a progress dialog and starts request 2.
 * Its background work sends the name, password and push registration id to
 * loginAction.loginByModel. On success the returned user info is stored in preferences and in
 * AppContext. The remember checkbox decides whether the entered credentials are saved or cleared.
 * On the next launch, initView fills the fields back in when the "isUserPwd" flag was saved as
 * true.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.UserinfoModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.HintPopupWindow;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.common.PreferencesManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText etUser;
    EditText etPassword;
    Button btnLogin;
    /**
     * Filled from the inputs in onClick just before request(2), so doInBackground sends the values
     * as they were at the moment of the click.
     */
    String user;
    String password;
    TextView txtForgetPassword;
    CheckBox cbIs;
    PreferencesManager preferencesManager;
    HintPopupWindow hintPopupWindow;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }
    String registration_id;
    @Override
    protected void initView() {
        preferencesManager=PreferencesManager.getInstance(mContext);
        etUser = (EditText) findViewById(R.id.et_user);
        etPassword = (EditText) findViewById(R.id.et_password);
        txtForgetPassword = (TextView) findViewById(R.id.txt_forget_password);
        txtForgetPassword.setOnClickListener(this);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        cbIs=(CheckBox)findViewById(R.id.cb_is);
        // Saved credentials are restored only when the last successful login had the checkbox
        // ticked, because onSuccess writes this flag on every login.
        if(PreferencesManager.getInstance(getApplicationContext()).get("isUserPwd",false)){
            cbIs.setChecked(true);
            etUser.setText(preferencesManager.get("user"));
            etPassword.setText(preferencesManager.getSecret("passwword"));
        }

        hintPopupWindow=new HintPopupWindow(this,1);
        // Concatenating with "" means a null registration id becomes the text "null" instead of a
        // null reference.
        registration_id = ""+JPushInterface.getRegistrationID(this);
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
        //账号密码登录
        return loginAction.loginByModel(user, password,registration_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        UserinfoModel userInfo;
        // A result judged failed by IntentUtils leaves the preferences and screen untouched.
        if (IntentUtils.isFailed(mContext, result)) {
            return;
        }
        switch (requestCode) {
            case 2:
                userInfo = (UserinfoModel) result;
                preferencesManager.put(userInfo);
                AppContext.getInstance().setUserinfoModel(userInfo);
                // The checkbox is read when the server answers, not at click time, so a change
                // made while the request runs still counts.
                if(cbIs.isChecked()) {
                    preferencesManager.put("isUserPwd",true);
                    preferencesManager.put("user",etUser.getText().toString());
                    preferencesManager.putSecret("passwword",etPassword.getText().toString());
                }else{
                    preferencesManager.put("isUserPwd",false);
                    preferencesManager.put("user",null);
                    preferencesManager.putSecret("passwword",null);
                }
                preferencesManager.put(userInfo);
                IntentUtils.startHomeAvtivity(mContext);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_forget_password:
                hintPopupWindow.showPopupWindow(v);
                break;
            case R.id.btn_login:
                user = etUser.getText().toString();
                // The user name is checked before the password, and only the first empty field
                // gets a toast; the break leaves the switch without calling request.
                if (StringUtils.isEmpty(user)) {
                    NToast.shortToast(mContext, "请输入用户名");
                    break;
                }
                password = etPassword.getText().toString();
                if (StringUtils.isEmpty(password)) {
                    NToast.shortToast(mContext, "请输入密码");
                    break;
                }
                MyDialog.show(mContext);
                request(2);
                break;
        }
    }


}
