/*
 * Hosts two tabs, the customer list and the team list, as child fragments that take turns in
 * R.id.customer_fragment. The tab views restyle themselves and call setChioceItem, which in one
 * transaction hides every fragment already created and then adds or shows the chosen one.
 * Fragments are found again by tag when the view is rebuilt, so the same instances are reused.
 * Title buttons open the add-customer and customer-search screens.
 */
package com.belrotec.jfc.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.fragment.customer.TeamListFragment;
import com.belrotec.jfc.utils.IntentUtils;

/**
 * 客户
 */
public class CustomerFragment extends BaseFragment implements View.OnClickListener {
    ImageView imgBack, imgTitle, imgDone;
    Button btnBack, btnDone;
    FragmentManager fManager;
    /**
     * The customer list page, named by its full package because it shares this class's simple
     * name.
     */
    com.belrotec.jfc.fragment.customer.CustomerFragment custoemrFragment;
    TeamListFragment teamListFragment;
    TextView txtMyCustomer, txtMyTeamlist;
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_customer, null);
        initView(layout);
        return layout;
    }

    void initView(View layout) {
        imgBack = layout.findViewById(R.id.img_back);
        btnBack = layout.findViewById(R.id.btn_back);
        imgTitle = layout.findViewById(R.id.img_title);
        imgDone = layout.findViewById(R.id.img_done);
        btnDone = layout.findViewById(R.id.btn_done);

        imgDone.setVisibility(View.VISIBLE);
        imgDone.setImageResource(R.mipmap.sousuo);
        imgTitle.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        imgTitle.setOnClickListener(this);

        txtMyCustomer=layout.findViewById(R.id.txt_my_customer);
        txtMyTeamlist=layout.findViewById(R.id.txt_my_teamlist);
        txtMyCustomer.setOnClickListener(this);
        txtMyTeamlist.setOnClickListener(this);

        // Fragments are kept in the activity's fragment manager, so the tags used here must be the
        // ones passed to transaction.add.
        fManager = getActivity().getSupportFragmentManager();
        // Lists restored after the screen is recreated are taken back, so they are not added twice.
        custoemrFragment = (com.belrotec.jfc.fragment.customer.CustomerFragment) fManager.findFragmentByTag("custoemrFragment");
        teamListFragment = (TeamListFragment) fManager.findFragmentByTag("teamListFragment");
        // The customer tab is shown first.
        setChioceItem(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.img_title:
                IntentUtils.startAddCustomerActivity(mContext);
                break;
            case R.id.btn_done:
                // Search runs in its own activity rather than inside these tabs.
                IntentUtils.startCustomerSearchActivity(mContext);
                break;
            case R.id.txt_my_customer:
                // Colours of the chosen tab are swapped before switching; the tab on the right
                // gets the inverse colours.
                txtMyCustomer.setTextColor(mContext.getResources().getColor(R.color.white));
                txtMyCustomer.setBackgroundColor(mContext.getResources().getColor(R.color.bottom_txt_color));
                txtMyTeamlist.setTextColor(mContext.getResources().getColor(R.color.black));
                txtMyTeamlist.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                setChioceItem(0);
                break;
            case R.id.txt_my_teamlist:
                txtMyCustomer.setTextColor(mContext.getResources().getColor(R.color.black));
                txtMyCustomer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                txtMyTeamlist.setTextColor(mContext.getResources().getColor(R.color.white));
                txtMyTeamlist.setBackgroundColor(mContext.getResources().getColor(R.color.bottom_txt_color));
                setChioceItem(1);
                break;
            default:
                break;
        }
    }

    /*
     * 选中动作
     */
    public void setChioceItem(int index) {
        //开启事务
        FragmentTransaction transaction = fManager.beginTransaction();
        //清除所有fragment显示状态
        hideFragments(transaction);
        // All fragments were hidden just before this switch; an index other than 0 or 1 adds
        // nothing, so the commit leaves both hidden.
        switch (index) {
            case 0:
                if (custoemrFragment == null) {
                    custoemrFragment = new com.belrotec.jfc.fragment.customer.CustomerFragment();
                    // Created at most once; later picks only show it, which keeps its state and
                    // scroll position.
                    transaction.add(R.id.customer_fragment, custoemrFragment, "custoemrFragment");
                } else {
                    transaction.show(custoemrFragment);
                }
                break;
            case 1:
                if (teamListFragment == null) {
                    teamListFragment = new TeamListFragment();
                    // The team list gets an empty arguments Bundle.
                    Bundle bundle = new Bundle();
                    teamListFragment.setArguments(bundle);
                    transaction.add(R.id.customer_fragment, teamListFragment, "teamListFragment");
                } else {
                    transaction.show(teamListFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the hide, add and show steps to run together, so there is no frame with
        // two lists showing.
        transaction.commit();
    }

    /*
     * 清除掉所有fragment显示状态
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A tab that was never opened has no fragment yet and is skipped.
        if (custoemrFragment != null) {
            transaction.hide(custoemrFragment);
        }
        if (teamListFragment != null) {
            transaction.hide(teamListFragment);
        }
    }
}
