/*
 * Builds a summary of a customer's rent list from a RentRoomInfoModel passed in the intent, and
 * shares a screenshot of it to WeChat through the Umeng share SDK. When the model is present it
 * fills in the contact, name and mobile labels, lists the rent entries and wires up the submit
 * button. It also issues request 1 to fetch an image path, which onSuccess loads into the image
 * view. Submit captures the scroll view as a bitmap and shares it, each share outcome shows a
 * toast, and onActivityResult forwards results to UMShareAPI.
 */
package com.belrotec.jfc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.WXShaerAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.RentRoomInfoModel;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.ScreenshotUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 推送欠费清单
 */
public class WXShaerActivity extends BaseActivity implements View.OnClickListener {


    ImageView        imgBack;
    Button           btnBack, btnSubmit;
    TextView         txtTitle;
    ListView         listView;
    TextView         txtClientname, txtContacts, txtMobile;
    ScrollView       scrollView;
    /**
     * Shows the image whose address comes back from request 1.
     */
    SimpleDraweeView img;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wxshaer;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("推送欠费清单");
        btnBack.setOnClickListener(this);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        listView = (ListView) findViewById(R.id.listview);
        img = (SimpleDraweeView) findViewById(R.id.img);
        txtClientname = (TextView) findViewById(R.id.txt_clientname);
        txtContacts = (TextView) findViewById(R.id.txt_contacts);
        txtMobile = (TextView) findViewById(R.id.txt_mobile);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Without this extra, no fields are filled in, the submit button gets no listener and no
        // request is sent.
        RentRoomInfoModel rentRoomInfoModel = (RentRoomInfoModel) getIntent().getSerializableExtra("rentRoomInfoModel");
        if (rentRoomInfoModel != null) {
            // Each label is a string resource prefix followed by a value, such as the contacts
            // prefix and then the contact name.
            txtContacts.setText(mContext.getResources().getString(R.string.lianxiren) + rentRoomInfoModel.getResult().getContacts());
            txtClientname.setText(mContext.getResources().getString(R.string.customer_name) + rentRoomInfoModel.getResult().getClientname());
            txtMobile.setText(mContext.getResources().getString(R.string.lianxi_mobile) + rentRoomInfoModel.getResult().getMobile());
            listView.setAdapter(new WXShaerAdapter(mContext, rentRoomInfoModel.getResult().getRentlist()));
            btnSubmit.setOnClickListener(this);
            MyDialog.show(mContext);
            request(1);
        }
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Captures the scroll view's content at the moment of the click, so the shared
                // picture shows whatever has loaded by then.
                Bitmap bitmap = ScreenshotUtils.getBitmapByView(scrollView);
                new ShareAction(this).withMedia(new UMImage(this, bitmap))
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * One callback serves every share started here, and each toast puts the platform name before
     * the message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(mContext,platform + "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(mContext,platform + "分享失败啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext,platform + "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public Object doInBackground(int id) throws HttpException {
        // Ignores the id and fetches the image path.
        return loginAction.imagepath();
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (IntentUtils.isFailed(mContext, result)) {

        } else {
            BaseModel baseModel = (BaseModel) result;
            // Uses the result payload, through toString, as the image address.
            img.setImageURI(Uri.parse(baseModel.getResult().toString()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK's own handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
