/*
 * Shows one team member's customers in an expandable list of three groups, and loads a group's
 * data from the server only when the user opens it. A click on a collapsed group sets the status
 * filter, stores the group position and issues request 1 with the member id and status. onSuccess
 * puts the reply into that group's slot of the shared list and expands the group. Child clicks
 * open the customer detail with a type derived from the group.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.CustomerAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.CustomerModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队列表客户界面
 */

public class TeamListCustomerActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, View.OnClickListener {

    ImageView         imgBack;
    Button            btnBack;
    TextView          txtTitle;
    ExpandableListView exlistCustomer;
    CustomerAdapter   customerAdapter;
    String            memberid;
    /**
     * Status filter sent to the server. It stays empty until a group is opened, then becomes "3",
     * "2" or "1" for groups 0, 1 and 2.
     */
    String            status = "";
    /**
     * Backing list shared with the adapter, with one entry per group; a group not yet loaded holds
     * null.
     */
    List<CustomerModel> list   = new ArrayList<>();
    /**
     * Group whose data is being loaded. onGroupClick sets it and onSuccess reads it to choose
     * which slot to fill and which group to expand.
     */
    int groupPosition;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_teamlist_customer;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        btnBack.setOnClickListener(this);
        exlistCustomer=(ExpandableListView)findViewById(R.id.exlist_customer);
        customerAdapter=new CustomerAdapter(mContext,list);
        exlistCustomer.setAdapter(customerAdapter);
        exlistCustomer.setOnGroupClickListener(this);
        exlistCustomer.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int group, int childe, long l) {
                // Maps the group index to a type in reverse order: group 0 gives 3, group 1 gives
                // 2 and group 2 gives 1. Any other group keeps 0.
                int type = 0;
                switch (group) {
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
                IntentUtils.startCustomerInfoActivity(mContext,type,customerAdapter.getChild(group,childe).getCid());
                return false;
            }
        });
        try {
            memberid = getIntent().getStringExtra("memberid");
            txtTitle.setText(getIntent().getStringExtra("realName"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // These three placeholders make list.set in onSuccess valid for positions 0 to 2. Without
        // them, set on the empty list would throw IndexOutOfBoundsException.
        list.add(null);
        list.add(null);
        list.add(null);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        BaseModel baseModel=null;
        switch (id){
            case 1:
                baseModel= loginAction.myclientlistByModel(memberid,status);
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (IntentUtils.isFailed(mContext,result)){

        }else {
            switch (id){
                case  1:
                    CustomerModel baseModel=(CustomerModel) result;
                    // Replaces the placeholder or an earlier result, so reopening a group shows
                    // fresh data. For example, opening group 1 sends status "2" and the reply
                    // lands in slot 1.
                    list.set(groupPosition,baseModel);
                    exlistCustomer.expandGroup(groupPosition);
                    customerAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 列表中分组栏的单击监听事件
     * 打开适配器分组中的子列表事件
     */

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Only a collapsed group triggers a load. A click on an expanded group falls through, so
        // the default handling collapses it.
        boolean isExpanding = parent.isGroupExpanded(groupPosition);
        if (!isExpanding){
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
            this.groupPosition=groupPosition;
            MyDialog.show(mContext);
            request(1);
        }
        // Returning true for a collapsed group consumes the click, so the group does not expand
        // yet; onSuccess expands it once data arrives.
        return !isExpanding;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
