/*
 * Lists the memos kept in the local SQLite table tb_bwl, newest notice date first, in a swipe list
 * whose one swipe action deletes a row. A single handle in db is opened in initView, queried again
 * in onResume and after each delete, and closed in onDestroy. listAdd is the one place that turns
 * a query cursor into the list the adapter shows. Tapping a memo opens MemoInfoActivity with its
 * content, notice date and id. initView also schedules a daily alarm broadcast to the push
 * library's AlarmReceiver.
 */
package com.belrotec.jfc.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.service.AlarmReceiver;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belrotec.jfc.DB.DbHelper;
import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.MemoAdapter;
import com.belrotec.jfc.model.MemoModel;
import com.belrotec.jfc.utils.DensityUtils;
import com.belrotec.jfc.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class  MemoActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    LinearLayout llAdd;
    SwipeMenuListView memoSMList;
    MemoAdapter memoAdapter;
    /**
     * The same list object is handed to the adapter, so listAdd refills it in place instead of
     * replacing it.
     */
    List<MemoModel> list = new ArrayList<>();
    DbHelper dbhelper;
    /**
     * Opened readable in initView and swapped for a writable handle by a delete, so onResume and
     * onDestroy always use whichever handle was opened last.
     */
    SQLiteDatabase db;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_memo;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.memo));
        btnBack.setOnClickListener(this);

        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        llAdd.setOnClickListener(this);
        memoSMList = (SwipeMenuListView) findViewById(R.id.memo_smlist);
        memoAdapter = new MemoAdapter(mContext,list);
        memoSMList.setAdapter(memoAdapter);
        memoSMList.smoothOpenMenu(1);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row gets exactly one menu item, the delete button, which is why the click
            // handler below only acts on index 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtils.dip2px(mContext,60));
                // set a icon
                deleteItem.setIcon(R.mipmap.shanchu);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        memoSMList.setMenuCreator(creator);
        memoSMList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()

        {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                switch (index) {
                    case 0:
                        // The current handle is closed and a writable one opened and stored back
                        // in db, so later queries and the close in onDestroy act on this new
                        // handle.
                        db.close();
                        dbhelper=new DbHelper(mContext,"db_bwl",null,1);
                        db=dbhelper.getWritableDatabase();
                        // The row id bound to the where clause is whatever the adapter's getItemId
                        // returns for the swiped position.
                        long deletedRows=  db.delete("tb_bwl","id=?",new String[]{""+memoAdapter.getItemId(position)});
                        // delete gives the number of rows removed
                        if(deletedRows>0){
                            // After a delete that removed at least one row, the whole table is
                            // queried again, so the list matches the database instead of being
                            // edited locally.
                            Cursor cursor= db.query("tb_bwl",new String[]{"id as _id", "content","foundDate","noticeDate","isRead"},null,null,null,null,"noticeDate desc");
                            listAdd(cursor);
                            Toast.makeText(mContext,"删除成功",Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(mContext,"删除失败",Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                return false;
            }
        });

        memoSMList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemoModel memoModel = memoAdapter.getItem(position);
                Intent memoIntent = new Intent(mContext, MemoInfoActivity.class);
                memoIntent.putExtra("content", memoModel.getContent());
                memoIntent.putExtra("noticeDate",memoModel.getNoticeDate());
                // The id is sent as a string because MemoInfoActivity uses it directly as the
                // selection argument of its update.
                memoIntent.putExtra("id",String.valueOf(memoModel.getId()));
                startActivity(memoIntent);
            }
        });

        Intent intent = new Intent(mContext, AlarmReceiver.class);//创建Intent对象
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any pending broadcast from an earlier
        // visit, so reopening this screen leaves a single alarm.
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am= (AlarmManager) mContext.getSystemService(ALARM_SERVICE);
        Calendar calendar= Calendar.getInstance();
        // The first trigger is today at 21:30:10.000, repeating every INTERVAL_DAY; opening the
        // screen at 22:00 gives a start time already in the past, which AlarmManager fires right
        // away.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 10);
        calendar.set(Calendar.MILLISECOND, 0);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, sender);


        dbhelper=new DbHelper(this,"db_bwl",null,1);
        db=dbhelper.getReadableDatabase();
        // The id column is aliased to _id, and listAdd reads the five columns by position 0 to 4,
        // so the order in this projection must stay as it is.
        Cursor cursor= db.query("tb_bwl",new String[]{"id as _id", "content","foundDate","noticeDate","isRead"},null,null,null,null,"noticeDate desc");
        listAdd(cursor);
        View view = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // The empty view is added on top of the layout and shown by the list only while the
        // adapter has no rows.
        this.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
        memoSMList.setEmptyView(view);
    }
    /**
     * Clears the shared list, adds one MemoModel per remaining cursor row, closes the cursor and
     * then tells the adapter to redraw. An empty cursor leaves an empty list, which brings up the
     * empty view.
     */
    void listAdd(Cursor cursor){//查询data数据
        list.clear();
        while(cursor.moveToNext()){
            MemoModel memoModel = new MemoModel();
            memoModel.setId(cursor.getLong(0));
            memoModel.setContent(cursor.getString(1));
            memoModel.setFoundDate(cursor.getString(2));
            memoModel.setNoticeDate(cursor.getString(3));
            memoModel.setIsRead(cursor.getInt(4));
            list.add(memoModel);
        }
        cursor.close();
        memoAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                IntentUtils.startAddMemoActivity(mContext);
                break;

            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying again on every resume picks up memos added on the add screen and read flags
        // changed in MemoInfoActivity.
        Cursor cursor= db.query("tb_bwl",new String[]{"id as _id", "content","foundDate","noticeDate","isRead"},null,null,null,null,"noticeDate desc");
        listAdd(cursor);
    }

    @Override
    protected void onDestroy() {
        // Closes whichever handle db holds last, which may be the writable one opened by a delete.
        db.close();
        super.onDestroy();
    }
}
