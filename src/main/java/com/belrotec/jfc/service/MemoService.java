/*
 * Raises a memo reminder when started with an alarm's intent: it loops the default alarm sound,
 * posts a notification that opens the memo's details and marks the memo row as read in the local
 * SQLite database. One MediaPlayer is shared by three paths. Each start creates or reuses it
 * through PlaySound, a handler message sent three minutes later only stops it, and onDestroy stops
 * and releases it. Each start reads the extras content, noticeDate and id from the starting
 * intent.
 */
package com.belrotec.jfc.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.belrotec.jfc.DB.DbHelper;
import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.MemoInfoActivity;

import java.io.IOException;

/**
 * @ClassName: MemoService
 * @Description: 备忘录后台服务类
 */

public class MemoService extends Service {

    /**
     * Set to the service itself on every start and used as the Context for the sound, notification
     * and database calls.
     */
    Context context;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so bind requests get no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private Intent mIntent = null;
    private PendingIntent mPendingIntent = null;
    private Notification mNotification = null;
    private NotificationManager mNotificationManager = null;
    private MediaPlayer mMediaPlayer = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        context = this;
        // A sticky restart after the process was killed brings no intent, so there is no reminder.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // The sound starts before the notification is built. A failure inside PlaySound is only
        // printed, so the notification and the database update still happen.
        PlaySound(context);

        mIntent = intent;
        // Assumes the starting intent carries extras, as the alarm receiver gives them.
        Bundle bundle = mIntent.getExtras();
        mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Intent intentTemp = new Intent(context, MemoInfoActivity.class);
        intentTemp.putExtra("content", bundle.getString("content"));
        intentTemp.putExtra("noticeDate", bundle.getString("noticeDate"));
        // The id travels to the details screen as a string; for example, a long 42 becomes "42".
        // The same conversion builds the where-argument of the update below.
        intentTemp.putExtra("id", bundle.getLong("id") + "");

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with the newest memo's. Because the notification is also posted under one fixed
        // id, a new reminder replaces the previous one instead of stacking.
        mPendingIntent = PendingIntent.getActivity(context, 0, intentTemp, PendingIntent.FLAG_UPDATE_CURRENT);

        //构建通知
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle("备忘录提醒");
        builder.setContentText(bundle.getString("content"));

        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setContentIntent(mPendingIntent);

        mNotification = builder.getNotification();
        mNotification.tickerText = "备忘录";
        //声音  闪灯  震动
        mNotification.defaults = Notification.DEFAULT_ALL;

        //自动取消
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        //发送通知
        mNotificationManager.notify(R.mipmap.shanchu, mNotification);

        //三分钟后关闭
        mHandler.sendEmptyMessageDelayed(0, 1000 * 60 * 3);

        // 更新数据库
        DbHelper dbHelper = new DbHelper(context, "db_bwl", null, 1);
        // Marks the reminded memo as read by setting isRead to 1 on the tb_bwl row with the
        // matching id. An id that matches no row updates zero rows without an error.
        ContentValues cb = new ContentValues();
        cb.put("isRead", 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update("tb_bwl", cb, "id=?", new String[]{bundle.getLong("id") + ""});
        db.close();

        // The non-null path also returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before any start brought an intent, when
        // PlaySound never ran.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Plays the default alarm ringtone on a loop until something stops it. The player is created
     * on first use and reused on later starts. Any of the four caught exceptions is printed and
     * swallowed, so the caller carries on without sound.
     */
    public void PlaySound(Context context) {
        //获取默认声音
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            // 复用播放器前先重置，否则已停止的播放器无法再次设置数据源
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, uri);
            // Looping keeps the alarm sounding until the delayed handler message or onDestroy
            // stops it.
            mMediaPlayer.setLooping(true);
            // prepare() runs synchronously on the calling thread, so start() below runs only once
            // the data source is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //停止播放
    Handler mHandler = new Handler() {
        // The Handler is created without a looper argument while the service is constructed, so it
        // binds to the main thread's looper. The message arrives there 180000 ms (1000 * 60 * 3)
        // after it is sent. It only stops playback; the player stays allocated until onDestroy
        // releases it, and the next PlaySound resets it before reuse.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mMediaPlayer != null)
                mMediaPlayer.stop();
        }
    };

}
