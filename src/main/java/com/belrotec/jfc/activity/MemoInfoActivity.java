/*
 * Shows one memo read-only from the content and notice date passed in the intent, then marks it
 * read in the local table tb_bwl. The id extra selects the row whose isRead is set to 2, using a
 * database connection opened and closed here. After that, the screen stops MemoService.
 */
package com.belrotec.jfc.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.DB.DbHelper;
import com.belrotec.jfc.R;
import com.belrotec.jfc.service.MemoService;

public class
MemoInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    TextView txtDate;
    EditText etContent;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_memo;
    }

    @Override
    protected void initView() {

        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.memo));
        btnBack.setOnClickListener(this);

        txtDate = (TextView) findViewById(R.id.txt_date);
        etContent = (EditText) findViewById(R.id.et_content);
        // Not focusable and not long-clickable, so the shared add-memo layout cannot be used to
        // edit or select the text here.
        etContent.setFocusable(false);
        try {
            etContent.setLongClickable(false);
            etContent.setText(getIntent().getStringExtra("content"));
            txtDate.setText(getIntent().getStringExtra("noticeDate"));
            // This screen opens and closes its own connection to db_bwl instead of sharing
            // MemoActivity's. Any exception in this block is caught and printed, so the screen
            // still opens.
            DbHelper dbHelper = new DbHelper(mContext,"db_bwl",null,1);
            ContentValues value = new ContentValues();
            value.put("isRead", 2);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.update("tb_bwl",value,"id=?",new String[]{getIntent().getStringExtra("id")});
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setClass(mContext, MemoService.class);
        // Runs whether or not the update above succeeded.
        stopService(intent);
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
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
        }
    }
}
