/*
 * Lists the buildings (幢房) of one park in an expandable list and loads each building's floors only
 * when its group is opened. Request codes tie doInBackground to onSuccess: 1 fetches buildings for
 * defaultpid, 2 fetches floors for hid, and 3 fetches districts with their parks. initView fires
 * codes 1 and 3 together. The district result builds a two-level picker; choosing a park changes
 * defaultpid and reloads code 1. A floor row opens the room screen, and pull-to-refresh repeats
 * code 1.
 */
package com.belrotec.jfc.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.HouseAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.DivisionModel;
import com.belrotec.jfc.model.FloorModel;
import com.belrotec.jfc.model.HouseModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;

public class HouseActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

      ImageView imgBack;
      Button btnBack;
      TextView txtTitle;
      ImageView imgDone;
      Button btnDone;
      ExpandableListView exlistHouse;
      TextView txtDname;
      RelativeLayout rlDname;
      TextView txtPark;
      RelativeLayout rlPark;
      OptionsPickerView pvOptions;

    HouseAdapter houseAdapter;//适配器

    BGARefreshLayout mRefreshLayout;//刷新加载

    /**
     * Park whose buildings code 1 fetches; it starts from the "defaultpid" intent extra and is
     * replaced by each picker selection.
     */
    String defaultpid = null;//默认小区id
    String hid;//幢房id
    /**
     * Set in onGroupClick before request(2) and read in onSuccess to attach the floors to that
     * same row.
     */
    int groupPosition;//当前请求楼层的幢房位置


    DivisionModel divisionModel;
    ArrayList<HouseModel.ResultBean> houseResultList = new ArrayList<>();//房屋数据
    /**
     * Parallel to divisionModel.getResult(): entry i holds the parks of district i, and this forms
     * the picker's second column.
     */
    ArrayList<ArrayList<DivisionModel.ResultBean.ListparkBean>> parkList = new ArrayList<>();;//片区小区


    @Override
    protected int getContentLayout() {
        return R.layout.activity_house;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        imgDone = (ImageView) findViewById(R.id.img_done);
        btnDone = (Button) findViewById(R.id.btn_done);

        //设置标题
        imgDone.setVisibility(View.VISIBLE);
        imgDone.setImageResource(R.mipmap.sousuo);
        txtTitle.setText(getResources().getString(R.string.house));
        //返回
        btnBack.setOnClickListener(this);

        //条件搜索
        btnDone.setOnClickListener(this);

        txtPark = (TextView) findViewById(R.id.txt_park);

        rlDname = (RelativeLayout) findViewById(R.id.rl_dname);
        rlDname.setOnClickListener(this);
        txtDname = (TextView)findViewById(R.id.txt_dname);
        rlPark = (RelativeLayout) findViewById(R.id.rl_park);
        rlPark.setOnClickListener(this);
        txtPark = (TextView)findViewById(R.id.txt_park);

        // An adapter exists from the start so that getGroup works in the click listeners;
        // onSuccess replaces it once buildings load.
        houseAdapter = new HouseAdapter(mContext, houseResultList);
        exlistHouse = (ExpandableListView) findViewById(R.id.exlist_house);
        exlistHouse.setOnGroupClickListener(this);

        exlistHouse.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                HouseModel.ResultBean houseBean=houseAdapter.getGroup(groupPosition);
                // The room title is "housename-fname"; the floor id comes from the FloorModel that
                // code 2 stored on this building.
                IntentUtils.startRoomActivity(mContext,houseBean.getHousename()+"-"+houseBean.getFloorModel().getResult().get(childPosition).getFname(),houseBean.getFloorModel().getResult().get(childPosition).getFid());
                return false;
            }
        });

        // The empty view is attached to the window and registered with the list, which shows it
        // whenever the adapter has no groups.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        addContentView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        exlistHouse.setEmptyView(emptyView);
        defaultpid = getIntent().getStringExtra("defaultpid");
        txtPark.setText(getIntent().getStringExtra("parkName"));
        txtDname.setText(getIntent().getStringExtra("dname"));


        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The dialog is shown once for two concurrent requests, and the building list and district
        // picker load independently.
        MyDialog.show(mContext);
        request(1);//房屋列表
        request(3);//片区小区列表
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
        BaseModel model = null;
        switch (requestCode) {
            case 1://幢房列表
                model = loginAction.houseListByModel(defaultpid);
                break;
            case 2://根据幢房获取楼层列表
                model = loginAction.floorListByModel(hid);
                break;
            case 3://片区小区列表
                model = loginAction.divisionListByModel();
                break;
        }
        return model;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // For code 1 the old list is cleared and the refresh spinner stopped before any failure
        // check, so a failed reload leaves an empty list rather than the previous park's
        // buildings.
        if (requestCode == 1) {
            houseResultList.clear();
            houseAdapter.notifyDataSetChanged();
            mRefreshLayout.endRefreshing();
            // Code 1004 hides the dialog and returns before isFailed, so the list simply stays
            // empty and the empty view appears.
            if (((BaseModel) result).getCode() == 1004) {
                MyDialog.hide();
                return;
            }
        }

        if (IntentUtils.isFailed(mContext, result)) {
            return;
        }
        switch (requestCode) {
            case 1://幢房列表
                HouseModel houseModel = (HouseModel) result;
                houseResultList.clear();
                houseResultList.addAll(houseModel.getResult());
                // A fresh adapter replaces the field, so later getGroup calls in the listeners
                // read this list.
                houseAdapter = new HouseAdapter(mContext, houseResultList);
                exlistHouse.setAdapter(houseAdapter);
                break;
            case 2://根据幢房获取楼层列表
                FloorModel floorModel = (FloorModel) result;
                // Floors are stored on the building row itself; expandGroup then displays them,
                // since onGroupClick blocked the list's own expansion.
                houseResultList.get(groupPosition).setFloorModel(floorModel);
                exlistHouse.expandGroup(groupPosition);
                houseAdapter.notifyDataSetChanged();
                break;
            case 3://片区小区列表
                divisionModel = (DivisionModel) result;
                int num=0;
                // Districts without parks are removed in place, and num counts the removals.
                // Adding num to the bound and subtracting it from i keeps the index on the
                // shrinking list. Example: [A(no parks), B(2 parks)]: i=0 removes A so num=1; i=1
                // < 1+1 checks index 0 (B) and adds its parks; i=2 stops.
                for (int i = 0; i < divisionModel.getResult().size() + num; i++) {
                    if(divisionModel.getResult().get(i-num).getListpark()==null||divisionModel.getResult().get(i-num).getListpark().isEmpty()){
                        divisionModel.getResult().remove(i-num);
                        num=num+1;
                        continue;
                    }else {
                        parkList.add((ArrayList<DivisionModel.ResultBean.ListparkBean>) divisionModel.getResult().get(i-num).getListpark());
                    }

                }
                pvOptions = new OptionsPickerView(mContext);
                // The pruned district list and parkList share indexes, so options1 picks both the
                // district and its park sublist.
                pvOptions.setPicker((ArrayList) divisionModel.getResult(), parkList, true);
                pvOptions.setCyclic(false);
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // 返回的分别是三个级别的选中位置
                        txtDname.setText(divisionModel.getResult().get(options1).getDname());
                        txtPark.setText(parkList.get(options1).get(option2).getParkname());
                        // The numeric park id is turned into the string that code 1 sends.
                        defaultpid=""+parkList.get(options1).get(option2).getParkid();
                        MyDialog.show(mContext);
                        request(1);
                    }
                });
                break;

        }
    }



    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //判断是否已经打开列表
        boolean flag = false;
        // A closed group returns true, so the list does not expand it; the floors are fetched and
        // onSuccess expands it. An open group returns false, letting the list collapse it
        // normally.
        if (!parent.isGroupExpanded(groupPosition)) {
            //请求楼层
            hid=houseAdapter.getGroup(groupPosition).getHid();
            this.groupPosition=groupPosition;
            MyDialog.show(mContext);
            request(2);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Without this, a failed pull-to-refresh would leave the header spinning.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dname:
            case R.id.rl_park:
                // The picker exists only after code 3 succeeds; taps before that do nothing.
                if(pvOptions!=null) {
                    pvOptions.show();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                // Search is opened with mode 1 and the currently selected park.
                IntentUtils.startHouseSearchActivity(mContext,1,defaultpid,null);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false disables load-more; only pull-to-refresh is handled.
        return false;
    }
}
