/*
 * Serves as the main screen, with a three-entry bottom bar. Entries 0 and 2 swap between two
 * fragments inside R.id.content, and entry 1 opens a separate activity. onCreate recovers any
 * tagged fragments that survived recreation and then selects the entry given by the "type" intent
 * extra. Every bar click goes through setChioceItem, which restyles the bar and hides, adds or
 * shows fragments in one transaction. The back key is routed to a double-press exit that uses the
 * isExit flag and a delayed Handler message.
 */
package com.belrotec.jfc.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrotec.jfc.R;
import com.belrotec.jfc.fragment.HomeFragment;
import com.belrotec.jfc.fragment.MeFragment;
import com.belrotec.jfc.utils.IntentUtils;
import com.sd.core.common.ActivityPageManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends FragmentActivity implements View.OnClickListener {

	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.LeftDrawerSample.contentText";
	private String mContentText;

	/**
	 * Bar entries; onClick maps home_1, home_2 and home_3 to indexes 0, 1 and 2 of setChioceItem.
	 */
	private LinearLayout ll_home_1, ll_home_2, ll_home_3;
	private ImageView img_home_1, img_home_2, img_home_3;
	private TextView txt_home_1, txt_home_2, txt_home_3;


	private Context context;//上下文
	/**
	 * True only during the 2000 ms after a first back press; mHandler resets it.
	 */
	private boolean isExit = false;//退出状态判断
	/*FragmentManager布局管理*/
	FragmentManager fManager;

	/*Fragment*/
	private HomeFragment fg1;
	private MeFragment fg3;


	/**
	 * 退出延时Handler
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// This runs when the delayed message from exit() arrives, so a later back press starts
			// the toast-and-wait cycle again.
			isExit = false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		context = this;
		// Registers with ActivityPageManager, whose exit(context) is what a second back press
		// calls.
		ActivityPageManager.getInstance().addActivity(this);

		fManager = getSupportFragmentManager();
		// Tabs restored after the screen is recreated are taken back, so they are not added twice.
		fg1 = (HomeFragment) fManager.findFragmentByTag("fg1");
		fg3 = (MeFragment) fManager.findFragmentByTag("fg3");
		initView();
		// 根据传入的type选择初始页面
		try {
			// A missing extra gives 0 (home tab); 1 opens the administration activity instead of a
			// tab; 2 selects the "me" tab.
			int type = getIntent().getIntExtra("type", 0);
			setChioceItem(type);

		} catch (Exception e) {
			// The exception is only printed, so onCreate still finishes even if selecting the
			// first page throws.
			e.printStackTrace();
		}

	}

	/**
	 * 初始化控件
	 */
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
	 * 退出操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled by exit() and super is skipped, so a single press does not run the
		// default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * 退出操作方法
	 */
	public void exit() {
		// Example: the first press sets isExit, shows the toast and schedules a reset in 2000 ms.
		// A second press within that time reaches the else branch and exits the app; a press after
		// the reset only repeats the toast.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.common_exit),
					Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			ActivityPageManager.getInstance().exit(context);
		}
	}

	/**
	 * 选择页面
	 *
	 * @param index
	 */
	public void setChioceItem(int index) {
		// Index 1 leaves the bar styling and the fragments untouched, so the current tab stays
		// shown under the new activity.
		if (index == 1) {
			IntentUtils.startAdministrateActivity(context);
		}else{
			FragmentTransaction transaction = fManager.beginTransaction();
			// All three entries are first reset to their unselected icon and colour; the matching
			// case below then restyles only the chosen one.
			img_home_1.setImageResource(R.mipmap.shouye_02);
			img_home_2.setImageResource(R.mipmap.guanli_02);
			img_home_3.setImageResource(R.mipmap.gerenzhongxin_02);

			txt_home_1.setTextColor(context.getResources().getColor(R.color.bottom_txt_color1));
			txt_home_2.setTextColor(context.getResources().getColor(R.color.bottom_txt_color1));
			txt_home_3.setTextColor(context.getResources().getColor(R.color.bottom_txt_color1));
			clearChioce();
			// Both fragments are hidden before the chosen one is shown, so at most one tab is
			// visible after commit.
			hideFragments(transaction);
			switch (index) {
				case 0:
					img_home_1.setImageResource(R.mipmap.shouye);
					txt_home_1.setTextColor(context.getResources().getColor(
							R.color.bottom_txt_color));
					// The fragment is created lazily on first selection and added with the tag
					// that onCreate looks up after recreation; later selections only show it.
					if (fg1 == null) {
						fg1 = new HomeFragment();
						transaction.add(R.id.content, fg1, "fg1");
					} else {
						transaction.show(fg1);
					}
					break;

				case 2:
					img_home_3.setImageResource(R.mipmap.gerenzhongxin);
					txt_home_3.setTextColor(context.getResources().getColor(
							R.color.bottom_txt_color));
					if (fg3 == null) {
						fg3 = new MeFragment();
						transaction.add(R.id.content, fg3, "fg3");
					} else {
						transaction.show(fg3);
					}
					break;
				// Any other index leaves the bar unselected and both fragments hidden, so no tab
				// content is visible.
				default:
					break;
			}
			transaction.commit();
		}
	}


	public void clearChioce() {
	}

	/**
	 * 隐藏Fragment
	 *
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// A tab that was never opened has no fragment yet, hence the null checks.
		if (fg1 != null) {
			transaction.hide(fg1);
		}
		if (fg3 != null) {
			transaction.hide(fg3);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_1:
				setChioceItem(0);    // 第一个tab页
				break;
			case R.id.home_2:
				setChioceItem(1);    // 第二个tab页
				break;
			case R.id.home_3:
				setChioceItem(2);    // 第三个tab页
				break;
			default:
				break;
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The Calligraphy wrapper lets its custom-font handling apply to views inflated by this
		// activity.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

}
