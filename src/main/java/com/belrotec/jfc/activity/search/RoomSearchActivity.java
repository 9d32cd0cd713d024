/*
 * Searches rooms by room number or company name within the id given in the "defaultpid" intent
 * extra, and opens a room's detail screen when a row is tapped. Enter saves the text, resets
 * pageindex to 1 and calls request(1). doInBackground sends search, defaultpid, the fixed values
 * "0" and 12, and pageindex. onSuccess replaces the list on page 1 or extends it and advances
 * pageindex. The refresh delegate is attached on the first Enter search; after that,
 * pull-to-refresh restarts at page 1 and load-more fetches the page in pageindex.
 */
package com.belrotec.jfc.activity.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.BaseActivity;
import com.belrotec.jfc.adapter.RoomSearchAdapter;
import com.belrotec.jfc.model.QueryfloorlistModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class RoomSearchActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    EditText etSearch;
    TextView txtSubmit;
    ListView listSearch;
    List<QueryfloorlistModel.ResultBean> list = new ArrayList<>();
    RoomSearchAdapter roomSearchAdapter;
    String search = "";
    /**
     * Reset to 1 for each new search or refresh, and raised only after rows are appended.
     */
    int pageindex = 1;

    // 刷新控件
    BGARefreshLayout mRefreshLayout;

    /**
     * Read from the launching intent in initView; it is null if the extra is absent, and it is
     * sent with every query.
     */
    String defaultpid;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_house_search;
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        txtSubmit = (TextView) findViewById(R.id.txt_submit);
        listSearch = (ListView) findViewById(R.id.list_search);
        txtSubmit.setOnClickListener(this);
        roomSearchAdapter = new RoomSearchAdapter(mContext, list);
        listSearch.setAdapter(roomSearchAdapter);
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen is opened with both the row's fromtype and its rid.
                IntentUtils.startRoomInfo(mContext, roomSearchAdapter.getItem(position).getFromtype(), roomSearchAdapter
                        .getItem(position).getRid());
            }
        });
        etSearch.setHint("房间编号/公司名称");

        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps a single Enter press from searching twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search = etSearch.getText().toString();
                    pageindex = 1;
                    // The delegate is attached only here, so refresh and load-more are inert until
                    // the first search.
                    mRefreshLayout.setDelegate(RoomSearchActivity.this);
                    // The dialog is shown for keyboard searches only.
                    MyDialog.show(mContext);
                    request(1);
                }
                // Returning false lets the EditText still handle the key.
                return false;
            }
        });
        defaultpid = getIntent().getStringExtra("defaultpid");
        // 在需要获取刷新事件的 Activity 或 Fragment 中初始化 BGARefreshLayout
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestType, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestType) throws HttpException {
        // "0" and 12 are the same on every call; only search and pageindex change between
        // requests.
        return loginAction.querylistingsListByModel(search, defaultpid, "0", pageindex, 12);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        // Both indicators end before the result is examined, so they stop in every case.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // Old rows are cleared on page 1 before the failure check, so a failed first page shows an
        // empty list.
        if (pageindex == 1) {
            list.clear();
            roomSearchAdapter.notifyDataSetChanged();
        }
        if(!IntentUtils.isFailed(mContext, result, pageindex)){
            QueryfloorlistModel queryfloorlistModel = (QueryfloorlistModel) result;
            // Code 1004 only shows the toast; pageindex is kept, so the next load-more asks for
            // the same page.
            if (queryfloorlistModel.getCode() == 1004) {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            } else {
                list.addAll(queryfloorlistModel.getResult());
                // For example, after page 1 is appended pageindex is 2, so load-more asks for page
                // 2.
                pageindex++;
                roomSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // Closes the screen; it neither searches nor hides the keyboard.
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int httpCode, Object result) {
        // Base failure handling runs first. pageindex is unchanged, so a retry requests the same
        // page.
        super.onFailure(requestType, httpCode, result);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refetches page 1 with the saved query; onSuccess drops the old rows.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page in pageindex. Returning true keeps the layout loading until
        // endLoadingMore runs.
        request(1);
        return true;
    }
}
