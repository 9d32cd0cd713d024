/*
 * Shows the user's customers in three expandable groups, each fetched from the server only when it
 * is first expanded. A group click stores that group's position and a status code in fields, shows
 * a dialog and calls request(1). The base fragment's request flow then calls doInBackground and
 * passes the result to onSuccess, which puts it in that group's slot and expands the group. The
 * callbacks read the fields as they stand when they run, so the response goes to the group clicked
 * most recently. Pull-to-refresh does not fetch anything: it collapses every group and empties
 * every slot, so the next expand fetches again.
 */
package com.belrotec.jfc.fragment.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.CustomerAdapter;
import com.belrotec.jfc.fragment.BaseFragment;
import com.belrotec.jfc.model.CustomerModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户
 */
public class CustomerFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    ExpandableListView exlistCustomer;
    CustomerAdapter customerAdapter;
    /**
     * Status code sent with the list request; onGroupClick sets it from the group position (0 to
     * "3", 1 to "2", 2 to "1").
     */
    String status = "";
    /**
     * Index of the slot in list that the next successful response fills and the group that then
     * expands.
     */
    int groupPosition;
    /**
     * Holds exactly three slots, one per group, and null means not loaded; the adapter gets this
     * same list instance, so set() calls show up after notifyDataSetChanged.
     */
    List<CustomerModel> list = new ArrayList<>();
    BGARefreshLayout mRefreshLayout;


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_customer_, null);
        initView(v);
        return v;
    }

    void initView(View v) {
        exlistCustomer = (ExpandableListView) v.findViewById(R.id.exlist_customer);
        customerAdapter = new CustomerAdapter(mContext, list);
        exlistCustomer.setAdapter(customerAdapter);
        exlistCustomer.setOnGroupClickListener(this);
        exlistCustomer.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Maps the group to a type in reverse order: group 0 gives 3, group 1 gives 2,
                // group 2 gives 1, and any other position keeps 0.
                int type = 0;
                switch (groupPosition) {
                    case 0:
                        type = 3;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 1;
                        break;
                }
                IntentUtils.startCustomerInfoActivity(mContext, type, customerAdapter.getChild(groupPosition, childPosition).getCid());
                // Returning false leaves the child click unconsumed.
                return false;
            }
        });
        // one placeholder per group; filled when the group is first expanded
        list.add(null);
        list.add(null);
        list.add(null);

        mRefreshLayout = (BGARefreshLayout) v.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the list does not open the group on its own; it
        // opens only in onSuccess once data has arrived.
        boolean handled = true;
        boolean isExpanded = parent.isGroupExpanded(groupPosition);
        if (!isExpanded) {
            switch (groupPosition) {
                case 0:
                    status = "3";
                    break;
                case 1:
                    status = "2";
                    break;
                case 2:
                    status = "1";
                    break;
            }
            this.groupPosition = groupPosition;

            MyDialog.show(mContext);
            request(1);
        } else {
            // For an already expanded group, returning false lets the default handling collapse
            // it, and no request is made.
            handled = false;
        }
        return handled;
    }


    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Sends an empty first argument and the status chosen by the latest group click.
        return loginAction.myclientlistByModel("", status);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // If the result is rejected, the slot stays as it was and the group stays collapsed.
        if (!IntentUtils.isFailed(mContext, result)) {
            CustomerModel customerModel = (CustomerModel) result;
            list.set(groupPosition, customerModel);
            exlistCustomer.expandGroup(groupPosition);
            customerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Stops the pull-to-refresh indicator on failure; onSuccess does not do this.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Loops over the three fixed groups; clearing each slot forces a new fetch on the next
        // expand.
        for (int i = 0; i < 3; i++) {
            exlistCustomer.collapseGroup(i);
            list.set(i, null);
        }
        customerAdapter.notifyDataSetChanged();
        // Ends refreshing at once because no request was started.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }



}
