/*
 * Shows the rooms for the fid passed in the intent as a paged grid with pull-to-refresh and
 * load-more. Every fetch uses request code 1, and doInBackground asks for page pageindex.
 * onSuccess either clears the list on page one, stops on the 1004 code, or appends the page and
 * advances pageindex. A refresh resets pageindex to 1 first, while load-more reuses its current
 * value. Tapping a cell opens that room's detail screen with its status and rid.
 */
package com.belrotec.jfc.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.RoomAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.RoomModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class RoomActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    GridView gvRoom;
    BGARefreshLayout mRefreshLayout;
    RoomAdapter roomAdapter;
    String fid;
    /**
     * Next page to request, starting at 1. It is incremented only after a page is appended, so
     * after the first load it is 2 and load-more asks for page 2.
     */
    int pageindex = 1;
    /**
     * Backing list shared with roomAdapter. It is changed in place and each change is followed by
     * notifyDataSetChanged, so the adapter keeps working on this same instance.
     */
    List<RoomModel.ResultBean> list = new ArrayList<RoomModel.ResultBean>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_room;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        gvRoom = (GridView) findViewById(R.id.gv_room);

        btnBack.setOnClickListener(this);
        txtTitle.setText(getIntent().getStringExtra("title"));
        fid = getIntent().getStringExtra("fid");
        roomAdapter = new RoomAdapter(mContext, list);
        gvRoom.setAdapter(roomAdapter);
        gvRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the bean from the adapter at the tapped position, and its status and rid
                // go to IntentUtils.startRoomInfo.
                RoomModel.ResultBean roomBean = roomAdapter.getItem(position);
                IntentUtils.startRoomInfo(mContext, roomBean.getRoomstatus(), roomBean.getRid());
            }
        });

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // The empty layout is added over the content and handed to the grid. The grid shows it
        // only while list is empty, as after a first page answered with 1004.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        this.addContentView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        gvRoom.setEmptyView(emptyView);

        // The loading dialog is shown before the first fetch. On a first-page 1004, onSuccess
        // hides it itself.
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
    public Object doInBackground(int requestCode) throws HttpException {
        // Reads fid and pageindex at run time, so a refresh must reset pageindex before it calls
        // request.
        return loginAction.roomListByModel(fid, pageindex);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Both end calls run first, so the header or footer spinner stops whichever gesture
        // started this fetch, even on the early returns below.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

        // On page one the old rows are dropped only now, when the response arrives, so a refresh
        // keeps showing them until then. A 1004 here leaves the grid empty and stops without a
        // toast.
        if (pageindex == 1) {
            list.clear();
            roomAdapter.notifyDataSetChanged();
            if (((BaseModel)result).getCode() == 1004) {
                MyDialog.hide();
                return;
            }
        }

        if (IntentUtils.isFailed(mContext, result, pageindex)){
            return;
        }

        // Reached only for pages after the first, since page one already returned on 1004. For
        // example, with pageindex 3 the toast says there is no more data and pageindex stays 3.
        if (((BaseModel) result).getCode() == 1004) {
            NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            return;
        }

        switch (requestCode) {
            case 1:
                RoomModel roomModel = (RoomModel) result;
                // With pageindex 2, the rows of page 2 are appended and the next load-more asks
                // for page 3.
                pageindex++;
                list.addAll(roomModel.getResult());
                roomAdapter.notifyDataSetChanged();
                break;
        }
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
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        // Stops both spinners on failure too. pageindex is left unchanged, so a retry asks for the
        // same page.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before request, so doInBackground fetches page 1 and onSuccess clears the list.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the current pageindex. Returning true keeps the footer in its loading state until
        // onSuccess or onFailure ends it.
        request(1);
        return true;
    }
}
