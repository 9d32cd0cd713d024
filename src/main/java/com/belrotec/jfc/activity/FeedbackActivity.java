/*
 * Shows a paged list of feedback entries with pull-to-refresh and load-more. pageIndex links the
 * calls: doInBackground requests that page, and onSuccess clears the list when it is 1, then
 * appends and increments. A pull-down resets pageIndex to 1, and load-more requests the index left
 * by the previous success. Both onSuccess and onFailure stop the layout's indicators, so neither
 * spinner is left running.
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
import com.belrotec.jfc.adapter.FeedbackAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.FeedbackModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    ListView listFeedback;
    FeedbackAdapter feedbackAdapter;
    List<FeedbackModel.ResultBean> feedbackList = new ArrayList<>();
    /**
     * Next page to fetch, starting at 1; after the first successful load it is 2.
     */
    int pageIndex = 1;
    BGARefreshLayout mRefreshLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.feedback));
        btnBack.setOnClickListener(this);

        listFeedback = (ListView) findViewById(R.id.list_feedback);
        feedbackAdapter = new FeedbackAdapter(mContext, feedbackList);
        listFeedback.setAdapter(feedbackAdapter);
        // Called while the list is still empty, before the first request.
        feedbackAdapter.notifyDataSetChanged();


        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新可用
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // 无数据时显示的内容
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        addContentView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The empty view appears whenever the adapter has no rows.
        listFeedback.setEmptyView(emptyView);

        MyDialog.show(mContext);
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
            default:
                break;
        }
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {

        // Sends only the page number, with no other filter.
        return loginAction.feedbackListByModel(pageIndex);

    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        // Both indicators are stopped before the result is checked, so they end for every response
        // that reaches this method.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();


        // Passes the same fixed 2 that FaultreActivity uses.
        if (!IntentUtils.isFailed(mContext, result, 2)) {
            // Past page 1, code 1004 only shows the no-more-data toast. The list and pageIndex
            // stay as they are, so scrolling again re-requests the same page. On page 1 this check
            // never matches.
            if (((BaseModel)result).getCode() == 1004 && pageIndex!=1) {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            } else {
                switch (requestCode) {
                    case 1:
                        FeedbackModel feedbackModel = (FeedbackModel) result;
                        // Unlike FaultreActivity, the clear comes after the 1004 check, so a 1004
                        // past page 1 keeps the rows, while page 1 replaces them.
                        if (pageIndex == 1) {
                            feedbackList.clear();
                        }
                        pageIndex++;
                        feedbackList.addAll(feedbackModel.getResult());
                        feedbackAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Keeps the base failure handling, then stops both indicators so that the user can pull or
        // scroll again.
        super.onFailure(requestCode, state, result);
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset so that doInBackground fetches page 1 and onSuccess replaces the old rows.
        pageIndex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the layout that a load is running until endLoadingMore is called.
        request(1);
        return true;
    }
}
