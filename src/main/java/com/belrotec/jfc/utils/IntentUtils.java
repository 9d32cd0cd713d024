/*
 * Launches the app's screens and checks parsed server responses. Both isFailed overloads call
 * MyDialog.hide() and decide from the BaseModel code whether the caller should stop. They show the
 * server message by toast and, for code 1007, finish all activities and open the login screen.
 * Most start methods build an explicit Intent to one activity, attach extras under fixed string
 * keys and start it. The two that take an Activity use startActivityForResult with CUSTOMER_CODE
 * or UPDATEMODEL, so the result returns to that activity tagged with that code.
 */
package com.belrotec.jfc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belrotec.jfc.activity.AddContractActivity;
import com.belrotec.jfc.activity.AddCustomerActivity;
import com.belrotec.jfc.activity.AddMemoActivity;
import com.belrotec.jfc.activity.AdministrateActivity;
import com.belrotec.jfc.activity.AppFeedbackActivity;
import com.belrotec.jfc.activity.ContactsActivity;
import com.belrotec.jfc.activity.CustomerInfoActivity;
import com.belrotec.jfc.activity.FaultreActivity;
import com.belrotec.jfc.activity.FeedbackActivity;
import com.belrotec.jfc.activity.HomeActivity;
import com.belrotec.jfc.activity.HouseActivity;
import com.belrotec.jfc.activity.ImgActivity;
import com.belrotec.jfc.activity.LoginActivity;
import com.belrotec.jfc.activity.MemoActivity;
import com.belrotec.jfc.activity.NoticeActivity;
import com.belrotec.jfc.activity.PendingActivity;
import com.belrotec.jfc.activity.RoomActivity;
import com.belrotec.jfc.activity.RoomInfoArreaActivity;
import com.belrotec.jfc.activity.RoomInfoLetActivity;
import com.belrotec.jfc.activity.RoominfoActivity;
import com.belrotec.jfc.activity.SettingActivity;
import com.belrotec.jfc.activity.TeamListCustomerActivity;
import com.belrotec.jfc.activity.UpdateMobileActivity;
import com.belrotec.jfc.activity.UpdatePasswordActivity;
import com.belrotec.jfc.activity.VersionActivity;
import com.belrotec.jfc.activity.WXShaerActivity;
import com.belrotec.jfc.activity.WxqrcodeActivity;
import com.belrotec.jfc.activity.search.ContactsSearchActivity;
import com.belrotec.jfc.activity.search.CustomerSearchActivity;
import com.belrotec.jfc.activity.search.HouseSearchActivity;
import com.belrotec.jfc.activity.search.RoomSearchActivity;
import com.belrotec.jfc.activity.select.CustomerActivity;
import com.belrotec.jfc.activity.selectImg.ViewPagerActivity;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.ContractModel;
import com.belrotec.jfc.model.RentRoomInfoModel;
import com.belrotec.jfc.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.utils.NToast;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: IntentUtils
 * @Description: intent 参数传递
 */

public class IntentUtils {

    /**
     * Request code for the customer picker started by startSelectACustomer. The result reaches the
     * caller's onActivityResult carrying this value.
     */
    public static int CUSTOMER_CODE = 1001;

    /**
     * Request code for startUpdateMobileActivity. It differs from CUSTOMER_CODE (1002 vs 1001), so
     * a caller that uses both can tell the results apart.
     */
    public static int UPDATEMODEL = 1002;

    /**
     * Returns true when the caller should stop handling the response. A null object gives true
     * with no toast. Code 200 gives false. Code 1007 toasts the message, finishes all activities
     * through ActivityPageManager, opens login and returns true. Any other code toasts the message
     * and returns true.
     */
    public static boolean isFailed(Context context, Object object) {

        boolean failed = true;

        // Called before any branch, including the null case, so it runs whatever the outcome.
        MyDialog.hide();

        if (object != null) {

            try {
                // If object is not a BaseModel, this cast throws ClassCastException, which is
                // handled by the catch below.
                BaseModel baseModel = (BaseModel) object;
                switch (baseModel.getCode()) {
                    case 200:
                        failed = false;
                        break;
                    case 1007:
                        NToast.shortToast(context, baseModel.getMsg());
                        ActivityPageManager.getInstance().finishAllActivity();
                        // Login is started after finishAllActivity has been called, and the method
                        // still returns true.
                        IntentUtils.startLoginActivity(context);
                        break;
                    default:
                        NToast.shortToast(context, baseModel.getMsg());
                        break;
                }
            } catch (Exception e) {
                // Any exception inside the try block lands here: the failed cast for a
                // non-BaseModel object, or one thrown by the toast or navigation calls.
                // object.toString() is toasted and false is returned, so the caller proceeds as on
                // success.
                NToast.shortToast(context, object.toString());
                failed = false;
            }

        }

        return failed;

    }

    /**
     * Paging variant that works like the two-argument isFailed except for code 1004, whose result
     * depends on page. With page 1, the message is toasted and true is returned. With any other
     * page, for example 2, nothing is shown and false is returned, so the caller keeps handling
     * that later page's response.
     */
    public static boolean isFailed(Context context, Object object, int page) {
        boolean failed = true;

        MyDialog.hide();

        if (object != null) {

            try {
                BaseModel baseModel = (BaseModel) object;
                switch (baseModel.getCode()) {
                    case 200:
                        failed = false;
                        break;
                    case 1004:
                        if (page == 1) {
                            NToast.shortToast(context, baseModel.getMsg());
                        } else {
                            failed = false;
                        }
                        break;
                    case 1007:
                        NToast.shortToast(context, baseModel.getMsg());
                        ActivityPageManager.getInstance().finishAllActivity();
                        IntentUtils.startLoginActivity(context);
                        break;
                    default:
                        NToast.shortToast(context, baseModel.getMsg());
                        break;
                }
            } catch (Exception e) {
                // Same catch-all as the two-argument version: a toast of object.toString() and a
                // false result.
                NToast.shortToast(context, object.toString());
                failed = false;
            }

        }

        return failed;
    }

    public static void startHomeAvtivity(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public static void startAdministrateActivity(Context context) {
        context.startActivity(new Intent(context, AdministrateActivity.class));
    }

    /**
     * type goes in as an int extra and cid as a String extra, so the receiving side must read them
     * with the matching getter types.
     */
    public static void startCustomerInfoActivity(Context context, int type, String cid) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    public static void startAddCustomerActivity(Context context) {
        context.startActivity(new Intent(context, AddCustomerActivity.class));
    }

    /**
     * The parameter order (defaultdid, dname, parkName, defaultpid) differs from the order the
     * extras are put. Each value is stored under a key equal to its parameter name.
     */
    public static void startHouseActivity(Context context, String defaultdid, String dname, String parkName, String defaultpid) {
        Intent intent = new Intent(context, HouseActivity.class);
        intent.putExtra("dname", dname);
        intent.putExtra("defaultdid", defaultdid);
        intent.putExtra("parkName", parkName);
        intent.putExtra("defaultpid", defaultpid);
        context.startActivity(intent);
    }

    public static void startRoomActivity(Context context, String title, String fid) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fid", fid);
        context.startActivity(intent);
    }

    /**
     * type is an int extra, while parkid and defaultdid are String extras.
     */
    public static void startHouseSearchActivity(Context context, int type, String parkid, String defaultdid) {
        Intent intent = new Intent(context, HouseSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("parkid", parkid);
        intent.putExtra("defaultdid", defaultdid);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult exists only on
     * Activity. The result comes back with request code UPDATEMODEL.
     */
    public static void startUpdateMobileActivity(Activity context) {
        context.startActivityForResult(new Intent(context, UpdateMobileActivity.class), UPDATEMODEL);
    }

    public static void startUpdatePasswordActivity(Context context) {
        context.startActivity(new Intent(context, UpdatePasswordActivity.class));
    }

    public static void startPendingActivity(Context context) {
        context.startActivity(new Intent(context, PendingActivity.class));
    }

    public static void startContactsActivity(Context context) {
        context.startActivity(new Intent(context, ContactsActivity.class));
    }

    public static void startWxqrcodeActivity(Context context) {
        context.startActivity(new Intent(context, WxqrcodeActivity.class));
    }

    public static void startAddContractActivity(Context context) {
        context.startActivity(new Intent(context, AddContractActivity.class));
    }

    public static void startFaultreActivity(Context context) {
        context.startActivity(new Intent(context, FaultreActivity.class));
    }

    public static void startFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public static void startNoticeActivity(Context context) {
        context.startActivity(new Intent(context, NoticeActivity.class));
    }

    public static void startMemoActivity(Context context) {
        context.startActivity(new Intent(context, MemoActivity.class));
    }

    /**
     * Also used by both isFailed overloads for code 1007, after the activity stack has been asked
     * to finish.
     */
    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Opens the customer picker for a result. The chosen customer returns to this activity under
     * request code CUSTOMER_CODE.
     */
    public static void startSelectACustomer(Activity context) {
        context.startActivityForResult(new Intent(context, CustomerActivity.class), CUSTOMER_CODE);
    }

    /**
     * Both memberid and realName are passed as String extras.
     */
    public static void startTeamListCustomerActivity(Context context, String memberid, String realName) {
        Intent intent = new Intent(context, TeamListCustomerActivity.class);
        intent.putExtra("memberid", memberid);
        intent.putExtra("realName", realName);
        context.startActivity(intent);
    }

    public static void startAddMemoActivity(Context context) {
        Intent intent = new Intent(context, AddMemoActivity.class);
        context.startActivity(intent);
    }

    public static void startContactsSearchActivity(Context context) {
        context.startActivity(new Intent(context, ContactsSearchActivity.class));
    }

    /**
     * The cast to Serializable succeeds only when the runtime list implements it, for example an
     * ArrayList. Any other list type throws ClassCastException here.
     */
    public static void startImgActivity(Context context, List<ContractModel.ResultBean.ImglistBean> img) {
        Intent intent = new Intent(context, ImgActivity.class);
        intent.putExtra("img", (Serializable) img);
        context.startActivity(intent);
    }

    /**
     * Same list extra and cast requirement as startImgActivity, plus position as an int extra.
     */
    public static void startViewPagerActivity(Context context, List<ContractModel.ResultBean.ImglistBean> img, int position) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putExtra("img", (Serializable) img);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void startCustomerSearchActivity(Context context) {
        context.startActivity(new Intent(context, CustomerSearchActivity.class));
    }

    public static void startRoomSearchActivity(Context context, String defaultpid) {
        Intent intent = new Intent(context, RoomSearchActivity.class);
        intent.putExtra("defaultpid", defaultpid);
        context.startActivity(intent);
    }

    /**
     * Opens the system app-details settings page through ACTION_APPLICATION_DETAILS_SETTINGS with
     * a package: URI. The package name is written into the URI and is not read from the context.
     */
    public static void startApplicationSettings(Activity content) {
        Uri packageURI = Uri.parse("package:com.belrotec.jfc");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        content.startActivity(intent);
    }

    /**
     * 房源详情
     *
     * @param context
     * @param type
     * @param rid
     */
    public static void startRoomInfo(Context context, String type, String rid) {
        // The target screen is chosen by type: "1" goes to RoomInfoLetActivity, "2" to
        // RoominfoActivity and "3" to RoomInfoArreaActivity. Any other string leaves the intent
        // without a component. A null type throws NullPointerException at the switch, because
        // switching on a String calls its hashCode. rid is attached in every case.
        Intent intent = new Intent();
        switch (type) {
            case "1":
                intent.setClass(context, RoomInfoLetActivity.class);
                break;
            case "2":
                intent.setClass(context, RoominfoActivity.class);
                break;
            case "3":
                intent.setClass(context, RoomInfoArreaActivity.class);
                break;
        }
        intent.putExtra("rid", rid);
        context.startActivity(intent);
    }

    public static void startSetUpActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void actionDial(Context context, String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself. For
        // example, tel "123" becomes the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // NEW_TASK lets a non-Activity context, such as an application or service context, start
        // the dialer. setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startVersionActivity(Context context) {
        context.startActivity(new Intent(context, VersionActivity.class));
    }

    public static void startAppFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, AppFeedbackActivity.class));
    }

    public static void startWXShaer(Context context, RentRoomInfoModel rentRoomInfoModel) {
        Intent intent = new Intent(context, WXShaerActivity.class);
        // The whole model is passed as one extra under the key rentRoomInfoModel.
        intent.putExtra("rentRoomInfoModel", rentRoomInfoModel);
        context.startActivity(intent);
    }
}
