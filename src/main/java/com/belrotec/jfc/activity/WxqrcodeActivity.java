/*
 * Shows the user's WeChat QR code from the cached user info and lets the user replace it with an
 * image from the gallery. The done button opens an action sheet whose single option starts an
 * image picker. The picked file is kept in tempFile and uploaded by request 1 with type "2". On
 * success the view shows the local file, and the cached user info stores the address the server
 * returned, so later screens read the new code.
 */
package com.belrotec.jfc.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.UserinfoModel;
import com.belrotec.jfc.utils.FileUtils;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.io.File;

/**
 * 上传微信二维码界面
 */

public class WxqrcodeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the gallery pick.
     */
    private  static final int   PHOTO_REQUEST_GALLERY = 2;
    ImageView imgBack,imgDone;
    Button    btnBack;
    TextView  txtTitle;
    SimpleDraweeView imgWX;
    Button           btnDone;
    /**
     * onActivityResult sets this before issuing request 1, and doInBackground and onSuccess both
     * read it.
     */
    File tempFile;//图片文件
    @Override
    protected int getContentLayout() {
        return R.layout.activity_wxrcode;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        imgDone=(ImageView) findViewById(R.id.img_done);
        btnDone = (Button) findViewById(R.id.btn_done);

        imgDone.setVisibility(View.VISIBLE);
        imgDone.setImageResource(R.mipmap.dian);
        txtTitle.setText(getResources().getString(R.string.my_wx));
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        imgWX = (SimpleDraweeView) findViewById(R.id.img_wx);
        UserinfoModel userinfoModel= AppContext.getInstance().getUserinfoModel();
        // Shows the address already held in AppContext; opening the screen sends no request.
        imgWX.setImageURI(Uri.parse(userinfoModel.getResult().getWxqrcode()));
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
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                // Applied to the context before the sheet is built so the sheet picks up that
                // style.
                mContext.setTheme(R.style.ActionSheetStyleiOS7);
                // There is only one extra button, so onOtherButtonClick opens the picker without
                // checking the index.
                ActionSheet.createBuilder(mContext, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("上传二维码")
                        .setCancelableOnTouchOutside(true).setListener(actionListener).show();
                break;
        }

    }
    @Override
    public Object doInBackground(int id) throws HttpException {
        return loginAction.uploadimgByModel("2",tempFile);
    }

    @Override
    public void onSuccess(int id, Object result) {
    if (IntentUtils.isFailed(mContext,result)){

    }else {
        BaseModel baseModel=(BaseModel) result;
        NToast.shortToast(mContext, "微信二维码上传成功");
        // Shows the local file rather than loading the uploaded copy from the server.
        imgWX.setImageURI(Uri.fromFile(tempFile));
        AppContext.getInstance().getUserinfoModel().getResult().setWxqrcode(baseModel.getResult().toString());
    }
    }
    ActionSheet.ActionSheetListener actionListener=new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {}
        @Override
        @SuppressLint("NewApi")
        public void onOtherButtonClick(
                com.baoyz.actionsheet.ActionSheet actionSheet, int index) {
            //相册
            try {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                // If no picker is found, the exception is caught and ignored and the QR code stays
                // unchanged.
                startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
            } catch (ActivityNotFoundException e) {

            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                // No data means no image was picked, so nothing is uploaded.
                if (data!=null){
                    // FileUtils turns the content uri into a file path so the image can be
                    // uploaded as a File.
                    tempFile = new File(FileUtils.getRealFilePath(mContext,data.getData()));
                    MyDialog.show(mContext);
                    request(1);
                }
                break;
        }
    }
}
