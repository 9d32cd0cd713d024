/*
 * Gives fragments a shared lifecycle and a one-shot background request helper: the context is
 * captured on attach, a LoginAction is built from it on create, and the view comes from the
 * subclass. request runs the subclass's doInBackground on a worker thread, then routes the outcome
 * to onSuccess or onFailure on the UI thread, dropping it if the fragment was removed meanwhile.
 */
package com.belrotec.jfc.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotec.jfc.action.LoginAction;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

/**
 * Base of the app's fragments: the view comes from onCreateFragmentView; request(code) calls
 * doInBackground(code) off the UI thread, then onSuccess or onFailure on the UI thread while the
 * fragment is still added.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * state passed to onFailure when doInBackground threw
     */
    private static final int REQUEST_ERROR = -1;

    protected Context mContext;

    protected LoginAction loginAction;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate in the fragment lifecycle, so mContext is already set when
        // LoginAction is built here.
        loginAction = new LoginAction(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateFragmentView(inflater, container, savedInstanceState);
    }

    public abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 发起请求(异步)
     */
    public void request(final int requestCode) {
        // Each call makes a new task, so the exception field below belongs to that one request and
        // concurrent requests don't overwrite each other's errors.
        new AsyncTask<Void, Void, Object>() {
            Exception exception;

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return BaseFragment.this.doInBackground(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    // Caught exceptions take the failure path; a null returned without an
                    // exception, as the default doInBackground gives, still goes to onSuccess.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // 已移除的Fragment不再处理结果
                if (!isAdded()) {
                    return;
                }
                if (exception != null) {
                    onFailure(requestCode, REQUEST_ERROR, exception);
                } else {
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
        MyDialog.hide();
        NToast.shortToast(mContext, "网络异常，请稍后重试");
    }
}
