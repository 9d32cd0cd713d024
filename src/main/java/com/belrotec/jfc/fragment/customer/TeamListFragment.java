/*
 * Shows the user's team members in a list, loaded when the view is built and again on each
 * pull-down refresh. Both loads call request(1); doInBackground always asks with the same fixed
 * arguments, and onSuccess replaces the whole list with the response. Tapping a row opens that
 * member's customer screen using the row's mid and real name. Loading more is turned off, so the
 * list never grows past one response.
 */
package com.belrotec.jfc.fragment.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.TeamlistAdapter;
import com.belrotec.jfc.fragment.BaseFragment;
import com.belrotec.jfc.model.MyTeamlistModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队列表
 */
public class TeamListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    ListView listTeamlist;
    TeamlistAdapter teamlistAdapter;
    /**
     * Same list instance the adapter reads, so changing it and then calling notifyDataSetChanged
     * updates the rows.
     */
    List<MyTeamlistModel.ResultBean> listMyTeamlist = new ArrayList<>();
    BGARefreshLayout mRefreshLayout;


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_teamlist, null);
        initView(v);
        return v;
    }

    void initView(View v) {
        listTeamlist = (ListView) v.findViewById(R.id.list_teamlist);

        teamlistAdapter = new TeamlistAdapter(mContext, listMyTeamlist);
        listTeamlist.setAdapter(teamlistAdapter);
        listTeamlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter at the tapped position to get both the mid and
                // the real name that are passed on.
                IntentUtils.startTeamListCustomerActivity(mContext, teamlistAdapter.getItem(position).getMid(), teamlistAdapter.getItem(position).getReal_name());
            }
        });
        mRefreshLayout = (BGARefreshLayout) v.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // First load runs during view setup, with a dialog shown; a refresh skips the dialog.
        MyDialog.show(mContext);
        request(1);
    }


    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Arguments 1 and 100 are fixed, so each call, first load or refresh, asks for the same
        // thing.
        return loginAction.myTeamListByModel(1, 100);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Ends refreshing on every success, whether or not the result is accepted.
        mRefreshLayout.endRefreshing();
        // Clears old rows before the result check, so a response that isFailed rejects leaves an
        // empty list rather than stale rows.
        listMyTeamlist.clear();
        teamlistAdapter.notifyDataSetChanged();
        if (!IntentUtils.isFailed(mContext, result)) {
            MyTeamlistModel myTeamlistModel = (MyTeamlistModel) result;
            listMyTeamlist.addAll(myTeamlistModel.getResult());
            teamlistAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        mRefreshLayout.endRefreshing();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Runs the same request again; onSuccess then replaces the rows.
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more.
        return false;
    }

}
