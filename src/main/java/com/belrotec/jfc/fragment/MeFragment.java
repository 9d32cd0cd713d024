/*
 * Shows the logged-in user's profile from the cached user info and sends its rows to other
 * screens. The avatar can be replaced by a camera shot or a gallery pick. onActivityResult stores
 * the chosen image in file and issues request 1, doInBackground uploads that file, and onSuccess
 * shows it once the upload is accepted. A local broadcast receiver keeps the pending count current
 * while the view exists, and the mobile number is refreshed from the result of the update screen.
 */
package com.belrotec.jfc.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.UpdateMobileActivity;
import com.belrotec.jfc.model.UserinfoModel;
import com.belrotec.jfc.utils.FileUtils;
import com.belrotec.jfc.utils.IntentUtils;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @describe 我的信息界面
 * @file MeFragment.java
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * 返回按钮
     */
    ImageView imgBack;
    /**
     * 标题
     */
    TextView txtTitle;
    ImageView imgDone;
    /**
     * 完成
     */
    Button btnDone;
    /**
     * Camera target for the next shot; it is renamed before each capture and copied into file only
     * when the camera returns OK.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    SimpleDraweeView imgHeadSculpture;
    RelativeLayout passwrod;
    RelativeLayout pending;
    RelativeLayout mobile;
    RelativeLayout contacts;
    RelativeLayout rlWx;
    TextView txtName;
    TextView txtMobile;
    /**
     * The image being uploaded; set before request 1 and read again in onSuccess to show the new
     * avatar.
     */
    File file;
    TextView txtWorkcard;
    TextView txtExit;
    UserinfoModel userinfoModel;
    TextView txtPendingcount;
    BroadcastReceiver noticeReceiver;

    /**
     * 照片文件名
     */
    private String getPhotoFileName() {
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".jpg";
    }

    ActionSheet.ActionSheetListener actionListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {

            // Index 0 is the camera and 1 is the gallery, matching the order of the button titles.
            switch (index) {

                case 0:
                    try {
                        // A fresh timestamped name for each capture, at one-second resolution.
                        tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
                        // 启动摄像头
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 设置自定义的文件名

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile
                        ));
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);


                    } catch (Exception e) {
                        e.printStackTrace();
                        NToast.shortToast(mContext, "无法打开相机");
                    }
                    break;
                case 1:
                    try {// 打开相册
                        Intent intent = new Intent(
                                Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        // 设置请求码
                        startActivityForResult(intent,
                                PHOTO_REQUEST_GALLERY);
                    } catch (ActivityNotFoundException e) {
                    }
                    break;

            }

        }
    };

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.fragment_me, null);
        initView(inflate);
        return inflate;
    }

    void initView(View inflate) {
        imgBack = (ImageView) inflate.findViewById(R.id.img_back);
        txtTitle = (TextView) inflate.findViewById(R.id.txt_title);
        // The back arrow is hidden, and the right slot shows a settings icon whose button opens
        // the setup screen.
        imgBack.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.metitle));
        imgDone = (ImageView) inflate.findViewById(R.id.img_done);
        imgDone.setVisibility(View.VISIBLE);
        imgDone.setImageResource(R.mipmap.set_up);
        btnDone = (Button) inflate.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(this);
        imgHeadSculpture = (SimpleDraweeView) inflate.findViewById(R.id.img_head_sculpture);
        imgHeadSculpture.setOnClickListener(this);
        passwrod = (RelativeLayout) inflate.findViewById(R.id.rl_passwrod);
        passwrod.setOnClickListener(this);
        mobile = (RelativeLayout) inflate.findViewById(R.id.rl_mobile);
        mobile.setOnClickListener(this);
        pending = (RelativeLayout) inflate.findViewById(R.id.rl_pending);
        pending.setOnClickListener(this);
        contacts = (RelativeLayout) inflate.findViewById(R.id.rl_contacts);
        contacts.setOnClickListener(this);
        rlWx = (RelativeLayout) inflate.findViewById(R.id.rl_wx);
        rlWx.setOnClickListener(this);
        txtExit = (TextView) inflate.findViewById(R.id.txt_exit);
        txtExit.setOnClickListener(this);
        txtName = (TextView) inflate.findViewById(R.id.txt_name);
        txtMobile = (TextView) inflate.findViewById(R.id.txt_mobile);
        txtWorkcard = (TextView) inflate.findViewById(R.id.txt_workcard);
        txtPendingcount = (TextView) inflate.findViewById(R.id.txt_pendingcount);
        // Requires the cached user info and its result to be present; every label is filled from
        // it once, when the view is created.
        userinfoModel = AppContext.getInstance().getUserinfoModel();
        imgHeadSculpture.setImageURI(Uri.parse(userinfoModel.getResult().getHeadphoto()));
        txtName.setText(userinfoModel.getResult().getReal_name());
        txtMobile.setText(userinfoModel.getResult().getMobile());
        txtWorkcard.setText(userinfoModel.getResult().getWorkcard());
        txtPendingcount.setText(userinfoModel.getResult().getPendingcount());
        // Receiver for "NOTICE_NUM": type 1 adds one to the shown pending count, any other type
        // resets it to 0. It is registered on each view creation and unregistered with the view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(noticeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    if(intent.getIntExtra("type",0)==1){
                        txtPendingcount.setText(String.valueOf(StringUtils.toInt(txtPendingcount.getText().
                                toString())+1));
                    }else{
                        txtPendingcount.setText(String.valueOf(0));
                    }
            }
        }, new IntentFilter("NOTICE_NUM"));
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver created in initView before the view goes, so it stops writing
        // to the label of a destroyed view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(noticeReceiver);
        super.onDestroyView();
    }

    @Override
    public Object doInBackground(int action) throws HttpException {
        // The action number is ignored: every request uploads file with the first argument "1".
        return
                loginAction.uploadimgByModel("1",file);
    }

    @Override
    public void onSuccess(int action, Object model) {
        if(IntentUtils.isFailed(mContext,model)){
            return;
        }
        // The new avatar is shown from the local file, not from the server response.
        NToast.shortToast(mContext, "头像修改成功");
        imgHeadSculpture.setImageURI(Uri.fromFile(file));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                IntentUtils.startSetUpActivity(mContext);
                break;
            case R.id.img_head_sculpture:
                // Applies the action sheet style to the activity theme before the sheet is built.
                mContext.setTheme(R.style.ActionSheetStyleiOS7);
                ActionSheet.createBuilder(mContext, getActivity().getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从手机相册选择")
                        .setCancelableOnTouchOutside(true).setListener(actionListener).show();
                break;
            case R.id.rl_mobile:
                // Started for a result, so that onActivityResult can read the new number back.
                startActivityForResult(new Intent(mContext, UpdateMobileActivity.class), IntentUtils.UPDATEMODEL);
                break;
            case R.id.rl_wx:
                IntentUtils.startWxqrcodeActivity(mContext);
                break;
            case R.id.rl_pending:
                IntentUtils.startPendingActivity(mContext);
                break;
            case R.id.rl_contacts:
                IntentUtils.startContactsActivity(mContext);
                break;
            case R.id.rl_passwrod:
                IntentUtils.startUpdatePasswordActivity(mContext);
                break;
            case R.id.txt_exit:
                // Logging out closes every activity held by the page manager first, then opens the
                // login screen.
                ActivityPageManager.getInstance().finishAllActivity();
                IntentUtils.startLoginActivity(mContext);
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case PHOTO_REQUEST_TAKEPHOTO://拍照

                if (Activity.RESULT_OK == resultCode) {
                    // The camera wrote into tempFile, so that file becomes the upload file.
                    file = tempFile;
                    MyDialog.show(mContext);
                    request(1);
                }
                break;
            case PHOTO_REQUEST_GALLERY://图片
                // Only the presence of data is checked; the content URI is resolved to a file path
                // before the upload.
                if (data != null) {
                    file = new File(FileUtils.getRealFilePath(mContext,data.getData()));
                    MyDialog.show(mContext);
                    request(1);
                }
                break;
            // Mobile update result: when the result code equals IntentUtils.UPDATEMODEL, the new
            // number is taken from the "moblie" extra.
            case 1002:
                if(resultCode==IntentUtils.UPDATEMODEL){
                    txtMobile.setText(data.getStringExtra("moblie"));
                }
                break;
            default:
                break;
        }
    }

}
