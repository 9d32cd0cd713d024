/*
 * Builds the app's server requests for parks, houses, floors, rooms, listings, clients, contracts,
 * memos, feedback, notices and account settings, and turns each JSON reply into a model object.
 * Each public method that returns a model follows one path: it gets an endpoint from getURL, fills
 * a RequestParams with call-specific fields, and hands off to a package-private partner. The
 * partner runs get or post on httpManager, which returns the reply string directly, and maps that
 * string with jsonToBean. Three upload methods return nothing and give the request plus a
 * StringCallback to syncHttpManager instead. Calls that send credentials read the user model
 * captured when the instance is built, and most paged calls read the shared static page size.
 */
package com.belrotec.jfc.action;

import android.content.Context;
import android.net.Uri;

import com.belrotec.jfc.AppContext;
import com.belrotec.jfc.model.AreaListModel;
import com.belrotec.jfc.model.BaseModel;
import com.belrotec.jfc.model.ContactsModel;
import com.belrotec.jfc.model.ContractModel;
import com.belrotec.jfc.model.CustomerInfoModel;
import com.belrotec.jfc.model.CustomerModel;
import com.belrotec.jfc.model.DivisionModel;
import com.belrotec.jfc.model.FaultreModel;
import com.belrotec.jfc.model.FeedbackModel;
import com.belrotec.jfc.model.FloorModel;
import com.belrotec.jfc.model.HouseModel;
import com.belrotec.jfc.model.HouseRoomListModel;
import com.belrotec.jfc.model.IndustrylistModel;
import com.belrotec.jfc.model.ListingslistModel;
import com.belrotec.jfc.model.MyTeamlistModel;
import com.belrotec.jfc.model.NoticeModel;
import com.belrotec.jfc.model.ParkModel;
import com.belrotec.jfc.model.QueryClientModel;
import com.belrotec.jfc.model.QueryfloorlistModel;
import com.belrotec.jfc.model.RentRoomInfoModel;
import com.belrotec.jfc.model.RoomInfoModel;
import com.belrotec.jfc.model.RoomModel;
import com.belrotec.jfc.model.UserinfoModel;
import com.belrotec.jfc.model.VersionModel;
import com.belrotec.jfc.utils.ImageCompressUtils;
import com.sd.core.network.http.HttpException;
import com.sd.core.network.http.RequestParams;
import com.sd.core.utils.NLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

/**
 * Extends BaseAction, from which getURL, httpManager, syncHttpManager and jsonToBean are used.
 * Each model-returning call prints the stack trace and returns null when the HTTP layer throws
 * HttpException, so callers must check for null before casting or reading the result.
 */
public class LoginAction extends BaseAction {

    /**
     * Static and public, so one value is shared by every instance and every paged call that reads
     * it; changing it at runtime changes later requests everywhere. It is sent as text through
     * pagesize + "", so the default goes out as "12". memoListByModel, querylistingsListByModel
     * and myTeamListByModel take their own pagesize parameter, which shadows this field inside
     * those methods.
     */
    public static int pagesize = 12;// 每页数据

    /**
     * Read once, while the instance is being constructed. Replacing the user model in AppContext
     * afterwards is not seen by this instance. Every method that sends accesstoken and mid calls
     * getResult() on this reference, so those methods need a signed-in user model to exist when
     * the action is created.
     */
    UserinfoModel userinfoModel = AppContext.getInstance().getUserinfoModel();

    /**
     * super(context) runs before the userinfoModel field initializer, so the user model is looked
     * up right after BaseAction is set up.
     */
    public LoginAction(Context context) {
        super(context);
    }

    /**
     * Does not touch userinfoModel, so it can run before any user has signed in. The device type
     * is fixed to android, and the other values are sent as given. This method only returns the
     * parsed reply and does not store it in AppContext.
     */
    public BaseModel loginByModel(String mobile, String password, String registration_id) {
        String url = getURL(URLs.URL_LOGIN);
        RequestParams requestParams = new RequestParams();
        requestParams.put("devicetoken", "null");
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        requestParams.put("devicetype", "android");
        requestParams.put("registration_id", registration_id);
        return login(url, requestParams);
    }

    /**
     * On success the returned reference holds the object that jsonToBean built from
     * UserinfoModel.class, so callers cast it to reach the result. If the post throws
     * HttpException, null is returned.
     */
    BaseModel login(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            // Posted, so that the password stays out of the address.
            String jsonStr = httpManager.post(url, requestParams);
            model = jsonToBean(jsonStr, UserinfoModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Pages use the shared pagesize. For example, pageindex 3 with the default size sends
     * pageindex "3" and pagesize "12". The page number is passed on unchecked, so zero or negative
     * values go to the server as they are.
     */
    public BaseModel parkListByModel(int pageindex) {
        String url = getURL(URLs.URL_PARKLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return parkList(url, requestParams);
    }

    /**
     * Reads the park list with a GET and maps the reply onto ParkModel. Nearly every partner
     * method below has this same shape, with only the HTTP verb and the target model class
     * changing.
     */
    BaseModel parkList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, ParkModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Ignores the shared pagesize and always asks for page "1" with a size of "2000". A single
     * call fetches the houses for defaultpid in one page, and there is no loop that requests
     * further pages.
     */
    public BaseModel houseListByModel(String defaultpid) {
        String url = getURL(URLs.URL_HOUSELIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("defaultpid", defaultpid);
        requestParams.put("pageindex", "1");
        requestParams.put("pagesize", "2000");
        return houseList(url, requestParams);
    }

    /**
     * GET that maps the reply onto HouseModel; returns null on HttpException.
     */
    BaseModel houseList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, HouseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 获取部门列表
     ********/
    public BaseModel divisionListByModel() {
        // Sends only the credentials, with no paging or filter fields, so the reply covers the
        // whole division list the server returns for this user.
        String url = getURL(URLs.URL_DIVISIONLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        return divisionList(url, requestParams);
    }

    /**
     * GET that maps the reply onto DivisionModel.
     */
    BaseModel divisionList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, DivisionModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 查询楼层
     ********/
    public BaseModel queryfloorListByModel(String queryvalue, int pageindex, String parkid) {
        // Combines a free-text queryvalue with a parkid filter. The page number comes from the
        // caller and the page size from the shared static field.
        String url = getURL(URLs.URL_QUERYFOORLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("queryvalue", queryvalue);
        requestParams.put("parkid", parkid);
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return queryfloorList(url, requestParams);
    }

    /**
     * GET that maps the search reply onto FloorModel.
     */
    BaseModel queryfloorList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, FloorModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 备忘录列表
     ********/
    public BaseModel memoListByModel(int pageindex, int pagesize) {
        // Unlike the other paged calls, pageindex and pagesize are put as int values rather than
        // converted strings. A pagesize of 0 leaves the pagesize key out of the request. For
        // example, memoListByModel(1, 0) sends only accesstoken, mid and pageindex 1.
        String url = getURL(URLs.URL_MEMOLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("pageindex", pageindex);
        if (pagesize != 0) {
            requestParams.put("pagesize", pagesize);
        }
        return memoList(url, requestParams);
    }

    BaseModel memoList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, FloorModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 查询房源列表
     ********/
    public BaseModel querylistingsListByModel(String queryvalue, String defaultpid, String fromtype, int pageindex,
            int pagesize) {
        // The caller's pagesize parameter shadows the static field here, so callers pick the page
        // size per request. fromtype and defaultpid are forwarded unchanged alongside the search
        // text.
        String url = getURL(URLs.URL_QUERYLISTTINGSLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("queryvalue", queryvalue);
        requestParams.put("defaultpid", defaultpid);
        requestParams.put("fromtype", fromtype);
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return querylistingsList(url, requestParams);
    }

    /**
     * GET that maps the reply onto QueryfloorlistModel.
     */
    BaseModel querylistingsList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, QueryfloorlistModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 查询意向客户
     ********/
    public BaseModel queryIntentionList(String queryvalue, String pageindex) {
        // pageindex arrives as a String and is put unchanged, so whatever text the caller passes
        // is sent. pagesize still comes from the shared static field.
        String url = getURL(URLs.URL_QUERYINTENTIONLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("queryvalue", queryvalue);
        requestParams.put("pageindex", pageindex);
        requestParams.put("pagesize", pagesize + "");
        return queryintentionList(url, requestParams);
    }

    /**
     * Maps onto CustomerModel, the same model myclientlist uses, so both replies are read with one
     * model type.
     */
    BaseModel queryintentionList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, CustomerModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /* 添加备忘录接口 */
    public BaseModel AddMemoByModel(String memocontent, String memotime) {
        // Creates a memo through a GET request. memotime is forwarded as given, and its format is
        // not checked here.
        String url = getURL(URLs.URL_NEWMEMO);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("memocontent", memocontent);
        requestParams.put("memotime", memotime);
        return addMemo(url, requestParams);
    }

    /**
     * Parsed as plain BaseModel, because the reply is only read for its shared base fields.
     */
    BaseModel addMemo(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            baseModel = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /* 添加新增房源接口 */
    public void AddRoomByModel(String rid, String roomtype, String listtitle, String roomrent, String procost,
            String cleancost, String safecost, String parkingcost, String liftcost, String greencost, String watercost,
            String poolwatercost, String powercost, String poolpowercost, String roomarea, String roommemo,
            String areaid, String isrecommend, StringCallback stringCallback, List<File> imgFiles) {
        // Returns nothing; the caller gets the outcome only through stringCallback. The image list
        // goes under the key imgFiles, next to the room's text fields and the credentials. The
        // files are attached as given, without the scaling that uploadimgByModel applies.
        String url = getURL(URLs.URL_NEWLISTTINGS);

        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("rid", rid);
        requestParams.put("roomtype", roomtype);
        requestParams.put("listtitle", listtitle);
        requestParams.put("roomrent", roomrent);
        requestParams.put("procost", procost);
        requestParams.put("cleancost", cleancost);
        requestParams.put("safecost", safecost);
        requestParams.put("parkingcost", parkingcost);
        requestParams.put("liftcost", liftcost);
        requestParams.put("greencost", greencost);
        requestParams.put("watercost", watercost);
        requestParams.put("poolwatercost", poolwatercost);
        requestParams.put("powercost", powercost);
        requestParams.put("poolpowercost", poolpowercost);
        requestParams.put("roomarea", roomarea);
        requestParams.put("roommemo", roommemo);
        requestParams.put("areaid", areaid);
        requestParams.put("isrecommend", isrecommend);
        requestParams.put("imgFiles", imgFiles);
        syncHttpManager.post(url, requestParams, stringCallback);
    }

    /*******
     * 反馈列表
     ********/
    public BaseModel feedbackListByModel(int pageindex) {
        // Paged with the caller's page number and the shared pagesize, converted to strings as in
        // parkListByModel.
        String url = getURL(URLs.URL_FEEDBACKLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return feedbackList(url, requestParams);
    }

    /**
     * GET that maps the reply onto FeedbackModel.
     */
    BaseModel feedbackList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, FeedbackModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**********  房屋详情  ***********/
    public BaseModel roomInfoByModel(String rid) {
        // Looks up one room by rid.
        String url = getURL(URLs.URL_ROOMINFO);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("rid", rid);
        return roomInfo(url, requestParams);
    }

    /**
     * GET that maps the reply onto RoomInfoModel. rentRoomInfoByModel is a different call that
     * takes the same rid but uses another endpoint and another model.
     */
    BaseModel roomInfo(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            baseModel = jsonToBean(jsonStr, RoomInfoModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /*******
     * 房源列表
     ********/
    public BaseModel listingsListByModel(String defaultpid) {
        // Sends no paging fields, only the credentials and defaultpid.
        String url = getURL(URLs.URL_LISTINGSLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("defaultpid", defaultpid);
        return listingsList(url, requestParams);
    }

    /**
     * GET that maps the reply onto ListingslistModel.
     */
    BaseModel listingsList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, ListingslistModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 故障房源列表
     ********/
    public BaseModel faultreListByModel(int pageindex) {
        // Paged like parkListByModel, using the caller's page number and the shared pagesize.
        String url = getURL(URLs.URL_FAULTRELIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return faultreList(url, requestParams);
    }

    /**
     * GET that maps the reply onto FaultreModel.
     */
    BaseModel faultreList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, FaultreModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**********  客户详情  ***********/
    public BaseModel clientInfoByModel(String cid) {
        // Looks up one client by cid.
        String url = getURL(URLs.URL_CLIENTINFO);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("cid", cid);
        return clientInfo(url, requestParams);
    }

    /**
     * GET that maps the reply onto CustomerInfoModel.
     */
    BaseModel clientInfo(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            baseModel = jsonToBean(jsonStr, CustomerInfoModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /*******
     * 即将到期合同列表
     ********/
    public BaseModel expirecontactlistByModel(int contacttype, int pageindex) {
        // contacttype is turned into text the same way as the page number. For example,
        // contacttype 2 and pageindex 1 send "2" and "1".
        String url = getURL(URLs.URL_EXPIRCONTACTLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("contacttype", contacttype + "");
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return expirecontactlist(url, requestParams);
    }

    /**
     * Maps onto ContractModel, the same model queryContract uses for its search reply.
     */
    BaseModel expirecontactlist(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, ContractModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 房间列表
     ********/
    public BaseModel roomListByModel(String fid, int pageindex) {
        // Lists the rooms under the floor id fid, one page at a time, using the shared pagesize.
        String url = getURL(URLs.URL_ROOMLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("fid", fid);
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return roomList(url, requestParams);
    }

    /**
     * GET that maps the reply onto RoomModel.
     */
    BaseModel roomList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, RoomModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 楼层列表
     ********/
    public BaseModel floorListByModel(String hid) {
        // Always asks for page "1" with a size of "20000", so all floors of house hid come back
        // from one call. The shared pagesize is not used here.
        String url = getURL(URLs.URL_FLOORLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("hid", hid);
        requestParams.put("pageindex", "1");
        requestParams.put("pagesize", "20000");
        return floorList(url, requestParams);
    }

    /**
     * GET that maps the reply onto FloorModel.
     */
    BaseModel floorList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, FloorModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******
     * 设置提醒
     ********/
    public BaseModel remindersByModel(String remindtype, String rid) {
        // Sets a reminder of remindtype for room rid.
        String url = getURL(URLs.URL_REMINDERS);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("remindtype", remindtype);
        requestParams.put("rid", rid);
        return reminders(url, requestParams);
    }

    /**
     * Uses POST, unlike the list and lookup calls around it, and reads the reply only as a plain
     * BaseModel.
     */
    BaseModel reminders(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.post(url, requestParams);
            model = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**********  添加水电信息接口  *********/
    public void updatehydropowerByModel(String rid, String powertotal, String powervalley, String powerpeak,
            String powerlevel, String meter, List<File> imgFiles, StringCallback stringCallback) {
        // Returns nothing and reports back only through stringCallback. The meter readings are
        // forwarded as strings without any parsing, and the image list goes under imgFiles.
        String url = getURL(URLs.URL_UPDATEHYDROPOWER);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("rid", rid);
        requestParams.put("powertotal", powertotal);
        requestParams.put("powervalley", powervalley);
        requestParams.put("powerpeak", powerpeak);
        requestParams.put("powerlevel", powerlevel);
        requestParams.put("meter", meter);
        requestParams.put("imgFiles", imgFiles);
        syncHttpManager.post(url, requestParams, stringCallback);
    }

    /* 添加新增合同接口 */
    public void addContactByModel(String contractnum, String cid, String clientname, String contacts, String mobile,
            String leasepro, String leasecity, String leasecounty, String leaseaddress, String parkid, String hid,
            String fid, String rid, List<File> imgFiles, StringCallback stringCallback) {
        // Returns nothing and reports back only through stringCallback. The images go under the
        // key imgFile (singular), unlike the imgFiles key used by AddRoomByModel and
        // updatehydropowerByModel.
        String url = getURL(URLs.URL_NEWCONTACT);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("contractnum", contractnum);
        requestParams.put("cid", cid);
        requestParams.put("contacts", contacts);
        requestParams.put("clientname", clientname);
        requestParams.put("mobile", mobile);
        requestParams.put("leasepro", leasepro);
        requestParams.put("leasecity", leasecity);
        requestParams.put("leasecounty", leasecounty);
        requestParams.put("leaseaddress", leaseaddress);
        requestParams.put("parkid", parkid);
        requestParams.put("hid", hid);
        requestParams.put("fid", fid);
        requestParams.put("rid", rid);
        requestParams.put("imgFile", imgFiles);
        syncHttpManager.post(url, requestParams, stringCallback);
    }

    /***************************
     * 新增意向客户 接口
     *******************/
    public BaseModel addCustomerByModel(String clientname, String contacts, String mobile, String industry,
            String intentionpro, String intentioncity, String intentioncounty, String intentionaddress,
            String demandareamin, String demandareamax) {
        // demandareamin and demandareamax are sent as text and are not compared or validated here,
        // so any ordering rule between them is left to the server.
        String url = getURL(URLs.URL_NEWCLIENT);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("clientname", clientname);
        requestParams.put("contacts", contacts);
        requestParams.put("mobile", mobile);
        requestParams.put("industry", industry);
        requestParams.put("intentionpro", intentionpro);
        requestParams.put("intentioncity", intentioncity);
        requestParams.put("intentioncounty", intentioncounty);
        requestParams.put("intentionaddress", intentionaddress);
        requestParams.put("demandareamin", demandareamin);
        requestParams.put("demandareamax", demandareamax);
        return addCustomer(url, requestParams);
    }

    /**
     * POST whose reply is read only as a plain BaseModel.
     */
    BaseModel addCustomer(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.post(url, requestParams);
            model = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**********  图片上传接口  *******/
    public BaseModel uploadimgByModel(String imgtype, File imginfo) {
        // Unlike the callback-based uploads, this call waits for the reply and returns a model.
        String url = getURL(URLs.URL_UPLOADIMG);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("imgtype", imgtype);
        try {
            // The file is scaled by ImageCompressUtils.scal before it is put into the request. If scaling or
            // building the Uri throws, the error is only logged and the request is still sent,
            // without an imginfo parameter.
            requestParams.put("imginfo", ImageCompressUtils.scal(Uri.fromFile(imginfo)));
        } catch (Exception e) {
            NLog.e("LoginAction->uploadimgByModel", e);
        }
        return uploadimg(url, requestParams);
    }

    /**
     * POST whose reply is read only as a plain BaseModel; returns null on HttpException.
     */
    BaseModel uploadimg(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.post(url, requestParams);
            baseModel = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /*******   合同列表  **********/
    public BaseModel contactsListByModel(String queryvalue, int pageindex) {
        // Searches contracts by queryvalue, one page at a time, using the shared pagesize.
        String url = getURL(URLs.URL_CONTACTSLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("queryvalue", queryvalue);
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return contactsList(url, requestParams);
    }

    /**
     * GET that maps the reply onto ContactsModel.
     */
    BaseModel contactsList(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, ContactsModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*** 退租申请 **/
    public BaseModel surrenderapplyByModel(String rid) {
        // Files a surrender request for room rid.
        String url = getURL(URLs.URL_SURRENDERAPPLY);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("rid", rid);
        return surrenderapply(url, requestParams);
    }

    /**
     * POST whose reply is read only as a plain BaseModel.
     */
    BaseModel surrenderapply(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.post(url, requestParams);
            baseModel = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /************* 我的客户列表 接口 ****************/
    public BaseModel myclientlistByModel(String memberid, String status) {
        // Lists the clients for memberid filtered by status. It always sends page "1" with a size
        // of "2000" and ignores the shared pagesize.
        String url = getURL(URLs.URL_MYCLIENTLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("memberid", memberid);
        requestParams.put("status", status);
        requestParams.put("pageindex", "1");
        requestParams.put("pagesize", "2000");
        return myclientlist(url, requestParams);
    }

    /**
     * GET that maps the reply onto CustomerModel, the same model queryintentionList uses.
     */
    BaseModel myclientlist(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, CustomerModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******  系统通知列表 **********/
    public BaseModel noticelistByModel(int pageindex) {
        // Paged with the caller's page number and the shared pagesize.
        String url = getURL(URLs.URL_NOTICELIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return noticelist(url, requestParams);
    }

    /**
     * GET that maps the reply onto NoticeModel.
     */
    BaseModel noticelist(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, NoticeModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*****
     * 修改手机接口
     * @param mobile 手机号
     ****/
    public BaseModel updatemobileByModel(String mobile) {
        // Sends only the new mobile number. The mobile held in userinfoModel is not changed here,
        // whatever the server replies.
        String url = getURL(URLs.URL_UPDATEMOBILE);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("mobile", mobile);
        return updatemobile(url, requestParams);
    }

    /**
     * POST whose reply is read only as a plain BaseModel.
     */
    BaseModel updatemobile(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.post(url, requestParams);
            baseModel = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /******* 修改密码接口 ***********/
    public BaseModel updatepwdByModel(String oldpassword, String password) {
        // Sends the old and new password together in one request. The stored accesstoken is left
        // untouched, so later calls keep using the one held in userinfoModel.
        String url = getURL(URLs.URL_UPDATEPWD);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("oldpassword", oldpassword);
        requestParams.put("password", password);
        return updatepwd(url, requestParams);
    }

    /**
     * POST, so both passwords travel in the body rather than in the address.
     */
    BaseModel updatepwd(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.post(url, requestParams);
            baseModel = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**
     * Sends no credentials and never dereferences userinfoModel, so it works even when no user
     * model existed at construction.
     */
    public BaseModel versionByModel(String versiontype, String versionvalue) {
        String url = getURL(URLs.URL_VERSION);
        RequestParams requestParams = new RequestParams();
        requestParams.put("versiontype", versiontype);
        requestParams.put("versionvalue", versionvalue);
        return version(url, requestParams);
    }

    /**
     * GET that maps the reply onto VersionModel.
     */
    BaseModel version(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, VersionModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*******  行业列表 **********/
    public BaseModel IndustrylistByModel() {
        // Calls its two-argument overload of the same name, and Java picks between them by
        // argument count. myTeamListByModel, houseRoomListByModel, rentRoomInfoByModel,
        // areaListByModel, queryClient, queryContract, appFeedBack and imagepath pair their
        // methods the same way.
        String url = getURL(URLs.URL_INDUSTRYLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        return IndustrylistByModel(url, requestParams);
    }

    /**
     * GET that maps the reply onto IndustrylistModel.
     */
    BaseModel IndustrylistByModel(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, IndustrylistModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*****
     * 我的团队列表
     ****/
    public BaseModel myTeamListByModel(int pageindex, int pagesize) {
        // The pagesize parameter shadows the static field. Unlike memoListByModel, a size of 0 is
        // still sent, as "0".
        String url = getURL(URLs.URL_MYTEAMLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return myTeamListByModel(url, requestParams);
    }

    /**
     * GET that maps the reply onto MyTeamlistModel.
     */
    BaseModel myTeamListByModel(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            baseModel = jsonToBean(jsonStr, MyTeamlistModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**********  房屋和房间列表  ***********/
    public BaseModel houseRoomListByModel(String parkid) {
        // Fetches the houses and rooms for one parkid in a single reply, with no paging fields.
        String url = getURL(URLs.URL_HOUSEROOMLIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("parkid", parkid);
        return houseRoomListByModel(url, requestParams);
    }

    /**
     * GET that maps the reply onto HouseRoomListModel.
     */
    BaseModel houseRoomListByModel(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            baseModel = jsonToBean(jsonStr, HouseRoomListModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /**********  房间信息  ***********/
    public BaseModel rentRoomInfoByModel(String rid) {
        // Takes the same rid as roomInfoByModel but uses a different endpoint and maps onto
        // RentRoomInfoModel.
        String url = getURL(URLs.URL_RENTROOMINFO);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("rid", rid);
        return rentRoomInfoByModel(url, requestParams);
    }

    BaseModel rentRoomInfoByModel(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            baseModel = jsonToBean(jsonStr, RentRoomInfoModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /*********  片区列表  *******/
    public BaseModel areaListByModel(String rid) {
        // Keyed by rid, not by a park or house id.
        String url = getURL(URLs.URL_AREALIST);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("rid", rid);
        return areaListByModel(url, requestParams);
    }

    /**
     * GET that maps the reply onto AreaListModel.
     */
    BaseModel areaListByModel(String url, RequestParams requestParams) {
        BaseModel baseModel = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            baseModel = jsonToBean(jsonStr, AreaListModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return baseModel;
    }

    /*******
     * 查询客户
     ****/
    public BaseModel queryClient(String queryvalue, int pageindex) {
        // Searches clients by queryvalue, one page at a time, using the shared pagesize.
        String url = getURL(URLs.URL_QUERYCLIENT);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("queryvalue", queryvalue);
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return queryClient(url, requestParams);
    }

    /**
     * GET that maps the reply onto QueryClientModel.
     */
    BaseModel queryClient(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, QueryClientModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 查询合同
     *
     * @param queryvalue
     *            查询关键字
     * @param pageindex
     *            页码
     */
    public BaseModel queryContract(String queryvalue, int pageindex) {
        // Sends page numbers the same way as queryClient.
        String url = getURL(URLs.URL_QUERYCONTACT);
        RequestParams requestParams = new RequestParams();
        requestParams.put("accesstoken", userinfoModel.getResult().getAccesstoken());
        requestParams.put("mid", userinfoModel.getResult().getMid());
        requestParams.put("queryvalue", queryvalue);
        requestParams.put("pageindex", pageindex + "");
        requestParams.put("pagesize", pagesize + "");
        return queryContract(url, requestParams);
    }

    /**
     * Maps onto ContractModel, so its result is read like the expirecontactlist reply.
     */
    BaseModel queryContract(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            model = jsonToBean(jsonStr, ContractModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /*************
     * app反馈
     **/
    public BaseModel appFeedBack(String content, String mobile, String version) {
        // Sends no credentials and never dereferences userinfoModel. ftype is fixed to "1", and
        // the version text is forwarded as given.
        String url = getURL(URLs.URL_FEEDBACKAPP);
        RequestParams requestParams = new RequestParams();
        requestParams.put("content", content);
        requestParams.put("mobile", mobile);
        requestParams.put("ftype", "1");
        requestParams.put("version", version);
        return appFeedBack(url, requestParams);
    }

    /**
     * POST whose reply is read only as a plain BaseModel.
     */
    BaseModel appFeedBack(String url, RequestParams requestParams) {
        BaseModel model = null;
        try {
            String jsonStr = httpManager.post(url, requestParams);
            model = jsonToBean(jsonStr, BaseModel.class);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 获取图片路径
     */
    public BaseModel imagepath() {
        // Sends no credentials and always asks with imgtype "1".
        String url = getURL(URLs.URL_IMAGEPATH);
        RequestParams requestParams = new RequestParams();
        requestParams.put("imgtype", "1");
        return imagepath(url, requestParams);
    }

    /**
     * GET whose reply is read only as a plain BaseModel; returns null on HttpException.
     */
    BaseModel imagepath(String url, RequestParams requestParams) {
        BaseModel bean = null;
        try {
            String jsonStr = httpManager.get(url, requestParams);
            bean = jsonToBean(jsonStr, BaseModel.class);

        } catch (HttpException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
