/*
 * Searches customers by name or phone number, lists the matches page by page and opens a customer
 * screen when a row is tapped. Enter in the search box saves the text, resets pageindex to 1 and
 * calls request(1). doInBackground passes search and pageindex to the query. onSuccess replaces
 * the list on page 1 or appends to it, advancing pageindex only when rows arrive. Pull-to-refresh
 * and load-more reuse the saved query, and they are only wired up after the first Enter search.
 * The submit text view hides the keyboard and closes the screen.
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
import com.belrotec.jfc.adapter.CustomerSearchAdapter;
import com.belrotec.jfc.model.QueryClientModel;
import com.belrotec.jfc.utils.CommonUtils;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    EditText etSearch;
    TextView txtSubmit;
    ListView listSearch;
    List<QueryClientModel.ResultBean> list = new ArrayList<>();
    CustomerSearchAdapter customerSearchAdapter;
    String search = "";
    /**
     * Next page to request. It is reset to 1 for a new search or refresh, and onSuccess raises it
     * only after appending a non-empty page.
     */
    int pageindex = 1;

    // 刷新控件
    BGARefreshLayout mRefreshLayout;
    /**
     * Holds the last successful result; only its result list is read.
     */
    QueryClientModel queryClientModel;
    /**
     * Kept as a field, but it is only used to configure mRefreshLayout in initView.
     */
    BGARefreshViewHolder refreshViewHolder;

    @Override
    protected int getContentLayout() {
        // Uses the activity_house_search layout, so it depends on the et_search, txt_submit,
        // list_search and rl_modulename_refresh ids found there.
        return R.layout.activity_house_search;
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        txtSubmit = (TextView) findViewById(R.id.txt_submit);
        listSearch = (ListView) findViewById(R.id.list_search);
        txtSubmit.setOnClickListener(this);
        customerSearchAdapter = new CustomerSearchAdapter(mContext, list);
        listSearch.setAdapter(customerSearchAdapter);
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryClientModel.ResultBean cus = customerSearchAdapter.getItem(position);
                // fromid "1" opens the team customer list; "2" to "4" open customer info with type
                // 1 to 3. Any other value, or a null fromid, opens nothing.
                switch (String.valueOf(cus.getFromid())) {
                    case "1":
                        // The team list gets the row's id and name, while the info screens below
                        // get the id plus a type number.
                        IntentUtils.startTeamListCustomerActivity(mContext, cus.getId(), cus.getName());
                        break;
                    case "2":
                        IntentUtils.startCustomerInfoActivity(mContext, 1, cus.getId());
                        break;
                    case "3":
                        IntentUtils.startCustomerInfoActivity(mContext, 2, cus.getId());
                        break;
                    case "4":
                        IntentUtils.startCustomerInfoActivity(mContext, 3, cus.getId());
                        break;
                }

            }
        });
        etSearch.setHint("客户名称/手机号");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_DOWN keeps one Enter press from starting two searches.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search = etSearch.getText().toString();
                    pageindex = 1;
                    // The delegate is attached only here, so refresh and load-more stay inactive
                    // until the first search. mRefreshLayout is already set by the time a key
                    // arrives, even though it is assigned later in initView.
                    mRefreshLayout.setDelegate(CustomerSearchActivity.this);
                    // The dialog appears only for searches started from the keyboard, not for
                    // refresh or load-more.
                    MyDialog.show(mContext);
                    request(1);
                }
                // Returning false lets the EditText still process the key.
                return false;
            }
        });
        // 在需要获取刷新事件的 Activity 或 Fragment 中初始化 BGARefreshLayout
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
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
        return loginAction.queryClient(search, pageindex);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        // The indicators are ended before the result is inspected, so they stop in every outcome.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // On page 1 the old rows go before the result is checked, so a failed first page leaves an
        // empty list.
        if (pageindex == 1) {
            list.clear();
            customerSearchAdapter.notifyDataSetChanged();
        }
        if (!IntentUtils.isFailed(mContext, result)) {
            queryClientModel = (QueryClientModel) result;
            // A null or empty result counts as no more data: the toast is shown and pageindex is
            // left unchanged, so the next load-more retries the same page.
            if (queryClientModel.getResult() != null && queryClientModel.getResult().size() != 0) {
                // For example, if page 2 returns rows, they are appended and pageindex becomes 3
                // for the next load-more.
                pageindex++;
                list.addAll(queryClientModel.getResult());
                customerSearchAdapter.notifyDataSetChanged();
            } else {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void onFailure(int requestType, int httpCode, Object result) {
        // The base class handles the failure first. pageindex is untouched, so a retry asks for
        // the same page.
        super.onFailure(requestType, httpCode, result);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // 先隐藏键盘
                CommonUtils.hideKeyboard(this);
                // Closes the screen without searching.
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts from page 1 with the saved query; onSuccess replaces the old rows.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page in pageindex. Returning true tells the layout a load is under way
        // until endLoadingMore is called.
        request(1);
        return true;
    }
}
