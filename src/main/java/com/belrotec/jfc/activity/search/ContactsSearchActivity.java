/*
 * Searches contacts by name or phone number and shows the matches in a paged list with
 * pull-to-refresh. Pressing Enter in the search box stores the text in search, resets pageindex to
 * 1 and calls request(1). doInBackground reads those two fields for the query, and onSuccess
 * clears the list on page 1, appends later pages and advances pageindex. Pull-to-refresh and
 * load-more reuse the stored fields, so they repeat the last submitted query rather than whatever
 * the box holds now. The submit text view closes the screen instead of searching.
 */
package com.belrotec.jfc.activity.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.BaseActivity;
import com.belrotec.jfc.adapter.ContactsAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.ContactsModel;
import com.belrotec.jfc.utils.CommonUtils;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    EditText etSearch;
    TextView txtSubmit;
    ListView listSearch;
    List<ContactsModel.ResultBean> list = new ArrayList<>();
    ContactsAdapter contactsAdapter;
    String search = "";
    /**
     * Next page to fetch. A value of 1 means the list is replaced rather than extended, and it
     * only moves forward after a page has been appended.
     */
    int pageindex = 1;

    // 刷新控件
    BGARefreshLayout mRefreshLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_contract_search;
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        txtSubmit = (TextView) findViewById(R.id.txt_submit);
        listSearch = (ListView) findViewById(R.id.list_search);
        txtSubmit.setOnClickListener(this);
        contactsAdapter = new ContactsAdapter(mContext, list);
        listSearch.setAdapter(contactsAdapter);
        etSearch.setHint("姓名/手机号");

        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press start one search, not a second one on
                // key release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search = etSearch.getText().toString();
                    pageindex = 1;
                    // The refresh layout gets its delegate only here, so pull-to-refresh and
                    // load-more do nothing until a first search has been submitted. mRefreshLayout
                    // is assigned later in initView, but this code runs on a key press after
                    // initView has finished, so it is set by then.
                    mRefreshLayout.setDelegate(ContactsSearchActivity.this);
                    // The progress dialog is shown only for searches typed here, not for refresh
                    // or load-more.
                    MyDialog.show(mContext);
                    request(1);
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        // 在需要获取刷新事件的 Activity 或 Fragment 中初始化 BGARefreshLayout
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // The true argument turns on the load-more footer that drives
        // onBGARefreshLayoutBeginLoadingMore.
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
        return loginAction.contactsListByModel(search, pageindex);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        // Both indicators are stopped first, so they end whatever the result turns out to be.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
        // The old rows are cleared before the result is checked, so a failed first page leaves the
        // list empty.
        if (pageindex == 1) {
            list.clear();
            contactsAdapter.notifyDataSetChanged();
        }
        if (!IntentUtils.isFailed(mContext, result, pageindex)) {
            // On code 1004 only the no-more-data toast is shown and pageindex is not advanced, so
            // a later load-more asks for the same page again.
            if (((BaseModel) result).getCode() == 1004) {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            } else {
                ContactsModel contactsModel = (ContactsModel) result;
                // For example, after page 1 is appended pageindex becomes 2, so the next load-more
                // fetches page 2.
                pageindex++;
                list.addAll(contactsModel.getResult());
                contactsAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // 先隐藏键盘
                CommonUtils.hideKeyboard(this);
                // Submit only closes the screen; it never runs a search.
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int httpCode, Object result) {
        super.onFailure(requestType, httpCode, result);
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refetches from page 1 with the stored query, and onSuccess then drops the old rows.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Fetches the page held in pageindex. Returning true keeps the layout in its loading-more
        // state until onSuccess or onFailure calls endLoadingMore.
        request(1);
        return true;
    }
}
