/*
 * Shows a paged contact list with pull-to-refresh and load-more, plus a search shortcut in the
 * title bar. The pageindex field is shared state: doInBackground asks for that page, and onSuccess
 * clears the list when it is 1, appends the rows and advances it. A pull-down resets pageindex to
 * 1 before requesting, while load-more requests whatever page the last success left. Both
 * onSuccess and onFailure end the refresh and load-more animations, so the layout does not stay in
 * a loading state either way.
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
import com.belrotec.jfc.adapter.ContactsAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.ContactsModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    Button btnDone;
    BGARefreshLayout mRefreshLayout;
    ListView listContacts;
    ContactsAdapter contactsAdapter;
    /**
     * Backing list for contactsAdapter. It is changed in place and never replaced, so the adapter
     * keeps seeing the same instance.
     */
    List<ContactsModel.ResultBean> list = new ArrayList<>();
    ImageView imgDone;

    /**
     * Next page to fetch, starting at 1; after pages 1 and 2 have loaded it is 3.
     */
    int pageindex = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initView() {

        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        imgDone = (ImageView) findViewById(R.id.img_done);
        btnDone = (Button) findViewById(R.id.btn_done);

        // The done slot of the title bar becomes a search icon, and its button opens the contacts
        // search screen.
        imgDone.setVisibility(View.VISIBLE);
        imgDone.setImageResource(R.mipmap.sousuo);

        txtTitle.setText(getResources().getString(R.string.contacts));
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        listContacts = (ListView) findViewById(R.id.list_contacts);
        contactsAdapter = new ContactsAdapter(this, list);
        listContacts.setAdapter(contactsAdapter);


        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新可用
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // 无数据时显示的内容
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // The empty view is laid over the content and bound to the list, so it appears whenever
        // the adapter has no rows, including before the first page arrives.
        addContentView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listContacts.setEmptyView(emptyView);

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
        // Passes an empty string as the first argument, together with the current page.
        return loginAction.contactsListByModel("", pageindex);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Both indicators are stopped before the result is checked, so they end whatever the
        // response holds.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();

        if (!IntentUtils.isFailed(mContext, result, pageindex)) {
            // Code 1004 past page 1 is no more data, and leaves pageindex and the list unchanged.
            if (((BaseModel) result).getCode() == 1004) {
                NToast.shortToast(mContext, getResources().getString(R.string.no_more_data));
            } else {

                switch (requestCode) {
                    case 1:
                        ContactsModel contactsModel = (ContactsModel) result;
                        // Page 1 replaces the rows and later pages append. For example, a
                        // pull-down sets pageindex to 1, this clears the old rows, and pageindex
                        // is 2 once the new rows are added.
                        if (pageindex == 1) {
                            list.clear();
                        }
                        pageindex++;
                        list.addAll(contactsModel.getResult());
                        contactsAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        } else if (result != null && ((BaseModel) result).getCode() == 1004) {
            // An empty first page (1004) drops the old rows, so the empty view shows.
            list.clear();
            contactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                IntentUtils.startContactsSearchActivity(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Keeps the base failure handling, then stops the indicators so that another pull or
        // scroll can start a new request.
        super.onFailure(requestCode, state, result);
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before requesting, so that doInBackground fetches page 1 and onSuccess clears the
        // old rows.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number stays as the last success left it. Returning true tells the layout that
        // a load is under way until endLoadingMore is called.
        request(1);
        return true;
    }
}
