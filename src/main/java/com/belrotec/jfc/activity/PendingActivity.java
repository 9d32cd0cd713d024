/*
 * A menu screen for pending items with four rows, each opening a different screen through
 * IntentUtils. It makes no network requests of its own, and the back button simply closes it.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.utils.IntentUtils;

public class PendingActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    /**
     * Each of these four rows is a tap target whose click is sent to onClick below.
     */
    RelativeLayout rlFaultre;
    RelativeLayout rlFeedback;
    RelativeLayout rlNotice;
    RelativeLayout rlMemo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pending;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.pendingcount));
        btnBack.setOnClickListener(this);
        rlFaultre = (RelativeLayout) findViewById(R.id.rl_faultre);
        rlFaultre.setOnClickListener(this);
        rlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rlFeedback.setOnClickListener(this);
        rlNotice = (RelativeLayout) findViewById(R.id.rl_notice);
        rlNotice.setOnClickListener(this);
        rlMemo = (RelativeLayout) findViewById(R.id.rl_memo);
        rlMemo.setOnClickListener(this);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    /**
     * Dispatches on the clicked view's id; only btnBack has a click listener among the header
     * views, so the back image does nothing on its own.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_faultre:
                // Each row opens its own screen and leaves this one on the back stack, so
                // returning lands here again.
                IntentUtils.startFaultreActivity(mContext);
                break;
            case R.id.rl_feedback:
                IntentUtils.startFeedbackActivity(mContext);
                break;
            case R.id.rl_notice:
                IntentUtils.startNoticeActivity(mContext);
                break;
            case R.id.rl_memo:
                IntentUtils.startMemoActivity(mContext);
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }
}
