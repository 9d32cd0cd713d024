/*
 * Builds a contract from a form and sends it to the server. The lease region comes from a
 * three-level picker filled from a bundled JSON file, and the customer comes from another screen
 * through onActivityResult. Park, building, floor and room come from chained pickers: request 2
 * loads the parks, and request 3 loads the buildings of the chosen park. Choosing a building
 * builds the floor picker, and choosing a floor builds the room picker, both from the cached
 * houseRoomListModel. Changing a higher level clears the ids below it. submit checks the fields in
 * a fixed order, sends request 1 and turns off the submit button until SubmitCallback handles the
 * reply.
 */
package com.belrotec.jfc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.fragment.ImgFragment;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.DivisionModel;
import com.belrotec.jfc.model.HouseRoomListModel;
import com.belrotec.jfc.model.ProvinceModel;
import com.belrotec.jfc.utils.AppJsonFileReader;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form for creating a contract. Park, building, floor and room are chosen through chained pickers,
 * the lease region through a three-level picker, and the submit request's reply arrives through
 * SubmitCallback rather than onSuccess.
 */
public class AddContractActivity extends BaseActivity implements View.OnClickListener {

    TextView txtTitle;

    Button btnBack;

    ImageView imgBack;

    Button btnSubmit;

    EditText etContractNum;

    EditText etCustomerName;

    EditText etContacts;

    EditText etMobile;

    TextView txtAddress;

    ImageView imgAddress;

    EditText etDetailedAddress;

    ImageView imgCustomer;

    ImgFragment imgFragment;

    TextView txtParkName;

    TextView txtHouseName;

    EditText etFloorName;

    EditText etRoomName;

    /**
     * Customer id set from the customer-selection result; submit replaces it with "0" when no
     * customer was picked or the name was edited afterwards.
     */
    String cid;

    /**
     * Starts as "" so that the equals check in submit works before any customer has been picked.
     */
    String clientname = "";

    String contacts;

    String mobile;

    /**
     * Province, city and county codes, written together by the region picker's listener; submit
     * checks only the province code.
     */
    String leasepro;

    String leasecity;

    String leasecounty;

    String leaseaddress;

    /**
     * Set by the park picker and sent with request 3; hid, fid and rid are reset to "" whenever a
     * level above them changes.
     */
    String parkid;

    String hid;

    String rid;

    String fid;

    String contractnum;

    /**
     * Read from imgFragment in submit; submit sends nothing unless it holds at least one file.
     */
    List<File> imgFiles;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_contract;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);

        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.add_contract));
        btnBack.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        etContractNum = (EditText) findViewById(R.id.et_contract_num);

        etCustomerName = (EditText) findViewById(R.id.et_customer_name);

        etContacts = (EditText) findViewById(R.id.et_contacts);

        etMobile = (EditText) findViewById(R.id.et_mobile);

        etDetailedAddress = (EditText) findViewById(R.id.et_detailed_address);

        txtAddress = (TextView) findViewById(R.id.txt_address);

        imgAddress = (ImageView) findViewById(R.id.img_address);

        imgCustomer = (ImageView) findViewById(R.id.img_customer);
        imgCustomer.setOnClickListener(this);

        imgAddress.setOnClickListener(this);

        // The image fragment is declared in the layout, so it is looked up by id rather than added
        // here.
        imgFragment = (ImgFragment) getSupportFragmentManager().findFragmentById(R.id.img_fragment);

        txtParkName = (TextView) findViewById(R.id.txt_park_name);
        txtParkName.setOnClickListener(this);

        txtHouseName = (TextView) findViewById(R.id.txt_house_name);
        txtHouseName.setOnClickListener(this);

        etFloorName = (EditText) findViewById(R.id.et_floor_name);
        // The floor and room fields work as picker triggers through their click listeners, not
        // only as text inputs.
        etFloorName.setOnClickListener(this);

        etRoomName = (EditText) findViewById(R.id.et_room_name);
        etRoomName.setOnClickListener(this);

        // Built synchronously, so pvOptions is ready before the first tap on img_address.
        initAddress();

        // Loads the park list; until its reply arrives parkPvOptions stays null and park taps do
        // nothing.
        request(2);

    }

    @Override
    protected void onInitStatusBar() {

    }

    /**
     * Each picker opens only once its level above is chosen: a building needs parkid, a floor
     * needs hid and a room needs fid.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_customer:
                IntentUtils.startSelectACustomer(this);
                break;
            case R.id.txt_park_name:
                if (parkPvOptions != null) {
                    parkPvOptions.show();
                }
                break;
            case R.id.txt_house_name:
                if (StringUtils.isEmpty(parkid)) {
                    NToast.shortToast(mContext, "请先选择园区");
                } else {
                    // An empty houseList means buildings were never loaded or the park changed
                    // (the park listener clears the list), so they are fetched for the current
                    // parkid; case 3 in onSuccess then opens the picker.
                    if (houseList.size()<1) {
                        MyDialog.show(mContext);
                        request(3);
                    } else if (housePvOptions != null) {
                        // The kept picker shows only when no request was sent.
                        housePvOptions.show();
                    }
                }
                break;
            case R.id.et_floor_name:
                if (StringUtils.isEmpty(hid)) {
                    NToast.shortToast(mContext, "请先选择楼栋");
                } else {
                    if (floorPvOptions != null) {
                        floorPvOptions.show();
                    }
                }
                break;
            case R.id.et_room_name:
                if (StringUtils.isEmpty(fid)) {
                    NToast.shortToast(mContext, "请先选择层");
                } else {
                    if (roomPvOptions != null) {
                        roomPvOptions.show();
                    }
                }
                break;
            case R.id.img_address:
                // initAddress creates this picker outside its try block, so it exists even if
                // reading the JSON failed.
                pvOptions.show();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                IntentUtils.startAddContractActivity(mContext);
                break;
        }
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Request 1 returns null here because addContactByModel reports back through the SubmitCallback
        // callback. onSuccess therefore ignores code 1.
        BaseModel model = null;
        switch (requestCode) {
            case 1:
                loginAction.addContactByModel(contractnum, cid, clientname, contacts, mobile, leasepro, leasecity, leasecounty, leaseaddress, parkid, hid, fid, rid,imgFiles, new SubmitCallback());
                break;
            // Parks grouped by division.
            case 2:
                model = loginAction.divisionListByModel();
                break;
            // Buildings with nested floors and rooms for the chosen parkid.
            case 3:
                model = loginAction.houseRoomListByModel(parkid);
                break;
        }
        return model;
    }

    /**
     * Codes 2 and 3 are cast only after IntentUtils.isFailed has let the result through; code 1
     * always gets null from doInBackground.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == 1) {

        } else if (IntentUtils.isFailed(mContext, result)) {

        } else {
            switch (requestCode) {
                case 2:
                    DivisionModel divisionModel = (DivisionModel) result;
                    parkPvOptions = new OptionsPickerView(this);

                    // The parks of every division are joined into one flat list, so a picker
                    // position indexes straight into parkList.
                    for (int i = 0; i < divisionModel.getResult().size(); i++) {
                        parkList.addAll(divisionModel.getResult().get(i).getListpark());
                    }


                    parkPvOptions.setPicker(parkList);
                    parkPvOptions.setCyclic(false);
                    parkPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {

                            if (parkList.size() != 0) {
                                // Comparing by the shown name keeps the building, floor and room
                                // when the same park is picked again. Picking a different park
                                // clears them and empties houseList, so the next building tap
                                // fetches again.
                                if (!parkList.get(options1).getParkname().equals(txtParkName.getText().toString())) {
                                    txtParkName.setText(parkList.get(options1).getParkname());
                                    parkid = "" + parkList.get(options1).getParkid();
                                    houseList.clear();
                                    txtHouseName.setText(null);
                                    etFloorName.setText(null);
                                    etRoomName.setText(null);
                                    hid="";
                                    fid="";
                                    rid="";
                                }
                            }
                        }
                    });
                    break;
                case 3:
                    // The whole model is kept so that the floor and room pickers built later can
                    // index into it.
                    houseRoomListModel = (HouseRoomListModel) result;
                    housePvOptions = new OptionsPickerView<HouseRoomListModel.ResultBean>(this);
                    houseList.addAll(houseRoomListModel.getResult());
                    housePvOptions.setPicker(houseList);
                    housePvOptions.setCyclic(false);
                    housePvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {

                            if (houseList.size() != 0) {
                                // As with the park, picking the same building again keeps the
                                // floor and room; a different building resets fid and rid and
                                // rebuilds the floor picker.
                                if (!houseList.get(options1).getHousename().equals(txtHouseName.getText().toString())) {
                                    etFloorName.setText(null);
                                    etRoomName.setText(null);
                                    fid = "";
                                    rid = "";
                                    txtHouseName.setText(houseList.get(options1).getHousename());
                                    hid = houseList.get(options1).getHid();

                                    // The floor listener's own options1 hides this one, so the
                                    // building index is saved here. For example, building 2 and
                                    // then floor 0 reads getResult().get(2).getFloorlist().get(0)
                                    // when the room list is built.
                                    floorPosition = options1;

                                    // A new floor picker is made for each building change, while
                                    // floorList is cleared and refilled in place.
                                    floorPvOptions = new OptionsPickerView<HouseRoomListModel.ResultBean.FloorlistBean>(mContext);
                                    floorList.clear();

                                    floorList.addAll(houseRoomListModel.getResult().get(options1).getFloorlist());
                                    floorPvOptions.setPicker(floorList);
                                    floorPvOptions.setCyclic(false);

                                    floorPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3) {

                                            if (floorList.size() != 0) {
                                                if (!floorList.get(options1).getFname().equals(etFloorName.getText().toString())) {
                                                    etRoomName.setText(null);
                                                    rid = "";
                                                    etFloorName.setText(floorList.get(options1).getFname());
                                                    fid = floorList.get(options1).getFid();

                                                    // The room picker is rebuilt whenever the floor
                                                    // changes, from the room list of that floor in the
                                                    // building at floorPosition.
                                                    roomPvOptions = new OptionsPickerView<HouseRoomListModel.ResultBean.FloorlistBean.RoomlistBean>(mContext);
                                                    roomList.clear();

                                                    roomList.addAll(houseRoomListModel.getResult().get(floorPosition).getFloorlist().get(options1).getRoomlist());
                                                    roomPvOptions.setPicker(roomList);
                                                    roomPvOptions.setCyclic(false);

                                                    roomPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                                                        @Override
                                                        public void onOptionsSelect(int options1, int option2, int options3) {

                                                            if (roomList.size() != 0) {
                                                                // Unlike the levels above, a room is written on
                                                                // every pick with no name comparison, because
                                                                // nothing depends on it.
                                                                etRoomName.setText(roomList.get(options1).getRoomcode());
                                                                rid = roomList.get(options1).getRid();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    // Opens the picker as soon as the buildings arrive, answering the tap that
                    // sent request 3.
                    housePvOptions.show();

                    break;
            }
        }
    }

    /**
     * Province tree built alongside the string lists below; both are filled in the same loop, so
     * picker positions map directly onto codes.
     */
    List<ProvinceModel> list = new ArrayList<>();

    ProvinceModel provinceModel;

    ProvinceModel.CityBean cityBean;

    ProvinceModel.CityBean.RestuleBean restuleBean;

    OptionsPickerView pvOptions;

    /**
     * options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(j) holds
     * the counties of city j in that province.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items
            = new ArrayList<ArrayList<ArrayList<String>>>();

    boolean items = true;
    /**
     * The city list of the latest province and the county lists being filled; initAddress appends
     * each city and county to the most recent entry one level up.
     */
    ArrayList<String> options2Items_01;
    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
    ArrayList<String> options3Items_01_01 = new ArrayList<>();

    /**
     * Both codes must equal CUSTOMER_CODE. The picked name is stored in clientname so that submit
     * can tell whether the user edited it afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentUtils.CUSTOMER_CODE && resultCode == IntentUtils.CUSTOMER_CODE) {
            cid = data.getStringExtra("cid");
            clientname = data.getStringExtra("clientname");
            etCustomerName.setText(clientname);
            etContacts.setText(data.getStringExtra("contacts"));
            etMobile.setText(data.getStringExtra("moblie"));
        }
    }

    /**
     * Receives the HTTP reply to request 1 directly, since onSuccess ignores that code.
     */
    class SubmitCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // This listener runs submit, which unhooks the button again only when it sends.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
            MyDialog.hide();
        }

        /**
         * Code 200 shows the server message and closes the screen; any other code shows the
         * message and hooks the submit button up again.
         */
        @Override
        public void onResponse(String response, int id) {
            try {
                // A reply that fails to parse is handled as an error: the dialog closes and the
                // button is hooked up again.
                BaseModel baseModel = loginAction.jsonToBean(response,BaseModel.class);
                NToast.shortToast(mContext, baseModel.getMsg());
                MyDialog.hide();
                if (baseModel.getCode()==200) {
                    finish();
                } else {
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submit();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Passing null for the call is fine here, because onError does not use it.
                onError(null, e, id);
            }
        }
    }

    /**
     * Reads the asset "s.json" as a flat array of rows with level 0, 1 or 2. Each city row belongs
     * to the last province row before it, and each county row to the last city row before it, so
     * the file's order sets the tree.
     */
    void initAddress() {
        try {
            //获取json文件数据
            String json = AppJsonFileReader.getJson(mContext, "s.json");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject myjObject = jsonArray.getJSONObject(i);
                switch (myjObject.getInt("level")) {
                    case 0://省
                        provinceModel = new ProvinceModel();
                        provinceModel.setCode(myjObject.getString("code"));
                        provinceModel.setNames(myjObject.getString("names"));
                        list.add(provinceModel);
                        options1Items.add(myjObject.getString("names"));
                        items = true;
                        options2Items_01 = new ArrayList<>();
                        options2Items.add(options2Items_01);
                        //第三级
                        options3Items_01 = new ArrayList<>();
                        options3Items.add(options3Items_01);
                        break;
                    case 1://市
                        // CityBean is an inner class, so a fresh ProvinceModel is made only to
                        // supply the enclosing instance; the city is then attached to the current
                        // provinceModel.
                        cityBean = new ProvinceModel().new CityBean();
                        cityBean.setCode(myjObject.getString("code"));
                        cityBean.setNames(myjObject.getString("names"));
                        provinceModel.getList().add(cityBean);
                        options2Items_01.add(myjObject.getString("names"));

                        //第三级
                        options3Items_01_01 = new ArrayList<>();
                        options3Items_01.add(options3Items_01_01);
                        break;
                    case 2://区
                        // Same pattern two levels deep; the county is attached to the current
                        // cityBean.
                        restuleBean = new ProvinceModel().new CityBean().new RestuleBean();
                        restuleBean.setCode(myjObject.getString("code"));
                        restuleBean.setNames(myjObject.getString("names"));
                        cityBean.getRestuleBeanListlist().add(restuleBean);
                        options3Items_01_01.add(myjObject.getString("names"));
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created after the try block, so a parse error leaves a picker holding whatever rows were
        // read before the failure.
        pvOptions = new OptionsPickerView(this);
        // The final true links the columns, so the city and county columns follow the province and
        // city chosen.
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                // The three names are joined with no separator. For example, province "A", city
                // "B" and county "C" show as "ABC".
                txtAddress.setText(tx + "");
                // The same three positions index the model tree, which works because both
                // structures were filled in one pass.
                leasepro = list.get(options1).getCode();
                leasecity = list.get(options1).getList().get(option2).getCode();
                leasecounty = list.get(options1).getList().get(option2).getRestuleBeanListlist().get(options3).getCode();
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows a toast and stops. Only when
     * all pass is the dialog shown and request 1 sent.
     */
    void submit() {

        contractnum = etContractNum.getText().toString();
        if (StringUtils.isEmpty(contractnum)) {
            NToast.shortToast(mContext, "合同编号不能为空");
        } else {
            // If the user picked customer "A" with cid "15" and then typed "AB", cid becomes "0"
            // and "AB" is sent as a new name. The same happens when no customer was picked.
            if (!clientname.equals(etCustomerName.getText().toString()) || StringUtils.isEmpty(cid)) {
                clientname = etCustomerName.getText().toString();
                cid = "0";
                if (StringUtils.isEmpty(clientname)) {
                    NToast.shortToast(mContext, "客户名称不能为空");
                    return;
                }
            }

            contacts = etContacts.getText().toString();
            if (StringUtils.isEmpty(contacts)) {
                NToast.shortToast(mContext, "联系人不能为空");
            } else {
                mobile = etMobile.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    NToast.shortToast(mContext, "联系电话不能为空");
                } else if (!StringUtils.isMobile(mobile)) {
                    NToast.shortToast(mContext, "请填写正确的手机号码");
                } else if (StringUtils.isEmpty(fid)) {
                    NToast.shortToast(mContext, "请选择一个楼层");
                } else if (StringUtils.isEmpty(rid)) {
                    NToast.shortToast(mContext, "请选择一个房间");
                } else if (StringUtils.isEmpty(leasepro)) {
                    NToast.shortToast(mContext, "请选择租凭地点");
                } else {
                    leaseaddress = etDetailedAddress.getText().toString();
                    if (StringUtils.isEmpty(leaseaddress)) {
                        NToast.shortToast(mContext, "请填写详细地址");
                    } else {
                        // Taken at submit time, so images added or removed until then are
                        // included.
                        imgFiles = imgFragment.getFiles();
                        if (imgFiles.size()<1) {
                            NToast.shortToast(mContext, "必须选择至少一张图片");
                        } else {
                            MyDialog.show(mContext);
                            request(1);
                            // The button is unhooked so a second tap cannot send the contract
                            // twice while the request runs; SubmitCallback hooks it up again.
                            btnSubmit.setOnClickListener(null);
                        }

                    }
                }
            }
        }
    }

    /**
     * The four pickers stay null until their data is loaded or the level above is chosen; onClick
     * checks for null before showing them.
     */
    OptionsPickerView parkPvOptions;

    OptionsPickerView housePvOptions;

    OptionsPickerView floorPvOptions;

    OptionsPickerView roomPvOptions;

    ArrayList<DivisionModel.ResultBean.ListparkBean> parkList = new ArrayList<>();

    /**
     * Being empty is the signal to fetch buildings; the park listener clears it when the park
     * changes.
     */
    ArrayList<HouseRoomListModel.ResultBean> houseList = new ArrayList<>();

    HouseRoomListModel houseRoomListModel;

    /**
     * Index of the chosen building in houseRoomListModel's result, read when the room list is
     * built.
     */
    int floorPosition;

    /**
     * Shared list objects that are cleared and refilled rather than replaced, so each rebuilt
     * picker gets the same instances.
     */
    ArrayList<HouseRoomListModel.ResultBean.FloorlistBean> floorList = new ArrayList<>();

    ArrayList<HouseRoomListModel.ResultBean.FloorlistBean.RoomlistBean> roomList = new ArrayList<>();
}
