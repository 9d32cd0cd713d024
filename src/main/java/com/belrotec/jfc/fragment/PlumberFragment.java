/*
 * Shows a room's meter readings and bill month, lets the user unlock them for editing with photos,
 * and uploads the edited set. The readings start non-focusable. The img_hydropower branch of
 * onClick makes them editable, shows the photo grid and txt_hydropower, and clicking
 * txt_hydropower runs submitMeter. submitMeter copies the fields into the *Value fields and
 * imageFiles before request(3), and doRequest sends those shared fields through
 * httpHelper.uploadHydropower. HttpCallback locks the fields again once the server answers with
 * code 200. Photos enter imagePaths through onActivityResult, and imagePaths plus the camera path
 * survive recreation through the saved-state bundle.
 */
package com.belrotec.jfc.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.TimePickerView;
import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.R;
import com.belrotec.jfc.adapter.PhotoGridAdapter;
import com.belrotec.jfc.adapter.PhotoListAdapter;
import com.belrotec.jfc.adapter.ReadOnlyPhotoAdapter;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.utils.StringUtils;
import com.belrotec.jfc.utils.UriUtils;
import com.belrotec.jfc.widget.LoadingDialog;
import com.belrotec.jfc.widget.MyGridView;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.LogUtils;
import com.sd.core.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class PlumberFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Lets the host learn when any of the five reading fields is touched. onTouch calls it without
	 * a null check, so setTouchListener must run before those fields can be touched.
	 */
	public interface TouchListener {

		void onEditTouched();
	}

	/**
	 * Matched against requestCode in onActivityResult. A camera result adds tempImagePath, and a
	 * gallery result adds the path resolved from the returned Uri.
	 */
	private static final int REQUEST_CAMERA = 1;

	private static final int REQUEST_GALLERY = 2;

	Context context;

	EditText etPowerTotal;

	EditText etPowerValley;

	EditText etPowerPeak;

	EditText etPowerLevel;

	EditText etMeter;

	EditText etBillMonth;

	ImageView imgHydropower;

	TextView txtHydropower;

	MyGridView gvImages;

	PhotoGridAdapter imageAdapter;

	/**
	 * Must be non-empty before the img_hydropower branch of onClick will unlock editing. It is
	 * also sent as the first argument of the upload.
	 */
	String roomInfo;

	/**
	 * This field and the other readings below are filled by submitMeter and read by doRequest, so
	 * the upload sends whatever the last submit captured.
	 */
	String powerTotalValue;

	String powerValleyValue;

	String powerPeakValue;

	String powerLevelValue;

	String meterValue;

	String billMonthValue;

	// 图片
	List<File> imageFiles = new ArrayList<File>();

	// 拍照图片保存路径
	String tempImagePath = getCameraDirectory() + createImageFileName();

	// 图片集合
	List<String> imagePaths = new ArrayList<String>();

	// 时间选择器
	TimePickerView timePicker;

	TouchListener touchListener;

	public void setTouchListener(TouchListener listener) {
		this.touchListener = listener;
	}

	/**
	 * 设置房间信息
	 * 
	 * @param roomInfo
	 */
	public void setRoomInfo(String roomInfo) {
		this.roomInfo = roomInfo;
	}

	/**
	 * 创建照片名称
	 * 
	 * @return
	 */
	private String createImageFileName() {
		// Produces the literal IMG, an underscore, eight date digits, an underscore and six time
		// digits, followed by .jpg. It runs once, from the tempImagePath initializer, so every
		// camera result in one fragment instance reuses the same name unless a saved one is
		// restored.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.a, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// context is the host activity and is reused by every toast, dialog and adapter below, so
		// it is set before anything else.
		context = getActivity();

		gvImages = (MyGridView) view.findViewById(R.id.gv_img);
		etPowerTotal = (EditText) view.findViewById(R.id.et_powertotal);
		etPowerValley = (EditText) view.findViewById(R.id.et_powervalley);
		etPowerPeak = (EditText) view.findViewById(R.id.et_powerpeak);
		etPowerLevel = (EditText) view.findViewById(R.id.et_powerlevel);
		etMeter = (EditText) view.findViewById(R.id.et_meter);
		etBillMonth = (EditText) view.findViewById(R.id.et_billmonth);
		imgHydropower = (ImageView) view.findViewById(R.id.img_hydropower);
		txtHydropower = (TextView) view.findViewById(R.id.txt_hydropower);

		imgHydropower.setOnClickListener(this);
		txtHydropower.setOnClickListener(this);
		// The five readings start non-focusable, so they display values but cannot be typed into
		// until the img_hydropower branch of onClick unlocks them. etBillMonth is left as it is
		// here.
		etPowerTotal.setFocusable(false);
		etPowerValley.setFocusable(false);
		etPowerPeak.setFocusable(false);
		etPowerLevel.setFocusable(false);
		etMeter.setFocusable(false);

		timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH);
		// 设置选择器的时间范围
		Calendar date = Calendar.getInstance();
		// If the current year is N, the picker offers N - 5 through N + 5, and it opens on the
		// current date.
		timePicker.setRange(date.get(Calendar.YEAR) - 5, date.get(Calendar.YEAR) + 5);
		// 设置当前时间
		timePicker.setTime(new Date());
		timePicker.a(false);
		timePicker.b(true);
		// 时间选择后回调
		timePicker.setOnTimeSelectListener(new TimeSelectListener(this));
		LogUtils.d("水电工", AppContext.getInstance().getLoginModel().getResult().getIsplumber());
		// A view holds only one click listener. Any isplumber value other than "1", including
		// null, therefore replaces the listener set on imgHydropower above with
		// HydropowerClickListener, while "1" keeps this fragment's onClick.
		if (!"1".equals(AppContext.getInstance().getLoginModel().getResult().getIsplumber())) {
			imgHydropower.setOnClickListener(new HydropowerClickListener(this));
		}
		etPowerTotal.setOnTouchListener(this);
		etPowerValley.setOnTouchListener(this);
		etPowerPeak.setOnTouchListener(this);
		etPowerLevel.setOnTouchListener(this);
		etMeter.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every touch on a reading field notifies the host and then moves focus to etPowerValley,
		// whichever field was touched. Returning false lets the EditText handle the touch as
		// usual.
		touchListener.onEditTouched();
		etPowerValley.requestFocus();
		return false;
	}

	public void fillMeterValues(String powerTotal, String powerValley, String powerPeak, String poweLevel, String meter,
			String billMonth) {
		// Each reading follows the same rule. Null or empty shows "0"; otherwise everything from
		// the first dot on is cut off, so "123.45" shows "123" and "123" shows unchanged. A value
		// starting with a dot, such as ".5", becomes empty.
		if (TextUtils.isEmpty(powerTotal)) {
			etPowerTotal.setText("0");
		} else {
			if (powerTotal.indexOf(".") == -1) {
				etPowerTotal.setText(powerTotal.substring(0, powerTotal.length()));
			} else {
				etPowerTotal.setText(powerTotal.substring(0, powerTotal.indexOf(".")));
			}
		}

		if (TextUtils.isEmpty(powerValley)) {
			etPowerValley.setText("0");
		} else {
			if (powerValley.indexOf(".") == -1) {
				etPowerValley.setText(powerValley.substring(0, powerValley.length()));
			} else {
				etPowerValley.setText(powerValley.substring(0, powerValley.indexOf(".")));
			}
		}

		if (TextUtils.isEmpty(powerPeak)) {
			etPowerPeak.setText("0");
		} else {
			if (powerPeak.indexOf(".") == -1) {
				etPowerPeak.setText(powerPeak.substring(0, powerPeak.length()));
			} else {
				etPowerPeak.setText(powerPeak.substring(0, powerPeak.indexOf(".")));
			}
		}

		if (TextUtils.isEmpty(poweLevel)) {
			etPowerLevel.setText("0");
		} else {
			if (poweLevel.indexOf(".") == -1) {
				etPowerLevel.setText(poweLevel.substring(0, poweLevel.length()));
			} else {
				etPowerLevel.setText(poweLevel.substring(0, poweLevel.indexOf(".")));
			}
		}

		if (TextUtils.isEmpty(meter)) {
			etMeter.setText("0");
		} else {
			if (meter.indexOf(".") == -1) {
				etMeter.setText(meter.substring(0, meter.length()));
			} else {
				etMeter.setText(meter.substring(0, meter.indexOf(".")));
			}
		}

		// Without a bill month, the field shows the current month as a four-digit year, a dash and
		// a two-digit month, formatted in the default locale.
		if (billMonth == null || billMonth.isEmpty()) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			etBillMonth.setText(sdf.format(new Date()));
		} else {
			etBillMonth.setText(billMonth);
		}
	}

	/**
	 * 显示房间图片
	 * 
	 * @param showImgList
	 */
	public void showImages(List<String> showImgList) {
		// A null or empty list leaves the grid and its click handler as they were.
		if (showImgList == null || showImgList.size() == 0) {
			return;
		}
		// PhotoListAdapter and ImageItemClickListener both receive the same list object.
		PhotoListAdapter adapter = new PhotoListAdapter(context, showImgList);
		gvImages.setAdapter(adapter);
		gvImages.setOnItemClickListener(new ImageItemClickListener(this, showImgList));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_hydropower: {
				// Editing stays locked, and only a toast shows, until setRoomInfo has supplied a
				// non-empty value.
				if (StringUtils.isEmpty(roomInfo)) {
					ToastUtils.show(context, "未获取到房间数据");
					return;
				}

				txtHydropower.setVisibility(View.VISIBLE);
				imgHydropower.setVisibility(View.GONE);
				// Each field is unlocked and asked for focus in turn. Because every requestFocus
				// moves focus, etMeter, the last one, ends up focused. The findFocus results are
				// not used.
				etPowerTotal.setFocusable(true);
				etPowerTotal.setFocusableInTouchMode(true);
				etPowerTotal.requestFocus();
				etPowerTotal.findFocus();
				etPowerValley.setFocusable(true);
				etPowerValley.setFocusableInTouchMode(true);
				etPowerValley.requestFocus();
				etPowerValley.findFocus();
				etPowerPeak.setFocusable(true);
				etPowerPeak.setFocusableInTouchMode(true);
				etPowerPeak.requestFocus();
				etPowerPeak.findFocus();
				etPowerLevel.setFocusable(true);
				etPowerLevel.setFocusableInTouchMode(true);
				etPowerLevel.requestFocus();
				etPowerLevel.findFocus();
				etMeter.setFocusable(true);
				etMeter.setFocusableInTouchMode(true);
				etMeter.requestFocus();
				etMeter.findFocus();
				// The bill month becomes clickable only in edit mode, and a successful upload
				// removes this listener again.
				etBillMonth.setOnClickListener(new BillMonthClickListener(this));
				// 显示图片
				gvImages.setVisibility(View.VISIBLE);
				// imageAdapter is created only here, and getImageFiles and onActivityResult use it
				// without a null check. This branch therefore has to run before a photo result
				// arrives or a submit collects files.
				imageAdapter = new PhotoGridAdapter(context, imagePaths);
				gvImages.setAdapter(imageAdapter);
				gvImages.setOnItemClickListener(new GridItemClickListener(this));
				break;
			}
			case R.id.txt_hydropower: {
				submitMeter();
				break;
			}
		}
	}

	/**
	 * 提交水电表信息
	 */
	void submitMeter() {
		// An empty reading is sent as "0" and also written back to its field, so the screen
		// matches what is uploaded.
		powerTotalValue = etPowerTotal.getText().toString();
		if (StringUtils.isEmpty(powerTotalValue)) {
			powerTotalValue = "0";
			etPowerTotal.setText(powerTotalValue);
		}

		powerValleyValue = etPowerValley.getText().toString();
		if (StringUtils.isEmpty(powerValleyValue)) {
			powerValleyValue = "0";
			etPowerValley.setText(powerValleyValue);
		}

		powerPeakValue = etPowerPeak.getText().toString();
		if (StringUtils.isEmpty(powerPeakValue)) {
			powerPeakValue = "0";
			etPowerPeak.setText(powerPeakValue);
		}

		powerLevelValue = etPowerLevel.getText().toString();
		if (StringUtils.isEmpty(powerLevelValue)) {
			powerLevelValue = "0";
			etPowerLevel.setText(powerLevelValue);
		}

		meterValue = etMeter.getText().toString();
		if (StringUtils.isEmpty(meterValue)) {
			meterValue = "0";
			etMeter.setText(meterValue);
		}

		// getImageFiles also replaces imagePaths with the adapter's list, so the files sent follow
		// the adapter's current paths.
		imageFiles = getImageFiles();
		billMonthValue = etBillMonth.getText().toString();
		// An empty month only shows a toast. Otherwise the upload needs at least one image or one
		// reading that is not the string "0". All five at "0" with no photos asks for data, while
		// "0.0" counts as filled because the comparison is textual.
		if (StringUtils.isEmpty(billMonthValue)) {
			ToastUtils.show(context, "月份不能为空");
		} else if ((imageFiles != null && imageFiles.size() > 0) || !"0".equals(powerTotalValue)
				|| !"0".equals(powerValleyValue) || !"0".equals(powerPeakValue) || !"0".equals(powerLevelValue)
				|| !"0".equals(meterValue)) {
			LoadingDialog.show(context);
			// doRequest below ignores the code it receives, so 3 selects nothing within this
			// class.
			request(3);
		} else {
			ToastUtils.show(context, "请填写表数据或图片");
		}
	}

	@Override
	public Object doRequest(int requestCode) throws HttpException {
		// The result arrives through HttpCallback, so the null return carries nothing and
		// onRequestResult has nothing to handle.
		httpHelper.uploadHydropower(roomInfo, powerTotalValue, powerValleyValue, powerPeakValue, powerLevelValue,
				meterValue, billMonthValue, imageFiles, new HttpCallback());
		return null;
	}

	@Override
	public void onRequestResult(int requestCode, Object modelObj) {

	}

	/**
	 * This is a non-static inner class, so it reaches the fragment's views, context and httpHelper
	 * directly.
	 */
	class HttpCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int id) {
			// 加载框消失
			LoadingDialog.dismiss();
			// A transport failure only closes the dialog and shows a toast. The fields stay
			// editable, so the user can submit again.
			ToastUtils.show(context, "操作失败");
		}

		@Override
		public void onResponse(String body, int id) {
			try {
				// 加载框消失
				LoadingDialog.dismiss();
				// The edit icon returns on every response, before the body is parsed. After a
				// non-200 reply the fields therefore stay editable while the submit text is
				// hidden.
				txtHydropower.setVisibility(View.GONE);
				imgHydropower.setVisibility(View.VISIBLE);

				// 解析数据
				BaseModel baseModel = httpHelper.parseJson(body, BaseModel.class);
				// 请求失败
				if (baseModel.getCode() != 200) {
					// Any code other than 200 shows the server's message. An exception while
					// parsing or reading the model ends in the catch below.
					ToastUtils.show(context, baseModel.getMsg());
				} else {
					ToastUtils.show(context, "水电表修改成功");
					// Success locks the readings and the month again and swaps the grid to
					// ReadOnlyPhotoAdapter over the same imagePaths.
					etPowerTotal.setFocusable(false);
					etPowerValley.setFocusable(false);
					etPowerPeak.setFocusable(false);
					etPowerLevel.setFocusable(false);
					etMeter.setFocusable(false);
					etBillMonth.setOnClickListener(null);
					// 显示图片
					ReadOnlyPhotoAdapter adapter = new ReadOnlyPhotoAdapter(context, imagePaths);
					gvImages.setAdapter(adapter);
					// Inside HttpCallback, this refers to the callback instance rather than the
					// fragment.
					gvImages.setOnItemClickListener(new ResultItemClickListener(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.show(context, "操作失败");
			}
		}
	}

	private ActionSheet.ActionSheetListener actionSheetListener = new PhotoActionSheetListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case REQUEST_CAMERA: {
				// The camera wrote to tempImagePath, so only RESULT_OK adds it, and a cancelled
				// capture adds nothing.
				if (Activity.RESULT_OK == resultCode) {
					imagePaths.add(tempImagePath);
					imageAdapter.notifyDataSetChanged();
				}
				break;
			}
			case REQUEST_GALLERY: {
				// Any result carrying data is taken, whatever resultCode says. If the Uri cannot
				// be resolved, the error is printed and nothing is added, but the grid is still
				// refreshed.
				if (data != null) {
					try {
						imagePaths.add(UriUtils.getPath(context, data.getData()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					imageAdapter.notifyDataSetChanged();
				}
				break;
			}
			// Request code 1003 replaces the whole image list with the "imgList" extra. A viewer
			// closed with no data leaves the list as it is.
			case 1003: {
				if (data == null) {
					break;
				}
				// The cast is unchecked, and a missing or empty extra leaves the list empty.
				List<String> tempFiles = (List<String>) data.getSerializableExtra("imgList");
				imagePaths.clear();
				if (tempFiles != null && tempFiles.size() > 0) {
					imagePaths.addAll(tempFiles);
				}
				imageAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The list and the pending camera path are saved, so a capture that finishes after the
		// fragment is recreated still adds the right file.
		outState.putSerializable("fileList", (Serializable) imagePaths);
		outState.putSerializable("tempFile", tempImagePath);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			tempImagePath = (String) savedInstanceState.get("tempFile");
			// Restoring swaps in a new list object. imageAdapter is built later in onClick, so it
			// picks up the restored list.
			imagePaths = (ArrayList<String>) savedInstanceState.get("fileList");
		}
	}

	/**
	 * 获取相机所存放文件的目录路径：外部存储目录 + "/DCIM/"
	 * 
	 * @return
	 */
	private String getCameraDirectory() {
		File extStorage = Environment.getExternalStorageDirectory();
		return extStorage + "/DCIM/";
	}

	/**
	 * 得到图片文件
	 * 
	 * @return
	 */
	public List<File> getImageFiles() {
		List<File> afterSelectFile;
		// 现有图片为空
		if (imagePaths == null) {
			afterSelectFile = new ArrayList<File>();
		} else {
			afterSelectFile = new ArrayList<File>();
			imagePaths = imageAdapter.getImagePaths();
			for (int i = 0; i < imagePaths.size(); i++) {
				File file = new File(imagePaths.get(i));
				afterSelectFile.add(file);
			}
		}
		return afterSelectFile;
	}
}
