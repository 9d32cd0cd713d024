/*
 * Settings screen with two rows: one opens the version screen and one the feedback screen, both
 * through IntentUtils, while the back button finishes the activity. It sends no requests, so the
 * request hooks of BaseActivity stay unused here.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.utils.IntentUtils;

/**
 * 设置：软件更新、意见反馈
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    RelativeLayout rlVersion;
    RelativeLayout rlFeedback;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Views are looked up by id here, and each clickable view gets this activity as its listener,
     * so onClick dispatches on the view id.
     */
    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("设置");
        btnBack.setOnClickListener(this);
        rlVersion = (RelativeLayout) findViewById(R.id.rl_version);
        rlVersion.setOnClickListener(this);
        rlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rlFeedback.setOnClickListener(this);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.rl_version:
                IntentUtils.startVersionActivity(mContext);
                break;
            case R.id.rl_feedback:
                IntentUtils.startAppFeedbackActivity(mContext);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
