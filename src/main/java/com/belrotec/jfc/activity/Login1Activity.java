/*
 * Handles login. It finishes itself when it is not the task root, prompts to open notification
 * settings if notifications are off, and refills saved credentials when "remember" was ticked.
 * Pressing login validates the fields, copies them into user and password, and fires request 2.
 * doInBackground reads those fields and the push registration id. A successful result saves the
 * user, updates or clears the remembered credentials, and opens the home screen.
 */
package com.belrotec.jfc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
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
import com.belrotec.jfc.utils.NotificationsUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.HintPopupWindow;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.common.PreferencesManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class Login1Activity extends BaseActivity implements View.OnClickListener {
	EditText etUser;
	EditText etPassword;
	Button btnLogin;
	String user;
	String password;
	TextView txtForgetPassword;
	CheckBox cbIs;
	PreferencesManager preferencesManager;
	//极光推送
	String registration_id;

	HintPopupWindow hintPopupWindow;
	Activity mActivity;
	@Override
	protected int getContentLayout() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {
		mActivity=this;
		//若不是第一个创建的activity则销毁.
		boolean isTask = isTaskRoot();
		// When another activity sits below this one in the task, it finishes at once and none of
		// the views or listeners below are set up.
		if(!isTask){
			finish();
		} else{
			try {
				// Any exception from the notification check or the dialog is only printed, so the
				// login form is still set up.
				if (!NotificationsUtils.isNotificationEnabled(mContext)){
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("通知未开启,不开启通知将影响APP的正常使用,是否开启通知?\n\n"+"开启通知步骤(以小米手机为例)："+"\n"+"1.选择是"+"\n"+"2.点击自定义通知"+"\n"+"3.开启通知");
					builder.setTitle("提示");
					builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							IntentUtils.startApplicationSettings(mActivity);
						}
					});
					builder.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				}
			}catch (Exception e){
				e.printStackTrace();
			}


			// 获取单例
			preferencesManager = PreferencesManager.getInstance(mContext);
			etUser = (EditText) findViewById(R.id.et_user);
			etPassword = (EditText) findViewById(R.id.et_password);

			txtForgetPassword = (TextView) findViewById(R.id.txt_forget_password);
			txtForgetPassword.setOnClickListener(this);

			btnLogin = (Button) findViewById(R.id.btn_login);
			btnLogin.setOnClickListener(this);

			cbIs = (CheckBox) findViewById(R.id.cb_is);
			// "isUserPwd" is written on each successful login and decides whether the saved user
			// and password are refilled.
			if (PreferencesManager.getInstance(getApplicationContext())
					.get("isUserPwd", false)) {
				cbIs.setChecked(true);
				etUser.setText(preferencesManager.get("user"));
				// "passwword" must match the key that onSuccess writes with putSecret.
				etPassword.setText(preferencesManager.getSecret("passwword"));
			}
			hintPopupWindow = new HintPopupWindow(this, 1);
			// The push registration id is read once here and sent with every login request.
			registration_id = JPushInterface.getRegistrationID(this) + "";

		}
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
		// Every request code leads to the login call, using the fields that onClick filled just
		// before request(2).
		return loginAction.loginByModel(user, password,registration_id);
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		if (IntentUtils.isFailed(mContext, result)) {
			return;
		}
		switch (requestCode) {

		case 2:
			UserinfoModel userInfo = (UserinfoModel) result;

			preferencesManager.put(userInfo);
			AppContext.getInstance().setUserinfoModel(userInfo);
			// With the box ticked, the current text fields are saved; unticked, the flag is
			// cleared and both stored values are set to null, so the next start shows empty
			// fields.
			if (cbIs.isChecked()) {
				preferencesManager.put("isUserPwd", true);
				preferencesManager.put("user", etUser.getText().toString());
				preferencesManager.putSecret("passwword", etPassword.getText()
						.toString());
			} else {
				preferencesManager.put("isUserPwd", false);
				preferencesManager.put("user", null);
				preferencesManager.putSecret("passwword", null);
			}
			preferencesManager.put(userInfo);
			// The login screen finishes after opening home, so back from home does not return
			// here.
			IntentUtils.startHomeAvtivity(mContext);
			finish();
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/* 忘记密码 */
		case R.id.txt_forget_password:
			hintPopupWindow.showPopupWindow(v);
			break;

		/* 登录 */
		case R.id.btn_login:
			// Empty fields stop the login with a toast before any dialog or request starts.
			user = etUser.getText().toString();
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
