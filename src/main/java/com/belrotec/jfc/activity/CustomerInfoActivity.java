/*
 * Shows one customer's details as label and value rows, loaded once when the screen opens.
 * initView reads the type and cid extras and calls request(1). doInBackground fetches the customer
 * by cid, and onSuccess builds the rows, whose set depends on type, and hands them to a new
 * CustomerInfoAdapter.
 */
package com.belrotec.jfc.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.CustomerInfoAdapter;
import com.belrotec.jfc.model.ContentModel;
import com.belrotec.jfc.model.CustomerInfoModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoActivity extends BaseActivity implements View.OnClickListener {

    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    ListView listCustomerInfo;
    /**
     * Taken from the intent's type extra, or -1 when the extra is absent. Any value other than 1,
     * 2 or 3 gets only the four common rows.
     */
    int type;
    /**
     * Overwritten in initView by the cid extra, which is null rather than empty when the intent
     * does not carry it.
     */
    String cid = "";
    List<ContentModel> listContentModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_customer_info;
    }

    @Override
    protected void initView() {

        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnBack.setOnClickListener(this);
        listCustomerInfo = (ListView) findViewById(R.id.list_customer_info);
        type = getIntent().getIntExtra("type", -1);
        cid = getIntent().getStringExtra("cid");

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
        return loginAction.clientInfoByModel(cid);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // When isFailed reports a failure, nothing further happens here and the list is left
        // without an adapter.
        if (!IntentUtils.isFailed(mContext, result)) {

            switch (requestCode) {

                case 1:
                    CustomerInfoModel customerInfoModel = (CustomerInfoModel) result;
                    CustomerInfoModel.ResultBean customerInfoBean = customerInfoModel.getResult();

                    // The title bar shows the customer name in place of a fixed string.
                    txtTitle.setText(customerInfoBean.getClientname());
                    // A fresh list is built on each result instead of appending to an earlier one.
                    // The company, contact, phone and industry rows come first for every type.
                    listContentModel = new ArrayList<>();
                    listContentModel.add(new ContentModel("公司名称:", customerInfoBean.getClientname()));
                    listContentModel.add(new ContentModel(getResources().getString(R.string.lianxiren), customerInfoBean.getContacts()));
                    listContentModel.add(new ContentModel("联系电话:", customerInfoBean.getMobile()));
                    listContentModel.add(new ContentModel("所属行业:", customerInfoBean.getIndustryname()));
                    // Type 1 adds the intention location and required area. Types 2 and 3 share
                    // seven lease rows: park, floor, lease address, start date, rent date, end
                    // date and term. Other types add nothing here.
                    switch (type) {
                        case 1:
                            listContentModel.add(new ContentModel("意向地点:", customerInfoBean.getIntentioninfo()));
                            listContentModel.add(new ContentModel("需求面积:", customerInfoBean.getDemandarea()));
                            break;
                        case 2:
                        case 3:
                            listContentModel.add(new ContentModel("所在园区:", customerInfoBean.getParkname()));
                            listContentModel.add(new ContentModel("所在楼层:", customerInfoBean.getHousewhere()));
                            listContentModel.add(new ContentModel("租凭地址:", customerInfoBean.getLeaseinfo()));
                            listContentModel.add(new ContentModel("起租日期:", customerInfoBean.getStartdate()));
                            listContentModel.add(new ContentModel("交租日期:", customerInfoBean.getRentstartdate()));
                            listContentModel.add(new ContentModel("到租日期:", customerInfoBean.getEnddate()));
                            listContentModel.add(new ContentModel("合同期限:", customerInfoBean.getPeriod()));
                            break;
                    }
                    // Only type 2 gets the footer, which shows the pending-matter memo after its
                    // label.
                    if (type == 2) {
                        //设置底部待续事项备注说明
                        View view = LayoutInflater.from(mContext).inflate(R.layout.customerinfo_footerview, null);
                        TextView txtName = (TextView) view.findViewById(R.id.txt_name);
                        txtName.setText("待续事项备注说明：" + customerInfoBean.getMattermemo());
                        // The footer is added before setAdapter, which ListView required on older
                        // Android versions.
                        listCustomerInfo.addFooterView(view);
                    }
                    // The adapter is built from the finished row list, so the rows appear in the
                    // order they were added above.
                    listCustomerInfo.setAdapter(new CustomerInfoAdapter(mContext, listContentModel));
                    break;
                default:
                    break;
            }
        }
    }


}
