/*
 * Shows a paged list of contracts under two tabs and a keyword search over contracts, all in one
 * ListView whose adapter is swapped between modes. A tap or refresh sets a page counter and calls
 * request with code 1 (tab list) or 3 (search); doInBackground picks the matching loginAction call
 * for that code, and onSuccess appends the page and advances the counter. Whether appTitle is
 * visible is the mode flag: visible means tab list, hidden means the search bar is up.
 * Pull-to-refresh resets the current mode's counter to 1, while load-more reuses it.
 */
package com.belrotec.jfc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.ContractAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.ContractModel;
import com.belrotec.jfc.utils.CommonUtils;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同
 */
public class ContractFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView imgBack, imgTitle, imgDone;
    Button btnBack, btnDone;
    ListView listContract;
    /**
     * Rows of the current tab; both tab adapters wrap this same list, so switching tabs clears it
     * and reloads rather than keeping two data sets.
     */
    List<ContractModel.ResultBean> list = new ArrayList<>();
    /**
     * The two adapters differ only in which one is attached; contacttype decides which one
     * onSuccess, onClick and onHiddenChanged put back on listContract.
     */
    ContractAdapter contractAdapter, contractAdapter1;
    TextView txtContactType1, txtContactType2, txtSubmit;
    /**
     * Tab selector, 1 or 2, sent as the first argument of expirecontactlistByModel and used to
     * pick the adapter to show.
     */
    int contacttype = 1;
    BGARefreshLayout mRefreshLayout;
    /**
     * Next page number to ask for in tab mode; set to 1 before a fresh load and raised by one
     * after each page that arrives.
     */
    int pageindex = 1;


    LinearLayout llSerachTitle;

    EditText etSearch;

    ContractAdapter serachAdapter;
    List<ContractModel.ResultBean> serachList = new ArrayList<>();
    /**
     * Next page number for the search, kept apart from pageindex so a search does not disturb the
     * tab paging.
     */
    int serachIndex = 1;
    /**
     * Keyword read when Enter is pressed; refresh and load-more in search mode reuse it until the
     * next Enter.
     */
    String search;
    FrameLayout appTitle;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_contract, null);
        initView(layout);
        // initView must run first because it assigns listContract, which initViewSerach uses here.
        initViewSerach(layout);
        return layout;
    }

    void initViewSerach(View layout) {
        etSearch = layout.findViewById(R.id.et_search);
        txtSubmit = layout.findViewById(R.id.txt_submit);
        appTitle = layout.findViewById(R.id.app_title);
        llSerachTitle = layout.findViewById(R.id.ll_serach_title);
        // Search bar starts hidden, so appTitle stays visible and the refresh callbacks start in
        // tab mode.
        llSerachTitle.setVisibility(View.GONE);

        txtSubmit.setOnClickListener(this);

        serachAdapter = new ContractAdapter(mContext, serachList);
        // This replaces the adapter initView attached; the first tab page in onSuccess (pageindex
        // 1) attaches the tab adapter again.
        listContract.setAdapter(serachAdapter);
        etSearch.setHint("联系人/编号/公司名称");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按了键盘后执行的事件
                // v为输入框 ，keyCode为回车键的常量值，event根据不同的动作执行不同的操作
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // 隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Reached only for the Enter key's ACTION_DOWN, so the matching key-up does
                    // not send a second query; serachIndex 1 makes onSuccess clear serachList and
                    // attach serachAdapter.
                    search = etSearch.getText().toString();
                    serachIndex = 1;
                    MyDialog.show(mContext);
                    request(3);

                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
    }

    void initView(View layout) {
        imgBack = layout.findViewById(R.id.img_back);
        btnBack = layout.findViewById(R.id.btn_back);
        imgTitle = layout.findViewById(R.id.img_title);
        imgDone = layout.findViewById(R.id.img_done);
        btnDone = layout.findViewById(R.id.btn_done);
        txtContactType1 = layout.findViewById(R.id.txt_contacttype1);
        txtContactType2 = layout.findViewById(R.id.txt_contacttype2);

        imgDone.setVisibility(View.VISIBLE);
        imgDone.setImageResource(R.mipmap.sousuo);
        imgTitle.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        imgTitle.setOnClickListener(this);
        txtContactType1.setOnClickListener(this);
        txtContactType2.setOnClickListener(this);

        listContract = (ListView) layout.findViewById(R.id.list_contract);
        contractAdapter = new ContractAdapter(mContext, list);
        contractAdapter1 = new ContractAdapter(mContext, list);
        listContract.setAdapter(contractAdapter);
        mRefreshLayout = (BGARefreshLayout) layout.findViewById(R.id.rl_modulename_refresh);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        MyDialog.show(mContext);
        // First load: tab 1, page 1.
        request(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves search mode without touching any list; only the tab adapter matching
            // contacttype is put back.
            case R.id.txt_submit:
                CommonUtils.hideKeyboard(getActivity());
                llSerachTitle.setVisibility(View.GONE);
                appTitle.setVisibility(View.VISIBLE);
                if (contacttype == 1) {
                    listContract.setAdapter(contractAdapter);
                } else {
                    listContract.setAdapter(contractAdapter1);
                }
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.img_title:
                IntentUtils.startAddContractActivity(mContext);
                break;
            // Enters search mode: hiding appTitle turns the refresh callbacks to the search
            // request, and detaching the adapter keeps the list empty until a search returns.
            case R.id.btn_done:
                llSerachTitle.setVisibility(View.VISIBLE);
                appTitle.setVisibility(View.GONE);
                etSearch.setText(null);
                listContract.setAdapter(null);
                break;
            case R.id.txt_contacttype1:
                serach();
                txtContactType1.setTextColor(mContext.getResources().getColor(R.color.white));
                txtContactType1.setBackgroundColor(mContext.getResources().getColor(R.color.bottom_txt_color));
                txtContactType2.setTextColor(mContext.getResources().getColor(R.color.black));
                txtContactType2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                contacttype = 1;

                // Clearing and notifying before the fetch removes the other tab's rows at once;
                // pageindex 1 then makes onSuccess replace rather than append.
                list.clear();
                listContract.setAdapter(contractAdapter);
                contractAdapter.notifyDataSetChanged();
                pageindex = 1;
                MyDialog.show(mContext);
                request(1);
                break;
            case R.id.txt_contacttype2:
                serach();
                txtContactType1.setTextColor(mContext.getResources().getColor(R.color.black));
                txtContactType1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                txtContactType2.setTextColor(mContext.getResources().getColor(R.color.white));
                txtContactType2.setBackgroundColor(mContext.getResources().getColor(R.color.bottom_txt_color));
                contacttype = 2;

                list.clear();
                listContract.setAdapter(contractAdapter1);
                contractAdapter1.notifyDataSetChanged();
                pageindex = 1;
                MyDialog.show(mContext);
                request(1);
                break;
            default:
                break;
        }
    }

    void serach() {
        llSerachTitle.setVisibility(View.GONE);
        appTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Any code other than 1 or 3 returns null.
        BaseModel model = null;
        switch (requestCode) {
            case 1:
                model = loginAction.expirecontactlistByModel(contacttype, pageindex);
                break;
            case 3:
                model = loginAction.queryContract(search, serachIndex);
                break;
            default:
                break;
        }
        return model;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // The page index of the request's own mode is passed, so a search page is judged by
        // serachIndex and a tab page by pageindex.
        if (IntentUtils.isFailed(mContext, result, requestCode == 3 ? serachIndex : pageindex)) {
            // An empty first page (1004) empties the list it would have filled, so no rows of the
            // last search or load stay shown.
            if (result != null && ((BaseModel) result).getCode() == 1004) {
                if (requestCode == 3) {
                    serachList.clear();
                    serachAdapter.notifyDataSetChanged();
                } else {
                    list.clear();
                    contractAdapter.notifyDataSetChanged();
                    contractAdapter1.notifyDataSetChanged();
                }
            }
        } else {
            // A 1004 on this path only shows the no-more-data toast; the list and the page counter
            // stay as they are.
            if (((BaseModel) result).getCode() == 1004) {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            } else {
                switch (requestCode) {
                    case 1:
                        ContractModel contractListModel = (ContractModel) result;
                        // A first page replaces the rows and reattaches the tab adapter, since
                        // search mode or the search button may have swapped it out.
                        if (pageindex == 1) {
                            list.clear();
                            if (contacttype == 1) {
                                listContract.setAdapter(contractAdapter);
                            } else {
                                listContract.setAdapter(contractAdapter1);
                            }
                        }
                        // Example: after page 1 arrives pageindex becomes 2, so the next load-more
                        // asks for page 2.
                        pageindex++;
                        list.addAll(contractListModel.getResult());
                        if (contacttype == 1) {
                            contractAdapter.notifyDataSetChanged();
                        } else {
                            contractAdapter1.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        ContractModel contractModel = (ContractModel) result;
                        // Same rule for search: page 1 replaces serachList and attaches
                        // serachAdapter; later pages append.
                        if (serachIndex == 1) {
                            serachList.clear();
                            listContract.setAdapter(serachAdapter);
                        }
                        serachIndex++;
                        serachList.addAll(contractModel.getResult());
                        serachAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Both indicators are stopped because either pull-to-refresh or load-more may have started
        // the failed request.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Title visible means tab mode, so only that mode's counter is reset to 1 before
        // reloading.
        if (appTitle.getVisibility() == View.VISIBLE) {
            pageindex = 1;
            request(1);
        } else {
            serachIndex = 1;
            request(3);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (appTitle.getVisibility() == View.VISIBLE) {
            // No reset here: the counter advanced by the last successful page selects the next
            // page; returning true keeps the loading indicator until endLoadingMore runs.
            request(1);
        } else {
            request(3);
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being hidden the fragment leaves search mode, so it shows the current tab's list when
        // it is shown again.
        if (hidden){
            llSerachTitle.setVisibility(View.GONE);
            appTitle.setVisibility(View.VISIBLE);
            if (contacttype == 1) {
                listContract.setAdapter(contractAdapter);
            } else {
                listContract.setAdapter(contractAdapter1);
            }
        }
    }
}
