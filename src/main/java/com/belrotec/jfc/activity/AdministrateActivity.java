/*
 * Customer-management host screen with three bottom tabs: customers, contracts and housing, each a
 * fragment placed in R.id.content. setChioceItem resets every tab's icon and text colour and hides
 * each existing fragment. Then, in the same transaction, it highlights the chosen tab and either
 * adds that tab's fragment under tag fg1, fg2 or fg3 or shows the one already present. The
 * starting tab comes from the intent extra "type", and tab clicks call the same method.
 */
package com.belrotec.jfc.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.fragment.ContractFragment;
import com.belrotec.jfc.fragment.CustomerFragment;
import com.belrotec.jfc.fragment.HousingResourcesFragment;
import com.sd.core.common.ActivityPageManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 客户管理
 */

public class AdministrateActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Key under which mContentText is written to the saved-state bundle.
     */
    private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.LeftDrawerSample.contentText";

    private LinearLayout ll_home_1;
    private LinearLayout ll_home_2;
    private LinearLayout ll_home_3;
    private ImageView img_home_1;
    private ImageView img_home_2;
    private ImageView img_home_3;
    private TextView txt_home_1;
    private TextView txt_home_2;
    private TextView txt_home_3;
    private Context context;
    private CustomerFragment fg1;
    private ContractFragment fg2;
    private HousingResourcesFragment fg3;
    FragmentManager fManager;
    private String mContentText;
    private boolean isExit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrate);
        context = this;
        // Registers this screen with ActivityPageManager's shared list.
        ActivityPageManager.getInstance().addActivity(this);
        fManager = getSupportFragmentManager();
        // Tabs restored after the screen is recreated are taken back, so they are not added twice.
        fg1 = (CustomerFragment) fManager.findFragmentByTag("fg1");
        fg2 = (ContractFragment) fManager.findFragmentByTag("fg2");
        fg3 = (HousingResourcesFragment) fManager.findFragmentByTag("fg3");

        initView();
        try {
            // Defaults to tab 0 when the extra is absent. Any value other than 0, 1 or 2 leaves
            // every fragment hidden and no tab highlighted.
            final int type = getIntent().getIntExtra("type", 0);
            setChioceItem(type);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    void initView() {
        ll_home_1 = (LinearLayout) findViewById(R.id.home_1);
        ll_home_2 = (LinearLayout) findViewById(R.id.home_2);
        ll_home_3 = (LinearLayout) findViewById(R.id.home_3);
        img_home_1 = (ImageView) findViewById(R.id.img_home_01);
        img_home_2 = (ImageView) findViewById(R.id.img_home_02);
        img_home_3 = (ImageView) findViewById(R.id.img_home_03);
        txt_home_1 = (TextView) findViewById(R.id.txt_home_1);
        txt_home_2 = (TextView) findViewById(R.id.txt_home_2);
        txt_home_3 = (TextView) findViewById(R.id.txt_home_3);
        ll_home_1.setOnClickListener(this);
        ll_home_2.setOnClickListener(this);
        ll_home_3.setOnClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CONTENT_TEXT, mContentText);
    }

    /**
     * Switches to tab 0, 1 or 2. It resets all tabs first, so exactly one tab looks selected after
     * a valid index.
     */
    public void setChioceItem(int index) {
        FragmentTransaction fTransaction = fManager.beginTransaction();
        // 重置选项+隐藏所有Fragment
        img_home_1.setImageResource(R.mipmap.kehu_02);
        img_home_2.setImageResource(R.mipmap.hetong_02);
        img_home_3.setImageResource(R.mipmap.fangyuan_02);
        txt_home_1.setTextColor(context.getResources().getColor(R.color.bottom_txt_color1));
        txt_home_2.setTextColor(context.getResources().getColor(R.color.bottom_txt_color1));
        txt_home_3.setTextColor(context.getResources().getColor(R.color.bottom_txt_color1));
        clearChioce();
        // Hiding runs before the chosen fragment is added or shown, so only that fragment stays
        // visible once the transaction commits.
        hideFragments(fTransaction);
        switch (index) {
            case 0:
                img_home_1.setImageResource(R.mipmap.kehu);
                txt_home_1.setTextColor(context.getResources().getColor(R.color.bottom_txt_color));
                // On the first visit the fragment is created and added under its tag, which is how
                // onCreate finds it again after recreation; later visits only show it.
                if (fg1 == null) {
                    fg1 = new CustomerFragment();
                    fTransaction.add(R.id.content, fg1, "fg1");
                } else {
                    fTransaction.show(fg1);
                }
                break;
            case 1:
                img_home_2.setImageResource(R.mipmap.hetong);
                txt_home_2.setTextColor(getResources().getColor(R.color.bottom_txt_color));
                if (fg2 == null) {
                    fg2 = new ContractFragment();
                    fTransaction.add(R.id.content, fg2, "fg2");
                } else {
                    fTransaction.show(fg2);
                }

                break;
            case 2:
                img_home_3.setImageResource(R.mipmap.fangyuan);
                txt_home_3.setTextColor(context.getResources().getColor(R.color.bottom_txt_color));
                if (fg3 == null) {
                    fg3 = new HousingResourcesFragment();
                    fTransaction.add(R.id.content, fg3, "fg3");
                } else {
                    fTransaction.show(fg3);
                }

                break;
        }
        // Hides, adds and shows all take effect together in this one commit.
        fTransaction.commit();
    }

    public void clearChioce() {

    }

    /**
     * Skips tabs whose fragment has not been created yet.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (fg1 != null) {
            fragmentTransaction.hide(fg1);
        }
        if (fg2 != null) {
            fragmentTransaction.hide(fg2);
        }
        if (fg3 != null) {
            fragmentTransaction.hide(fg3);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_1:
                setChioceItem(0);
                break;
            case R.id.home_2:
                setChioceItem(1);
                break;
            case R.id.home_3:
                setChioceItem(2);
                break;

        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy's CalligraphyContextWrapper, so views inflated
        // in this activity get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
