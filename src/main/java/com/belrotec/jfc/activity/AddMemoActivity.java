/*
 * Creates a memo reminder. The user enters text and picks a notice time, the memo is inserted as a
 * row of tb_bwl in database db_bwl, and an alarm is scheduled that broadcasts to AlarmReceiver
 * with the row id, the content and the notice time. The notice time travels as text in txtDate.
 * The time picker writes it through getTime and setAlarm parses it back, so both ends depend on
 * getTime's pattern. Leaving with unsaved text asks for confirmation, whether through the back
 * button or the back key.
 */
package com.belrotec.jfc.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.belrotec.jfc.DB.DbHelper;
import com.belrotec.jfc.R;
import com.belrotec.jfc.receiver.AlarmReceiver;
import com.sd.core.utils.NToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddMemoActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    Button btnDone;
    LinearLayout llDate;
    TextView txtDate;
    EditText etContent;
    /**
     * Assigned in setAlarm from the system alarm service.
     */
    private AlarmManager alarmManager = null;
    TimePickerView pvTime;
    /**
     * Opened in initView and closed in onDestroy.
     */
    DbHelper dbHelper;

    @Override
    protected void onInitStatusBar() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_memo;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnDone = (Button) findViewById(R.id.btn_done);
        btnDone.setText("添加");
        btnDone.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.memo));
        btnBack.setOnClickListener(this);
        llDate = (LinearLayout) findViewById(R.id.ll_date);
        llDate.setOnClickListener(this);
        txtDate = (TextView) findViewById(R.id.txt_date);
        etContent = (EditText) findViewById(R.id.et_content);
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from the current year to ten years later.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 10);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                txtDate.setText(getTime(date));
            }
        });

        // Opens database db_bwl at version 1 through DbHelper.
        dbHelper = new DbHelper(this, "db_bwl", null, 1);

        // Starts with the current time, so setAlarm always finds text in the expected format even
        // if the picker is never used.
        txtDate.setText(getTime(new Date()));

    }

    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // setAlarm splits this "yyyy-MM-dd HH:mm" text on the space, "-" and ":", so changing the
        // pattern breaks the alarm parsing. For example, a time part "09:30" yields hour 9 and
        // minute 30.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    @Override
    public boolean onIntercept(int requestCode, Object object) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date:
                pvTime.show();
                break;
            case R.id.btn_back:
                exit();
                break;
            case R.id.btn_done:
                String content = etContent.getText().toString();
                // Empty content is refused with a toast and nothing is stored.
                if (content == null || "".equals(content)) {
                    NToast.shortToast(mContext, "备忘录内容不能为空");
                    return;
                }
                ContentValues val = new ContentValues();
                val.put("content", content);
                // foundDate records the creation time in the same text format, and each new memo
                // starts with isRead 0.
                val.put("foundDate", getTime(new Date()));
                val.put("noticeDate", txtDate.getText().toString());
                val.put("isRead", 0);
                // SQLiteDatabase.insert returns the new row id, or -1 on failure.
                Long result = dbHelper.getWritableDatabase().insert("tb_bwl", null, val);
                // On failure the screen stays open with no message.
                if (result != -1) {
                    // The row id is handed to the alarm so the receiver can tell which memo fired.
                    setAlarm(result);
                    Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exit(), so unsaved text triggers the same prompt as the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the notice time from txtDate and schedules a wake-up broadcast to AlarmReceiver
     * carrying the memo's id, content and notice time.
     */
    public void setAlarm(long id) {
        Calendar calendar = Calendar.getInstance();
        String noticeDate = txtDate.getText().toString();
        String date = noticeDate.split(" ")[0];
        String tiem = noticeDate.split(" ")[1];

        // Calendar months are zero-based, so "03" becomes 2. Seconds start at 0 of the chosen minute.
        calendar.set(Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]) - 1,
                Integer.parseInt(date.split("-")[2]), Integer.parseInt(tiem.split(":")[0]),
                Integer.parseInt(tiem.split(":")[1]), 0);
        // Clears the milliseconds left over from Calendar.getInstance(), so the trigger lands
        // exactly on the minute.
        calendar.set(Calendar.MILLISECOND, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("content", etContent.getText().toString());
        bundle.putString("noticeDate", noticeDate);
        intent.putExtras(bundle);
        // The action includes the trigger time, so alarms for different minutes give distinct
        // intents and do not replace each other.
        intent.setAction("ALARM_ACTION" + calendar.getTimeInMillis());
        PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Fires 5 s after the chosen minute, in a 1 s window, and wakes the device.
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 5 * 1000, 1 * 1000, pi);
        } else {
            // Before KitKat, set() fires at the same moment: 5 s after the chosen minute.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 5 * 1000, pi);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database helper opened in initView before the activity is torn down.
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * With text present it asks whether to discard the edit, and "是" closes the screen. With no
     * text it closes at once.
     */
    void exit() {
        if (!etContent.getText().toString().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否放弃本次编辑");
            builder.setTitle("提示");
            //确认按钮，放弃编辑并关闭页面
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();

                }
            });

            //取消按钮
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        } else {
            finish();
        }
    }
}
