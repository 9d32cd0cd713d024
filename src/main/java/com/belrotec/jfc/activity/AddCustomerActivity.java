/*
 * Collects a new customer record: company name, contact person, phone, an industry picked from a
 * server list, a province/city/county picked from a bundled JSON file, a detailed address and a
 * minimum/maximum area range. initView wires the views, builds the address picker from the local
 * file, then shows MyDialog and starts request 2 for the industry list. doInBackground answers
 * request 1 with the add-customer call and request 2 with the industry list. onSuccess builds the
 * industry picker for 2, and for 1 shows the server message and closes the screen. Both pickers
 * write ids into fields that submit() checks in a fixed order before it starts request 1.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.IndustrylistModel;
import com.belrotec.jfc.model.ProvinceModel;
import com.belrotec.jfc.utils.AppJsonFileReader;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加客户
 */

public class AddCustomerActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    /**
     * Provinces parsed from the file, each holding its cities and their counties. Built in the
     * same order as options1Items, so a picker index points at the matching code here.
     */
    List<ProvinceModel> list = new ArrayList<>();
    /**
     * Picker labels: province names, city names per province, and county names per city per
     * province. All three lists grow in step while the file is parsed.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    boolean items = true;
    /**
     * Cursors used while parsing: the city list of the current province, and the county list of
     * the current city. Later entries in the file are appended to whichever lists were created
     * last.
     */
    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
    ArrayList<String> options3Items_01_01 = new ArrayList<>();
    ArrayList<String> options2Items_01;
    /**
     * Codes of the chosen province, city and county. They stay empty until the address picker
     * reports a choice, and submit() refuses to send while intentionpro is empty.
     */
    String intentionpro = "";
    String intentioncity = "";
    String intentioncounty = "";
    TextView txtYixiangAddress;
    EditText etXiangxiAddress;
    EditText etClientname;
    EditText etContacts;
    EditText etMobile;
    TextView txtIndustry;
    EditText etDemandareamin;
    EditText etDemandareamax;
    ImageView imgAddress;
    Button btnSubmit;
    /**
     * pvOptions is the three-column address picker. optionsPickerView is the single-column
     * industry picker, which stays null until the industry list arrives.
     */
    OptionsPickerView pvOptions;
    OptionsPickerView optionsPickerView;

    /**
     * The last parsed province, city and county. initAddress uses them to attach each child entry
     * to its parent.
     */
    IndustrylistModel industrylistModel;
    ProvinceModel provinceModel;
    ProvinceModel.CityBean cityBean;
    ProvinceModel.CityBean.RestuleBean restuleBean;
    /**
     * Form values copied from the inputs by submit() and read by doInBackground for request 1.
     */
    String clientname;
    String contacts;
    String mobile;
    String industry;
    String intentionaddress;
    String demandareamin;
    String demandareamax;

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.add_customer));
        btnBack.setOnClickListener(this);
        txtYixiangAddress = (TextView) findViewById(R.id.txt_yixiang_address);
        etXiangxiAddress = (EditText) findViewById(R.id.et_xiangxi_address);
        etClientname = (EditText) findViewById(R.id.et_client_name);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        txtIndustry = (TextView) findViewById(R.id.txt_industry);
        txtIndustry.setOnClickListener(this);
        etDemandareamin = (EditText) findViewById(R.id.et_demandareamin);
        etDemandareamax = (EditText) findViewById(R.id.et_demandareamax);
        imgAddress = (ImageView) findViewById(R.id.img_address);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        imgAddress.setOnClickListener(this);
        // Creates pvOptions here, before any tap on the address icon can call show() on it.
        initAddress();

        MyDialog.show(mContext);
        // Fetches the industry list; the industry picker is built when this result arrives.
        request(2);
    }

    //http
    @Override
    public boolean onIntercept(int requestCode, Object object) {
        // Returns false for every request code.
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Stays null for any request code other than 1 or 2.
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                // Sends the values that submit() has just validated, so this must only follow a
                // passing submit().
                baseModel = loginAction.addCustomerByModel(clientname, contacts, mobile, industry, intentionpro, intentioncity, intentioncounty, intentionaddress, demandareamin, demandareamax);
                break;
            case 2:
                baseModel = loginAction.IndustrylistByModel();
                break;

        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        // IntentUtils.isFailed gets the first look at every result. When it returns true, nothing
        // below runs for that request.
        if (IntentUtils.isFailed(mContext, object)) {
            return;
        }
        switch (requestCode) {
            case 1:
                // On a successful add, shows the server's message and closes the screen.
                BaseModel baseModel = (BaseModel) object;
                NToast.shortToast(mContext, baseModel.getMsg());
                finish();
                break;
            case 2:
                industrylistModel = (IndustrylistModel) object;
                optionsPickerView = new OptionsPickerView(mContext);
                // The picker receives the raw result list, so the row order here is the index
                // order used in the listener below.
                optionsPickerView.setPicker((ArrayList) industrylistModel.getResult());
                optionsPickerView.setCyclic(false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes the same result list, so the shown name and the stored
                        // id come from one entry. Setting industry is what lets submit() pass its
                        // industry check.
                        txtIndustry.setText(industrylistModel.getResult().get(options1).getDictname());
                        industry = industrylistModel.getResult().get(options1).getId();
                    }
                });
                break;

        }
    }

    //setOnCLick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_address:
                pvOptions.show();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.txt_industry:
                // Before the industry list has loaded, taps on this field do nothing.
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    //地址
    void initAddress() {
        // Reads s.json as a flat array whose entries carry level 0, 1 or 2 (province, city,
        // county), a code and names. Order matters: each city joins the latest province, and each
        // county joins the latest city. For example, P1(0), C1(1), X1(2), X2(2), C2(1) gives
        // options1Items [P1], options2Items [[C1, C2]] and options3Items [[[X1, X2], []]]. Any
        // exception is printed, and the entries added before it are kept.
        try {
            String json = AppJsonFileReader.getJson(mContext, "s.json");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject myjObject;
                myjObject = jsonArray.getJSONObject(i);
                switch (myjObject.getInt("level")) {
                    case 0:
                        provinceModel = new ProvinceModel();
                        provinceModel.setCode(myjObject.getString("code"));
                        provinceModel.setNames(myjObject.getString("names"));
                        list.add(provinceModel);
                        options1Items.add(myjObject.getString("names"));
                        items = true;
                        // Empty lists for this province are appended at once, so picker indexes
                        // stay aligned even when a province has no cities.
                        options2Items_01 = new ArrayList<String>();
                        options2Items.add(options2Items_01);
                        options3Items_01 = new ArrayList<ArrayList<String>>();
                        options3Items.add(options3Items_01);
                        break;
                    case 1:
                        // The outer ProvinceModel exists only to create the inner-class instance.
                        // The city is linked to its real province on the next line.
                        cityBean = new ProvinceModel().new CityBean();
                        cityBean.setCode(myjObject.getString("code"));
                        cityBean.setNames(myjObject.getString("names"));
                        provinceModel.getList().add(cityBean);
                        options2Items_01.add(myjObject.getString("names"));
                        // Each city gets its own county list at once, even when no counties follow
                        // it.
                        options3Items_01_01 = new ArrayList<String>();
                        options3Items_01.add(options3Items_01_01);
                        break;
                    case 2:
                        // The two outer instances exist only to create the inner-class instance.
                        // The county is attached to the current city below.
                        restuleBean = new ProvinceModel().new CityBean().new RestuleBean();
                        restuleBean.setCode(myjObject.getString("code"));
                        restuleBean.setNames(myjObject.getString("names"));
                        cityBean.getRestuleBeanListlist().add(restuleBean);
                        options3Items_01_01.add(myjObject.getString("names"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picker is built even if parsing failed, using whatever entries were collected.
        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        // None of the three columns wraps around.
        pvOptions.setCyclic(false, false, false);
        // 设置选择的三级单位
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // The label joins the three names with no separator, e.g. P1 + C1 + X1 gives
                // "P1C1X1".
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(
                        options3);
                txtYixiangAddress.setText("" + tx);
                // list, options1Items and the nested lists were filled in the same order, so the
                // picker's indexes select the matching codes. All three codes are written
                // together, so submit() only needs to check the province code.
                intentionpro = list.get(options1).getCode();
                intentioncity = list.get(options1).getList().get(option2).getCode();
                intentioncounty = list.get(options1).getList().get(option2).getRestuleBeanListlist().get(options3).getCode();
            }
        });


    }

    /**
     * Checks the fields in order: name, contact, phone present, phone format, industry, address,
     * detailed address, minimum area, maximum area, and then the range. It stops at the first
     * failure with a toast, and text fields also get focus. Only when every check passes does it
     * show MyDialog and start request 1.
     */
    void submit() {
        clientname = etClientname.getText().toString();
        if (StringUtils.isEmpty(clientname)) {
            NToast.shortToast(mContext, "请填写公司名称");
            etClientname.requestFocus();
        } else {
            contacts = etContacts.getText().toString();
            if (StringUtils.isEmpty(contacts)) {
                NToast.shortToast(mContext, "请填写联系人");
                etContacts.requestFocus();
            } else {
                mobile = etMobile.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    NToast.shortToast(mContext, "请填写联系电话");
                    etMobile.requestFocus();
                } else {
                    if (StringUtils.isMobile(mobile)) {
                        if (StringUtils.isEmpty(industry)) {
                            NToast.shortToast(mContext, "请选择行业类别");
                        } else {
                            if (StringUtils.isEmpty(intentionpro)) {
                                NToast.shortToast(mContext, "请选择意向地址");
                            } else {
                                intentionaddress = etXiangxiAddress.getText().toString();
                                if (StringUtils.isEmpty(intentionaddress)) {
                                    NToast.shortToast(mContext, "请填写详细地址");
                                    etXiangxiAddress.requestFocus();
                                } else {
                                    demandareamin = etDemandareamin.getText().toString();
                                    if (StringUtils.isEmpty(demandareamin)) {
                                        NToast.shortToast(mContext, "请填写最小需求面积");
                                        etDemandareamin.requestFocus();
                                    } else {
                                        demandareamax = etDemandareamax.getText().toString();
                                        if (StringUtils.isEmpty(demandareamax)) {
                                            NToast.shortToast(mContext, "请填写最大需求面积");
                                            etDemandareamax.requestFocus();
                                        } else {
                                            // Both sides are converted by StringUtils.toInt with 0
                                            // as the fallback. For example, min 50 and max 30 give
                                            // 30 - 50 = -20, so the request is refused; equal
                                            // values pass.
                                            if (StringUtils.toInt(demandareamax, 0) - StringUtils.toInt(demandareamin, 0) < 0) {
                                                NToast.shortToast(mContext, "最大需求面积不能小于最小需求面积");
                                            } else {
                                                MyDialog.show(mContext);
                                                request(1);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when the phone is present but StringUtils.isMobile rejects it.
                        NToast.shortToast(mContext, "请填写正确的手机号码");
                        etMobile.requestFocus();
                    }
                }
            }
        }
    }
}
