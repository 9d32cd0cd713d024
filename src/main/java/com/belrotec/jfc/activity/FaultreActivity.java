/*
 * Shows a paged list of fault reports with pull-to-refresh and load-more. pageIndex is shared
 * between doInBackground, which requests that page, and onSuccess, which clears the list on page
 * 1, appends the result and advances the index. A pull-down resets pageIndex to 1, while load-more
 * reuses the index left by the last success. Both onSuccess and onFailure stop the refresh and
 * load-more indicators.
 */
package com.belrotec.jfc.activity;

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
import com.belrotec.jfc.adapter.FaultreAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.FaultreModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class FaultreActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    ListView listFaultre;
    FaultreAdapter faultreAdapter;
    List<FaultreModel.ResultBean> faultreList = new ArrayList<>();
    /**
     * Next page to request. It goes 1, 2, 3 as pages arrive and returns to 1 on a pull-down.
     */
    int pageIndex = 1;
    BGARefreshLayout mRefreshLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_faultre;
    }

    @Override
    protected void initView() {

        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.faultre));
        btnBack.setOnClickListener(this);
        listFaultre = (ListView) findViewById(R.id.list_faultre);
        faultreAdapter = new FaultreAdapter(mContext, faultreList);
        listFaultre.setAdapter(faultreAdapter);
        // Called while the list is still empty, before any request has been made.
        faultreAdapter.notifyDataSetChanged();

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新可用
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // 无数据时显示的内容
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        addContentView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The empty view shows whenever the adapter has no rows, including right after a page-1
        // clear.
        listFaultre.setEmptyView(emptyView);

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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        return loginAction.faultreListByModel(pageIndex);

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

        // A fixed 2 is passed to isFailed here, whereas ContactsActivity passes its page index.
        if (!IntentUtils.isFailed(mContext, result, 2)) {
            FaultreModel faultreModel = (FaultreModel) result;
            // The clear runs before the code check, so any accepted page-1 response drops the old
            // rows, including one with code 1004.
            if (pageIndex==1){
                faultreList.clear();
            }
            // Past page 1, code 1004 only shows the no-more-data toast. pageIndex stays as it is,
            // so the next load-more asks for the same page again. On page 1, a 1004 falls through
            // to the append branch.
            if (((BaseModel)result).getCode() == 1004 && pageIndex!=1) {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            } else {
                pageIndex++;
                faultreList.addAll(faultreModel.getResult());
                faultreAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Keeps the base failure handling, then stops both indicators so that another pull or
        // scroll can start.
        super.onFailure(requestCode, state, result);
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset so that the request fetches page 1 and onSuccess clears the list.
        pageIndex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the layout that a load is running until endLoadingMore is called in
        // onSuccess or onFailure.
        request(1);
        return true;
    }
}
