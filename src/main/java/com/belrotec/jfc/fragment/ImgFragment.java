/*
 * Lets the user collect picture files in a grid, either by taking a photo into a new timestamped
 * file on external storage or by picking one from the gallery. A tap on the grid's last cell opens
 * an action sheet. Its choice starts the camera or the gallery for a result, and onActivityResult
 * appends the resulting file to fileList and refreshes the adapter built over that list. Callers
 * read the files through getFiles and can lock the grid with setMyOnItemClickListener, both of
 * which need the view to have been created.
 */
package com.belrotec.jfc.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baoyz.actionsheet.ActionSheet;
import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.ImgAdapter;
import com.belrotec.jfc.utils.FileUtils;
import com.belrotec.jfc.widget.MyGridView;
import com.sd.core.utils.NToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImgFragment extends Fragment  {
    MyGridView gvImg;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Target for the next camera shot; it gets a fresh name before each capture and is added to
     * the list only when the camera returns OK.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    ImgAdapter imgAdapter;
    /**
     * Passed to the adapter in onCreateView, and the adapter is notified after each append.
     */
    List<File> fileList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.fragment_img, null);
        // Set here, so the click handlers and the sheet listener that use it work only once the
        // view exists.
        mContext=getActivity();
        gvImg = (MyGridView) inflate.findViewById(R.id.gv_img);
        imgAdapter = new ImgAdapter(mContext,fileList);
        gvImg.setAdapter(imgAdapter);
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 9 is the tenth cell; tapping it shows the nine-picture limit instead of
                // opening the sheet.
                if(position==9){
                    NToast.shortToast(mContext,"最多只能选择9张图片");
                }else if(imgAdapter.getCount()-position==1){
                    // Applies the action sheet style to the activity theme before the sheet is
                    // built.
                    mContext.setTheme(R.style.ActionSheetStyleiOS7);
                    ActionSheet.createBuilder(mContext, getActivity().getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "从手机相册选择")
                            .setCancelableOnTouchOutside(true).setListener(actionListener).show();
                }
            }
        });
        return inflate;
    }

    Context mContext;

    /**
     * 照片文件名
     */
    private String getPhotoFileName() {
        // The quoted IMG is a literal prefix, followed by the date and the time to the second, so
        // two shots within one second get the same name.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".jpg";
    }

    ActionSheet.ActionSheetListener actionListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {

            // The index follows the order of the other button titles: 0 is the camera and 1 is the
            // gallery.
            switch (index) {

                case 0:
                    try {
                        // A new name per capture keeps earlier shots in the list from being
                        // overwritten, apart from shots taken within the same second.
                        tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
                        // 启动摄像头
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 设置自定义的文件名
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        // The camera writes the image into tempFile through EXTRA_OUTPUT, so
                        // onActivityResult uses the file rather than the returned intent.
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
    /**
     * 得到所有添加的照片
     */
    public List<File> getFiles(){
        if(fileList==null){
            fileList=new ArrayList<>();
        }
        // Returns the adapter's list, so imgAdapter must already exist, which means onCreateView
        // must have run.
        return imgAdapter.getFileList();
    }
    /**
     * 控制可点击
     */
    public void setMyOnItemClickListener() {
        // Replaces the grid's click handling so that every tap only shows a no-permission toast.
        // It does nothing before the view exists, and a recreated view gets the normal handler
        // back from onCreateView.
        if (gvImg != null) {
            gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    NToast.shortToast(mContext, "无此权限");

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case PHOTO_REQUEST_TAKEPHOTO://拍照

                // A cancelled shot adds nothing.
                if (Activity.RESULT_OK == resultCode) {

                    fileList.add(tempFile);
                    imgAdapter.notifyDataSetChanged();

                }
                break;
            case PHOTO_REQUEST_GALLERY://图片
                // This branch checks only that data came back. If the path cannot be resolved, the
                // exception is logged and nothing is added, but the grid is still refreshed.
                if (data != null) {
                    try {
                        fileList.add(new File(FileUtils.getRealFilePath(mContext,data.getData())));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imgAdapter.notifyDataSetChanged();

                }
                break;
            default:
                break;
        }
    }

}
