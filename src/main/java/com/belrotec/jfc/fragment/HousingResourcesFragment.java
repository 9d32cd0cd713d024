/*
 * Shows housing listings for one park in an expandable list of three groups, with a picker to
 * switch division and park. Loading runs as a chain of numbered requests. Action 2 fetches the
 * divisions and picks the first park, and its success requests action 1 for that park's listings.
 * Opening a group requests action 3 for that group's floors. The park id in defaultpid and the
 * group number in fromtype are shared between the click handlers, doInBackground and onSuccess, so
 * each is set before its request is issued.
 */
package com.belrotec.jfc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belrotec.jfc.adapter.HousingResouresAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.DivisionModel;
import com.belrotec.jfc.model.ListingslistModel;
import com.belrotec.jfc.model.QueryfloorlistModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 房源信息界面fragment
 * @file HousingResourcesFragment.java
 */
public class HousingResourcesFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * 返回
     */
    Button btnBack;
    /**
     * 标题
     */
    TextView txtTitle;
    /**
     * 完成
     */
    Button btnDone;
    ImageView imgDone;
    ImageView imgBack;
    ExpandableListView exlistexlistHousingResources;
    HousingResouresAdapter housingResouresAdapter;
    ListingslistModel listingslistModel;
    /**
     * Floor data per group, indexed by group position and passed to every adapter built on action
     * 1.
     */
    List<QueryfloorlistModel>list=new ArrayList<>();
    OptionsPickerView pvOptions;
    TextView txtDname;
    TextView txtPark;
    DivisionModel divisionModel;
    /**
     * Park lists for the picker's second column; appended to on each division load and never
     * cleared.
     */
    ArrayList<ArrayList<DivisionModel.ResultBean.ListparkBean>> parkList = new ArrayList<>();
    RelativeLayout rlDname;
    RelativeLayout rlPark;
    /**
     * Park id used by actions 1 and 3 and passed to the search screen; null until the division
     * load picks one.
     */
    String defaultpid = null;
    /**
     * One-based number of the group awaiting floor data, so 0 means no group was tapped yet;
     * onSuccess uses fromtype - 1 as slot and group index.
     */
    int fromtype=0;
    BGARefreshLayout mRefreshLayout;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.fragment_housing_resources, null);
        initView(inflate);
        return inflate;
    }

    void initView(View inflate) {
        imgBack = (ImageView) inflate.findViewById(R.id.img_back);
        btnBack = (Button) inflate.findViewById(R.id.btn_back);
        txtTitle = (TextView) inflate.findViewById(R.id.txt_title);
        imgDone = (ImageView) inflate.findViewById(R.id.img_done);
        btnDone = (Button) inflate.findViewById(R.id.btn_done);
        // The right-hand slot shows a search icon, and its button opens the room search for the
        // current park.
        imgDone.setVisibility(View.VISIBLE);
        imgDone.setImageResource(R.mipmap.sousuo);
        txtTitle.setText(getResources().getString(R.string.fangyuanguanli));
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        rlDname = (RelativeLayout) inflate.findViewById(R.id.rl_dname);
        rlDname.setOnClickListener(this);
        txtDname = (TextView) inflate.findViewById(R.id.txt_dname);

        rlPark = (RelativeLayout) inflate.findViewById(R.id.rl_park);
        rlPark.setOnClickListener(this);
        txtPark = (TextView) inflate.findViewById(R.id.txt_park);

        exlistexlistHousingResources = (ExpandableListView) inflate.findViewById(R.id.exlist_housing_resources);
        exlistexlistHousingResources.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpand = parent.isGroupExpanded(groupPosition);
                // An unexpanded group is not opened here: returning true consumes the click, the
                // floors are fetched, and onSuccess expands the group once its slot is filled.
                // Clicking an expanded group returns false, so the list collapses it as usual.
                if (!isExpand) {
                    // Example: tapping the second group gives fromtype 2, which is sent as "2" to
                    // action 3 and written back into slot 1.
                    fromtype = groupPosition + 1;
                    MyDialog.show(mContext);
                    request(3);
                    return true;
                }
                return false;
            }
        });
        exlistexlistHousingResources.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the room screen with the one-based group number and the tapped child's
                // room id; returning false leaves the list's default handling in place.
                IntentUtils.startRoomInfo(mContext,(groupPosition + 1)+"",housingResouresAdapter.getChild(groupPosition,childPosition).getRid());
                return false;
            }
        });
        mRefreshLayout = (BGARefreshLayout) inflate.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        MyDialog.show(mContext);
        // Divisions load first, and the listing load is chained from their success because it
        // needs defaultpid.
        request(2);
        // Three empty slots, one per group, which case 3 of onSuccess overwrites by index.
        list.add(null);
        list.add(null);
        list.add(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dname:
            case R.id.rl_park:
                // The picker exists only after a successful division load; until then both rows do
                // nothing.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.btn_done:
                // defaultpid is still null here if the divisions have not loaded.
                IntentUtils.startRoomSearchActivity(mContext,defaultpid);
                break;
        }
    }

    /**
     * Runs the network call for the given action number and returns its model, or null for an
     * unknown number; onSuccess receives the result under the same number.
     */
    @Override
    public Object doInBackground(int action) throws HttpException {
        BaseModel baseModel = null;
        switch (action) {
            case 1:
                baseModel = loginAction.listingsListByModel(defaultpid);
                break;
            case 2:
                baseModel = loginAction.divisionListByModel();
                break;
            case 3:
                // Queries the group given by fromtype within the current park.
                baseModel = loginAction.querylistingsListByModel("", defaultpid, fromtype+"", 1, 2000);
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int action, Object model) {
        // Runs for every action so the pull-to-refresh header stops even when the response is
        // handled by isFailed.
        mRefreshLayout.endRefreshing();
        if (IntentUtils.isFailed(mContext, model)) {
            return;
        }
        switch (action) {
            case 1:
                listingslistModel = (ListingslistModel) model;
                // Each listing load builds a new adapter over the same slot list, so floor data
                // already fetched for a group stays in place.
                housingResouresAdapter = new HousingResouresAdapter(mContext, listingslistModel,list);
                exlistexlistHousingResources.setAdapter(housingResouresAdapter);
                break;
            case 2:
                int flag = 0;
                divisionModel = (DivisionModel) model;
                // Drops divisions that have no parks while walking the list. flag counts removals,
                // so i - flag is the current index and the bound grows with each removal. Example
                // with three divisions where the second is empty: i=0 keeps index 0; i=1 removes
                // index 1, flag becomes 1 and the bound stays 3; i=2 checks index 1, formerly the
                // third division, and keeps it.
                for (int i = 0; i < divisionModel.getResult().size() + flag; i++) {

                    if (divisionModel.getResult().get(i - flag).getListpark() != null && !divisionModel.getResult().get(i - flag).getListpark().isEmpty()) {
                        parkList.add((ArrayList<DivisionModel.ResultBean.ListparkBean>) divisionModel.getResult().get(i - flag).getListpark());
                    } else {
                        divisionModel.getResult().remove((i - flag));
                        flag++;
                    }
                }
                // The first division that has parks is shown, once the loop above has dropped the
                // divisions without any.
                if (!divisionModel.getResult().isEmpty()) {
                    txtDname.setText(divisionModel.getResult().get(0).getDname());
                    txtPark.setText(divisionModel.getResult().get(0).getListpark().get(0).getParkname());
                    defaultpid = divisionModel.getResult().get(0).getListpark().get(0).getParkid() + "";
                }
                for (int i = 0; i < divisionModel.getResult().size(); i++) {
                    parkList.add((ArrayList<DivisionModel.ResultBean.ListparkBean>) divisionModel.getResult().get(i).getListpark());
                }
                // The picker is built only here, from the filtered divisions, with cycling turned
                // off.
                pvOptions = new OptionsPickerView<>(mContext);
                pvOptions.setPicker((ArrayList<DivisionModel.ResultBean>) divisionModel.getResult(), parkList, true);
                pvOptions.setCyclic(false);
                // Choosing an entry updates both labels and defaultpid from the chosen indexes,
                // then reloads the listings for that park.
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        txtDname.setText(divisionModel.getResult().get(options1).getDname());
                        txtPark.setText(parkList.get(options1).get(option2).getParkname());
                        defaultpid = parkList.get(options1).get(option2).getParkid() + "";
                        MyDialog.show(mContext);
                        request(1);
                    }
                });
                // Loads the listings for the park chosen above; if no division had parks,
                // defaultpid stays null.
                MyDialog.show(mContext);
                request(1);
                break;
            case 3:
                QueryfloorlistModel queryfloorlistModel= (QueryfloorlistModel) model;
                // fromtype is 0 only when no group was ever tapped, so this guard keeps the slot
                // index from becoming -1.
                if(fromtype!=0) {
                    // Fills the group's slot first, then expands the group and refreshes the
                    // adapter so the new children show.
                    list.set(fromtype - 1, queryfloorlistModel);
                    exlistexlistHousingResources.expandGroup(fromtype - 1);
                    housingResouresAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Also stops the refresh header on failure, after the base handling.
     */
    @Override
    public void onFailure(int action, int state, Object model) {
        super.onFailure(action, state, model);
        mRefreshLayout.endRefreshing();

    }

    /**
     * Pull-to-refresh reloads only the listings of the current park; floor slots that are already
     * filled are kept, because the slot list is not cleared.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request(1);
    }

    /**
     * Returning false tells the layout that no further items are being loaded.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
