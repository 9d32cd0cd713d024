package com.belrotec.jfc.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

/**
 * Base of the app's screens: builds the layout, then initView() and onInitStatusBar(), and runs
 * requests: request(code) calls doInBackground(code) off the UI thread, then onSuccess or
 * onFailure on the UI thread.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * state passed to onFailure when doInBackground threw
     */
    private static final int REQUEST_ERROR = -1;

    protected Context mContext;

    protected LoginAction loginAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView(), which subclasses use to show dialogs and toasts.
        mContext = this;
        setContentView(getContentLayout());
        loginAction = new LoginAction(this);
        // Registered before initView(), and removed again in onDestroy().
        ActivityPageManager.getInstance().addActivity(this);
        initView();
        onInitStatusBar();
    }

    @Override
    protected void onDestroy() {
        ActivityPageManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void onInitStatusBar();

    /**
     * Returns true to keep a result from onSuccess.
     */
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    /**
     * 发起请求(异步)
     */
    public void request(final int requestCode) {
        new AsyncTask<Void, Void, Object>() {
            // Written on the background thread and read in onPostExecute; AsyncTask runs
            // onPostExecute after doInBackground has returned.
            Exception exception;

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return BaseActivity.this.doInBackground(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    // Only a thrown exception counts as failure. A null result without one still
                    // goes to onIntercept and onSuccess.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Failure is decided by the exception, not the result, because doInBackground may
                // legitimately return null.
                if (exception != null) {
                    onFailure(requestCode, REQUEST_ERROR, exception);
                } else if (!onIntercept(requestCode, result)) {
                    onSuccess(requestCode, result);
                }
            }
        }.execute();
    }

    /**
     * 后台执行请求(非UI线程)
     */
    public Object doInBackground(int requestCode) throws HttpException {
        return null;
    }

    /**
     * 请求成功(UI线程)
     */
    public void onSuccess(int requestCode, Object result) {
    }

    /**
     * 请求失败(UI线程): result is the exception thrown by doInBackground.
     */
    public void onFailure(int requestCode, int state, Object result) {
        // Hides the loading dialog the screen opened before the request.
        MyDialog.hide();
        NToast.shortToast(mContext, "网络异常，请稍后重试");
    }
}
