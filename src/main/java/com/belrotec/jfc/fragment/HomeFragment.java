/*
 * Shows parks in a grid, grouped by division, with a drop-down to filter by one division and a
 * badge counting local memos. One loginAction call returns the divisions with their parks;
 * onSuccess keeps that model and flattens every division's parks into the grid list in division
 * order. The popup list then either rebuilds the full list or shows one division's parks, and it
 * sets dname. A grid tap passes the park and its division name to the house screen. The memo badge
 * is reread from a local SQLite table on resume and whenever the fragment is shown again.
 */
package com.belrotec.jfc.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.DB.DbHelper;
import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.DivisionAdapter;
import com.belrotec.jfc.adapter.ParkAdapter;
import com.belrotec.jfc.model.DivisionModel;
import com.belrotec.jfc.utils.DensityUtils;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的项目
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView imgBack, imgDone;
    Button btnBack, btnDone;
    TextView txtBack, txtTitle;
    GridView gvPark;
    ParkAdapter parkAdapter;
    /**
     * Parks in the grid: every division's parks joined in division order, or one division's parks
     * after a filter.
     */
    List<DivisionModel.ResultBean.ListparkBean> list = new ArrayList<>();
    BGARefreshLayout mRefreshLayout;

    PopupWindow popupWindow;
    View view;
    ListView lv_group;
    DivisionAdapter groupAdapter;
    /**
     * Backs the popup's DivisionAdapter, so clearing and refilling it in onSuccess also updates
     * the popup.
     */
    List<DivisionModel.ResultBean> listDivision = new ArrayList<>();
    /**
     * Last successful response; the grid click and the popup read it, and it is null until the
     * first load succeeds.
     */
    DivisionModel divisionModel;
    /**
     * Division name sent with a grid tap; set by the popup filter or found from the position, and
     * null after "all" is picked.
     */
    String dname;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_home, null);
        initView(layout);
        return layout;
    }

    void initView(View layout) {
        txtBack = layout.findViewById(R.id.txt_back);
        imgBack = layout.findViewById(R.id.img_back);
        btnBack = layout.findViewById(R.id.btn_back);
        txtTitle = layout.findViewById(R.id.txt_title);
        imgDone = layout.findViewById(R.id.img_done);
        btnDone = layout.findViewById(R.id.btn_done);

        gvPark = layout.findViewById(R.id.gv_park);

        imgDone.setVisibility(View.VISIBLE);
        // The left title button shows a notice icon and opens the memo screen; txtBack beside it
        // holds the memo count.
        imgBack.setImageResource(R.mipmap.tongzhi);
        imgDone.setImageResource(R.mipmap.xialai);
        txtTitle.setText(getResources().getString(R.string.park));
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        parkAdapter = new ParkAdapter(mContext, list);
        gvPark.setAdapter(parkAdapter);

        gvPark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the division by subtracting each division's park count from a 1-based
                // position. Example: sizes 3 and 2, position 4 gives num 5, then 5-3=2 and 2-2=0,
                // which is below 1, so the second division is chosen.
                int num = position + 1;
                // 显示全部园区时，根据位置找出所属分区名称
                if ("园区".equals(txtTitle.getText().toString())) {
                    for (int i = 0; i < divisionModel.getResult().size(); i++) {
                        num = num - divisionModel.getResult().get(i).getListpark().size();
                        if (num < 1) {
                            dname = divisionModel.getResult().get(i).getDname();
                            break;
                        }
                    }
                }
                // The ids are turned into strings with + "" before being passed to
                // startHouseActivity.
                IntentUtils.startHouseActivity(mContext, parkAdapter.getItem(position).getDid() + "",
                        dname, parkAdapter.getItem(position).getParkname(), parkAdapter.getItem(position).getParkid() + "");
            }
        });

        mRefreshLayout = (BGARefreshLayout) layout.findViewById(R.id.rl_modulename_refresh);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        MyDialog.show(mContext);
        // Code 2 here and code 1 on refresh lead to the same call, since doInBackground ignores
        // the code.
        request(2);
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        return loginAction.divisionListByModel();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        mRefreshLayout.endRefreshing();
        // On a failed result the current grid, popup list and model are left as they were.
        if (IntentUtils.isFailed(mContext, result)) {

        } else {
            divisionModel = (DivisionModel) result;
            listDivision.clear();
            list.clear();
            listDivision.addAll(divisionModel.getResult());
            // This literal is what the grid click compares against to decide whether to work out
            // the division.
            txtTitle.setText("园区");
            // Flattened in division order, which the position arithmetic in the grid click depends
            // on.
            for (int i = 0; i < divisionModel.getResult().size(); i++) {
                list.addAll(divisionModel.getResult().get(i).getListpark());
            }
            parkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                IntentUtils.startMemoActivity(mContext);
                break;
            case R.id.btn_done:
                showWindow(v);
                break;
            default:
                break;
        }
    }

    private void showWindow(View parent) {
        // The popup is built once and then reused; it reads listDivision, so new data shows
        // without rebuilding.
        if (popupWindow == null) {

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.pw_division, null);
            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            groupAdapter = new DivisionAdapter(mContext, listDivision);
            lv_group.setAdapter(groupAdapter);

            popupWindow = new PopupWindow(view);

            // Width is a third of DensityUtils.getDialogW; height wraps the rows.
            popupWindow.setWidth(DensityUtils.getDialogW(mContext) / 3);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a touch outside close the
            // popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.showAsDropDown(parent, 0, 0);
        // The listener is set again on each show; it reads the current divisionModel each time.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row 0 restores all parks and clears dname; row p shows division p-1, so the
                // first row stands for "all".
                if (position == 0) {
                    txtTitle.setText(getResources().getString(R.string.park));
                    dname = null;
                    list.clear();
                    for (int i = 0; i < divisionModel.getResult().size(); i++) {
                        list.addAll(divisionModel.getResult().get(i).getListpark());
                    }
                    parkAdapter.notifyDataSetChanged();
                } else {
                    txtTitle.setText(getResources().getString(R.string.park) + "(" + groupAdapter.getItem(position).getDname() + ")");
                    dname = groupAdapter.getItem(position).getDname();
                    list.clear();
                    // position - 1 skips the "all" row to reach the matching division in
                    // divisionModel.
                    list.addAll(divisionModel.getResult().get(position - 1).getListpark());
                    parkAdapter.notifyDataSetChanged();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull reloads everything; onSuccess clears and rebuilds both lists, so any division
        // filter is dropped.
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more is started.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Being shown again may follow memo changes, so the badge is recounted.
            memoCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        memoCount();
    }

    void memoCount() {
        // Each count opens the database, reads one value and closes it again, so no handle is held
        // between calls.
        DbHelper dbhelper = new DbHelper(mContext, "db_bwl", null, 1);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        // Counts the memo rows whose isRead column equals "1"; count(*) always returns one row, so
        // moveToFirst finds a value.
        Cursor cursor = db.rawQuery("select count(*) from tb_bwl where isRead = ? ", new String[]{"1"});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        // At zero the badge is hidden instead of showing "0".
        if (count < 1) {
            txtBack.setVisibility(View.GONE);
        } else {
            txtBack.setVisibility(View.VISIBLE);
            txtBack.setText(count + "");
        }
    }
}
