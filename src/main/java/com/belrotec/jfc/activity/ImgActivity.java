/*
 * Shows a contract's images in a grid, and tapping an image opens the pager at that position.
 */
package com.belrotec.jfc.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.ContractImgAdapter;
import com.belrotec.jfc.model.ContractModel;
import com.belrotec.jfc.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ImgActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
	Button btnBack;
	TextView txtTitle;
	GridView gvImg;
	List<ContractModel.ResultBean.ImglistBean> imgList;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_img;
	}

	@Override
	protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
		btnBack = (Button) findViewById(R.id.btn_back);
		txtTitle = (TextView) findViewById(R.id.txt_title);

		//设置标题
		txtTitle.setText("合同相册");
		//返回
		btnBack.setOnClickListener(this);

		gvImg = (GridView) findViewById(R.id.gv_img);
		// The list arrives as a serialized ArrayList under the "img" extra and is used for both
		// the grid and the pager.
		imgList= (ArrayList<ContractModel.ResultBean.ImglistBean>) getIntent().getSerializableExtra("img");
		gvImg.setAdapter(new ContractImgAdapter(mContext, imgList));
		gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole list is passed along with the tapped position so the pager can scroll
				// among all images.
				IntentUtils.startViewPagerActivity(mContext,imgList,position);
			}
		});
	}

	@Override
	protected void onInitStatusBar() {

	}

	@Override
	public boolean onIntercept(int requestCode, Object result) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
