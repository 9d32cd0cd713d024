/*
 * Started service that downloads the file named by the "url" extra and opens the package installer
 * on it. The work runs on a new thread, and the response is streamed into jfc.apk in the external
 * files directory, or in internal files when that is unavailable. Any failure prints its stack
 * trace and shows a short toast. The service stops itself on either path, and START_NOT_STICKY
 * keeps the system from restarting it.
 */
package com.belrotec.jfc.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.sd.core.utils.NToast;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * @ClassName: UpdataService
 * @Description: 下载新版本安装包并打开安装界面
 */
public class UpdataService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = getExternalFilesDir(null);
                    File apk = new File(dir != null ? dir : getFilesDir(), "jfc.apk");
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // A non-2xx status becomes an exception, so it takes the same toast path as a
                    // network error.
                    if (!response.isSuccessful()) {
                        throw new Exception("HTTP " + response.code());
                    }
                    BufferedSink sink = Okio.buffer(Okio.sink(apk));
                    // Streams the body into the file without holding it all in memory.
                    sink.writeAll(response.body().source());
                    sink.close();
                    response.close();

                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // A Service has no task of its own, so startActivity from it needs this flag.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch runs on the worker thread, so the toast is posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            NToast.shortToast(UpdataService.this, "下载失败，请稍后重试");
                        }
                    });
                }
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }
}
