/*
 * Searches floors within one park and opens the room list for a tapped floor. The park id comes
 * from the launching intent's "parkid" extra and is sent with every query, together with the saved
 * search text and pageindex. Enter in the box starts a new search from page 1. onSuccess replaces
 * the list on page 1, appends later pages and advances pageindex only when rows arrive.
 * Pull-to-refresh and load-more reuse the saved query once the first Enter search has attached the
 * refresh delegate. The submit text view closes the screen.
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
import com.belrotec.jfc.adapter.HouseSearchAdapter;
import com.belrotec.jfc.model.FloorModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class HouseSearchActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    EditText etSearch;
    TextView txtSubmit;
    ListView listSearch;
    List<FloorModel.ResultBean> list = new ArrayList<>();
    HouseSearchAdapter houseSearchAdapter;
    // 刷新控件
    BGARefreshLayout mRefreshLayout;

    String search = "";
    /**
     * Page to request next. Enter and pull-to-refresh reset it to 1, and onSuccess increments it
     * after a non-empty page.
     */
    int pageindex = 1;
    /**
     * Read once in initView and passed on every request.
     */
    String parkid;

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
        houseSearchAdapter = new HouseSearchAdapter(mContext, list);
        listSearch.setAdapter(houseSearchAdapter);
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The room screen gets a title made of housename, a dash and fname, so "B2" and
                // "5F" give "B2-5F", together with the floor's fid.
                IntentUtils.startRoomActivity(mContext, houseSearchAdapter.getItem(position).getHousename() + "-" +
                        houseSearchAdapter.getItem(position).getFname(), houseSearchAdapter.getItem(position).getFid());
            }
        });
        etSearch.setHint("楼层");

        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search = etSearch.getText().toString();
                    pageindex = 1;
                    // Refresh and load-more only become active after this first search attaches
                    // the delegate.
                    mRefreshLayout.setDelegate(HouseSearchActivity.this);
                    MyDialog.show(mContext);
                    request(1);
                }
                // Returning false leaves the key for the EditText to handle as well.
                return false;
            }
        });

        // getStringExtra returns null when the extra is missing, and that null is then sent
        // unchanged with each query.
        parkid = this.getIntent().getStringExtra("parkid");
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
        return loginAction.queryfloorListByModel(search, pageindex, parkid);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // Closes the screen without hiding the keyboard or searching.
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        // Indicators stop before the result is checked, so they end on any outcome.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // Page 1 clears the old rows even if the result then fails, leaving the list empty.
        if (pageindex == 1) {
            list.clear();
            houseSearchAdapter.notifyDataSetChanged();
        }
        if(!IntentUtils.isFailed(mContext, result)){
            FloorModel floorModel = (FloorModel) result;
            // A null or empty page only shows the toast and keeps pageindex, so the next load-more
            // repeats that page.
            if (floorModel.getResult() != null && floorModel.getResult().size() != 0) {
                list.addAll(floorModel.getResult());
                // For example, after page 1 arrives pageindex becomes 2, which the next load-more
                // requests.
                pageindex++;
                houseSearchAdapter.notifyDataSetChanged();
            } else {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void onFailure(int requestType, int httpCode, Object result) {
        // Base handling runs first, then both indicators stop. pageindex stays the same for a
        // retry.
        super.onFailure(requestType, httpCode, result);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts at page 1 with the saved query and parkid.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Fetches the page in pageindex. Returning true keeps the footer loading until
        // endLoadingMore is called.
        request(1);
        return true;
    }
}
