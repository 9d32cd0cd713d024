/*
 * Shows a paged, searchable list of customers and hands the tapped customer back to the calling
 * activity as its result. initView wires up the list, the search box and the refresh layout, then
 * shows a dialog and starts request 1. doInBackground fetches one page using the shared search and
 * pageindex fields, and onSuccess adds that page to the adapter's list. pageindex is the shared
 * page cursor: the Enter key and pull-down refresh reset it to 1, which makes onSuccess clear the
 * list first, and each non-empty page moves it up by one so load-more asks for the next page.
 */
package com.belrotec.jfc.activity.select;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.BaseActivity;
import com.belrotec.jfc.adapter.SelectCustomerAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.CustomerModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Passed to the adapter in initView; onSuccess clears and extends this same list and then
     * calls notifyDataSetChanged.
     */
    List<CustomerModel.ResultBean> list = new ArrayList<>();
    ImageView imgBack;
    Button btnBack;
    ListView listview;
    SelectCustomerAdapter selectCustomerAdapter;
    EditText etSearch;
    BGARefreshLayout mRefreshLayout;
    /**
     * Search text sent with every query; it changes only when Enter is pressed, so text typed
     * without Enter does not affect later refreshes or load-more calls.
     */
    String search="";
    /**
     * Next page to request; it starts at 1 and grows by one after each page that holds results.
     */
    int pageindex=1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_customer;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);
        selectCustomerAdapter = new SelectCustomerAdapter(mContext, list);
        listview.setAdapter(selectCustomerAdapter);
        // Puts the tapped row's cid, clientname, contacts and mobile into the result intent, the
        // mobile under the key "moblie", and returns them with IntentUtils.CUSTOMER_CODE as the
        // result code before closing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("cid", selectCustomerAdapter.getItem(position).getCid());
                intent.putExtra("clientname", selectCustomerAdapter.getItem(position).getClientname());
                intent.putExtra("contacts", selectCustomerAdapter.getItem(position).getContacts());
                intent.putExtra("moblie", selectCustomerAdapter.getItem(position).getMobile());
                setResult(IntentUtils.CUSTOMER_CODE,intent);
                finish();
            }
        });
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setHint("客户名称/手机号");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press runs one search and not a second
                // one on key up; returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search=etSearch.getText().toString();
                    // Going back to page 1 makes onSuccess clear the old results before it shows
                    // the new search.
                    pageindex=1;
                    MyDialog.show(mContext);
                    request(1);
                }
                return false;
            }
        });
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The first load uses the empty search text and page 1.
        MyDialog.show(mContext);
        request(1);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }


    /**
     * Only request code 1 is served; any other code returns null. The page number is sent as a
     * string.
     */
    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case 1:
                object = loginAction.queryIntentionList(search,String.valueOf(pageindex));
                break;


        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Both indicators are stopped because this callback cannot tell whether a refresh or a
        // load-more started the request.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // The list is cleared before the failure check, so a failed page-1 request leaves the list
        // empty.
        if(pageindex==1) {
            list.clear();
            selectCustomerAdapter.notifyDataSetChanged();
        }
        // When isFailed returns true the result is not a CustomerModel, so the method returns before
        // the cast below.
        if(IntentUtils.isFailed(mContext,result)){
            return;
        }

        CustomerModel customerModel = (CustomerModel) result;
        // An empty page shows a toast and leaves pageindex unchanged, so the next load-more asks
        // for the same page again.
        if(customerModel.getResult() ==null ||customerModel.getResult().size()==0){
            NToast.shortToast(mContext,"无更多数据");
            return;
        }
        // For example, after page 1 loads, pageindex becomes 2 and the next load-more requests
        // page 2.
        pageindex++;
        list.addAll(customerModel.getResult() );
        selectCustomerAdapter.notifyDataSetChanged();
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
    public void onFailure(int requestCode, int state, Object result) {
        // After the base failure handling, both indicators are stopped so the layout does not stay
        // stuck in its refreshing or loading state.
        super.onFailure(requestCode, state, result);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down reloads page 1 and keeps the current search text.
        pageindex=1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more requests the current pageindex; it returns true, and the indicator is ended
        // later in onSuccess or onFailure.
        request(1);
        return true;
    }
}
