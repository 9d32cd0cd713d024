/*
 * Asks the server whether a newer app version exists and offers to download it. On start it shows
 * the installed version and then issues request 1 with the fixed value "1" and the installed
 * version code. If the reply has code 200, it replaces the current-version panel with the
 * new-version panel, fills in the version and notes, keeps the download url, and then makes the
 * update button clickable. The button passes that url to UpdataService.
 */
package com.belrotec.jfc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.VersionModel;
import com.belrotec.jfc.service.UpdataService;
import com.belrotec.jfc.utils.SystemTool;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

/**
 * 软件更新
 */
public class VersionActivity extends BaseActivity implements View.OnClickListener{
    ImageView imgBack;
    Button    btnBack;
    TextView  txtTitle;
    TextView txtVersion,txtContent;
    TextView  txtSubmit;//版本更新按钮
    /**
     * Download url from the last successful reply. The update button gets its listener in the same
     * success branch that sets this url.
     */
    String url;
    TextView txtRecentVersion;
    LinearLayout llVersion;
    LinearLayout llRecent;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_version;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        txtTitle.setText("软件更新");
        btnBack.setOnClickListener(this);
        txtVersion=(TextView)findViewById(R.id.txt_version);
        txtContent=(TextView)findViewById(R.id.txt_content);
        txtSubmit=(TextView)findViewById(R.id.txt_submit);
        llVersion=(LinearLayout)findViewById(R.id.ll_version);
        llRecent=(LinearLayout)findViewById(R.id.ll_recent);
        txtRecentVersion=(TextView)findViewById(R.id.txt_recent_version);
        txtRecentVersion.setText(SystemTool.getAppVersion(mContext));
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
    public Object doInBackground(int id) throws HttpException {
        // The version code is sent as a string, so 12 becomes "12".
        return loginAction.versionByModel("1",SystemTool.getAppVersionCode(mContext)+"");
    }

    @Override
    public void onSuccess(int id, Object result) {
        MyDialog.hide();
        // Checks the reply code here directly instead of calling IntentUtils.isFailed. A null
        // reply or any other code leaves the current-version panel showing and the button without
        // a listener.
        if (result!=null&&((BaseModel)result).getCode()==200){
            VersionModel versionModel=(VersionModel) result;
            llRecent.setVisibility(View.GONE);
            llVersion.setVisibility(View.VISIBLE);
            txtSubmit.setVisibility(View.VISIBLE);
            txtSubmit.setOnClickListener(this);
            txtVersion.setText("版本信息："+versionModel.getResult().getVersion());
            txtContent.setText(versionModel.getResult().getVersiondep());
            url=versionModel.getResult().getUpdateurl();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_submit:
                Intent intent = new Intent(this, UpdataService.class);
                intent.putExtra("url",url);
                startService(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
