/*
 * Shows the server's notice list in pages, with pull-down refresh and pull-up loading of more
 * pages. The value pageindex is shared by all steps: doInBackground sends it, onSuccess moves it
 * forward after a page is shown, and a refresh resets it to 1. Page 1 replaces the list and later
 * pages are appended. Each page shown sends a local "NOTICE_NUM" broadcast with type 0.
 */
package com.belrotec.jfc.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.NoticeAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.NoticeModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    ListView listNotice;
    BGARefreshLayout mRefreshLayout;
    NoticeAdapter noticeAdapter;
    List<NoticeModel.ResultBean> noticeList = new ArrayList<>();
    NoticeModel noticeModel;
    /**
     * The next page to fetch, 1-based; it only moves forward when a page has been added to the
     * list.
     */
    int pageindex = 1;

  @Override
    protected int getContentLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.notice));
        btnBack.setOnClickListener(this);
        listNotice = (ListView) findViewById(R.id.list_notice);
        noticeAdapter = new NoticeAdapter(mContext, noticeList);
        listNotice.setAdapter(noticeAdapter);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        View view = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        NoticeActivity.this.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
        listNotice.setEmptyView(view);
        MyDialog.show(mContext);
        // The first page is loaded right away, with the progress dialog shown.
        request(1);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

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
    public Object doInBackground(int requestCode) throws HttpException {
        // The request code is ignored, so every request here fetches the page in pageindex.
        return loginAction.noticelistByModel(pageindex);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Both loading indicators are stopped before the result is checked, so they stop even when
        // the result is a failure.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (IntentUtils.isFailed(mContext, result, 2)) {
            return;
        }
        // Code 1004 on a later page means no more data: a toast is shown and pageindex stays the
        // same. For example, after pages 1 and 2, pageindex is 3 and stays 3.
        if (  ((BaseModel) result).getCode() == 1004&&pageindex!=1 ) {
            NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
        } else {
            noticeModel = (NoticeModel) result;
            // A page-1 result replaces the old rows, so a refresh does not duplicate notices.
            if(pageindex==1) {
                noticeList.clear();
            }
            noticeList.addAll(noticeModel.getResult());
            noticeAdapter.notifyDataSetChanged();
            // Moving forward only here means a failed load-more asks for the same page again next
            // time.
            pageindex++;
            Intent intents = new Intent();
            intents.setAction("NOTICE_NUM");
            intents.putExtra("type", 0);
            LocalBroadcastManager.
                    getInstance(mContext).sendBroadcast(intents);
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Stops the indicators on failure too; pageindex is left unchanged.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // a pull-down refresh reloads from the first page
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loads the page in pageindex without changing it; returning true keeps the loading-more
        // state until onSuccess or onFailure ends it.
        request(1);
        return true;
    }
}
