/*
 * Full-screen viewer for a contract's photos. initView takes the photo list from the "img" extra
 * and the start index from "position", builds a pager adapter that creates one image view per page
 * and removes it when the page is dropped, then attaches the circle indicator. The back button
 * finishes the screen.
 */
package com.belrotec.jfc.activity.selectImg;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.activity.BaseActivity;
import com.belrotec.jfc.model.ContractModel;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import butterknife.ButterKnife;
import me.relex.circleindicator.CircleIndicator;

/**
 * 合同相册大图，左右滑动浏览
 */
public class ViewPagerActivity extends BaseActivity implements View.OnClickListener {
    View app_title;
    Button btn_back;
    TextView txt_title;
    ImageView img_done;
    Button btn_done;
    CircleIndicator indicator;
    MultiTouchViewPager viewPager;

    List<ContractModel.ResultBean.ImglistBean> imgList;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_viewpager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        txt_title.setText("合同相册");
        btn_back.setOnClickListener(this);

        // The extra has to hold a serializable list of ImglistBean; getCount reads its size, so
        // the caller must supply it.
        imgList = (List<ContractModel.ResultBean.ImglistBean>) getIntent().getSerializableExtra("img");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView img = new SimpleDraweeView(mContext);
                // FIT_CENTER scales each photo to fit the page while keeping its aspect ratio.
                img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                img.setImageURI(Uri.parse(imgList.get(position).getImgpath()));
                container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Without a "position" extra the first photo is shown; the indicator is attached after the
        // adapter and the start page are set.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        indicator.setViewPager(viewPager);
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
