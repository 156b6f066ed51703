/*
 * Runs a hotel-list preload request over the network and hands the outcome to a callback.
 * startLoad builds a PreLoadTask that, for the HomePage type, first records a pending row through
 * DatabaseHelper and then sends the request. Success stores the result (HomePage only) and sends
 * an app-local broadcast that this object's own receiver turns into onPreLoadListData; cancel,
 * timeout and error mark the row failed and call preLoadFail directly. A random per-instance token
 * in the broadcast makes each manager react only to results it sent. The receiver registered in
 * the constructor is removed only by unRegisterReceiver, which also drops the callback and
 * database helper.
 */
package com.velralio.android.home.hotel.glentity.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.velralio.android.home.HomeApi;
import com.velralio.android.home.hotel.glentity.GlobalHotelSearchFilterEntity;
import com.velralio.android.home.hotel.glentity.IHotelSugDataTypeEntity;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PreLoadListDataManager {

    private static final String ACTIONSTRING = "com.velralio.preloadlist";
    /**
     * Holds the type of the latest startLoad; PreLoadTask keeps its own copy, so a later call does
     * not change a task already sent.
     */
    private TYPE type = TYPE.HomePage;
    private boolean needPreLoad = true;
    private static final String TAG = "PreLoadListDataManager";
    private Context context;
    private PreLoadListReceiver receiver;
    private PreLoadListV2Req request;
    private IPreLoadListRep callback;
    private DatabaseHelper databaseHelper;
    /**
     * Generated once per instance and put in every success broadcast; the receiver compares it, so
     * another manager registered for the same action ignores this one's results.
     */
    private final String broadcastToken = UUID.randomUUID().toString();

    /**
     * Registers the receiver at once; on API 33 and above it is registered as not exported, and
     * success broadcasts are also limited to this app's package.
     */
    public PreLoadListDataManager(Context context, IPreLoadListRep callback) {
        this.callback = callback;
        this.context = context;
        receiver = new PreLoadListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTIONSTRING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, intentFilter);
        }
        // A higher version number here would make onUpgrade drop the stored row.
        databaseHelper = new DatabaseHelper(context, "preload", null, 1);
    }

    /**
     * Unregistering a receiver not registered on the given context throws
     * IllegalArgumentException, so pass the context used in the constructor and call this once.
     * Nulling callback and databaseHelper makes later responses skip both, since every use checks
     * them for null.
     */
    public void unRegisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
        callback = null;
        databaseHelper = null;
    }

    /**
     * 开启预加载功能
     * @param type    HomePage 首页，List 列表页
     * @param request v2 参数
     */
    public void startLoad(TYPE type, PreLoadListV2Req request) {
        this.type = type;
        this.request = request;

        // The task captures callback, type and request now; run writes the pending row before
        // handing the request to RequestExecutor.
        PreLoadTask task = new PreLoadTask(this.callback, this.type, this.request);
        task.run();
    }

    /**
     * 接口预加载失败，记录状态并回调
     */
    private void onTaskFail(TYPE type, PreLoadListV2Req request) {
        // Only HomePage loads touch the database; the callback receives 0 for HomePage and 1 for
        // List, the same codes the success broadcast carries.
        if (type == TYPE.HomePage && databaseHelper != null)
            databaseHelper.runTaskFail(request);
        if (callback != null)
            callback.preLoadFail(type == TYPE.HomePage ? 0 : 1);
    }

    /**
     * 接口预加载成功SendBroadCast
     */
    private void onTaskSeccuss(TYPE type, PreLoadListV2Req request, String resultJson) {
        // The result is written before the broadcast is sent, so a taskState read made when the
        // callback fires sees state 1 for a HomePage load.
        if (type == TYPE.HomePage && databaseHelper != null)
            databaseHelper.runTaskSuccess(request,resultJson);
        Intent intent = new Intent();
        intent.putExtra("type", type == TYPE.HomePage ? 0 : 1);
        intent.putExtra("preLoadListData", resultJson);
        intent.putExtra("token", broadcastToken);
        intent.setAction(ACTIONSTRING);
        // Setting the package keeps the broadcast inside this app; the token lets the receiver
        // pick out this instance's results.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Copies the search filter into a new request. Location, POI, room and tag entries are rebuilt
     * as PreLoadListV2Req nested types, while the Integer lists are assigned by reference, so
     * later changes to those lists in searchParam also show in the request. searchParam must not
     * be null; a null data leaves the copied hotel, POI, brand, type and facility fields as they
     * are.
     */
    public PreLoadListV2Req createPreLoadReq(GlobalHotelSearchFilterEntity searchParam, IHotelSugDataTypeEntity data) {
        PreLoadListV2Req preLoadListV2Req = new PreLoadListV2Req();
        preLoadListV2Req.cardNo = searchParam.cardNo;
        preLoadListV2Req.checkInDate = searchParam.checkInDate;
        preLoadListV2Req.checkOutDate = searchParam.checkOutDate;
        preLoadListV2Req.cutomerLevel = searchParam.cutomerLevel;
        preLoadListV2Req.highestPrice = searchParam.highestPrice;
        preLoadListV2Req.lowestPrice = searchParam.lowestPrice;
        preLoadListV2Req.historyHotelIds = searchParam.historyHotelIds;
        preLoadListV2Req.hotelBrands = searchParam.hotelBrands;
        preLoadListV2Req.hotelFacilities = searchParam.hotelFacilities;
        preLoadListV2Req.hotelId = searchParam.hotelId;
        preLoadListV2Req.hotelName = searchParam.hotelName;
        preLoadListV2Req.hotelTypes = searchParam.hotelTypes;
        preLoadListV2Req.isFromFilter = searchParam.isFromFilter;
        preLoadListV2Req.isGAT = searchParam.isGAT;
        if (searchParam.latlngInfo != null) {
            PreLoadListV2Req.IHotelLatLngInfo latLngInfo = new PreLoadListV2Req.IHotelLatLngInfo();
            latLngInfo.latiude = searchParam.latlngInfo.latiude;
            latLngInfo.longitude = searchParam.latlngInfo.longitude;
            latLngInfo.radius = searchParam.latlngInfo.radius;
            preLoadListV2Req.latlngInfo = latLngInfo;
        }
        preLoadListV2Req.otaFilter = searchParam.otaFilter;
        preLoadListV2Req.pageIndex = searchParam.pageIndex;
        if (searchParam.poiInfo != null) {
            PreLoadListV2Req.PoiInfo4Req poiInfo4Req = new PreLoadListV2Req.PoiInfo4Req();
            poiInfo4Req.distance = searchParam.poiInfo.distance;
            poiInfo4Req.id = searchParam.poiInfo.id;
            poiInfo4Req.word = searchParam.poiInfo.word;
            poiInfo4Req.src = searchParam.poiInfo.src;
            poiInfo4Req.isGAT = searchParam.poiInfo.isGAT;
            preLoadListV2Req.poiInfo = poiInfo4Req;
        }
        preLoadListV2Req.pageSize = searchParam.pageSize;
        preLoadListV2Req.rankType = searchParam.rankType;
        preLoadListV2Req.regionId = searchParam.regionId;
        if (searchParam.roomInfos != null) {
            List<PreLoadListV2Req.IHotelRoomPerson> roomInfos = new ArrayList<>();
            for (int i = 0; i < searchParam.roomInfos.size(); i++) {
                PreLoadListV2Req.IHotelRoomPerson person = new PreLoadListV2Req.IHotelRoomPerson();
                person.adultNum = searchParam.roomInfos.get(i).adultNum;
                person.childAges = searchParam.roomInfos.get(i).childAges;
                person.childNum = searchParam.roomInfos.get(i).childNum;
                roomInfos.add(person);
            }
            preLoadListV2Req.roomInfos = roomInfos;
        }
        preLoadListV2Req.starLevels = searchParam.starLevels;
        if (searchParam.tagList != null) {
            List<PreLoadListV2Req.IHotelListTagItem> tagItems = new ArrayList<>();
            for (int i = 0; i < searchParam.tagList.size(); i++) {
                PreLoadListV2Req.IHotelListTagItem tag = new PreLoadListV2Req.IHotelListTagItem();
                tag.tagId = searchParam.tagList.get(i).tagId;
                tag.tagName = searchParam.tagList.get(i).tagName;
                tag.tagType = searchParam.tagList.get(i).tagType;
                tagItems.add(tag);
            }
            preLoadListV2Req.tagList = tagItems;
        }
        // Overrides the cardNo copied above with User's current card number, turned into a string.
        preLoadListV2Req.cardNo = User.getInstance().getCardNo() + "";
        //设置联想列表参数
        setSugWordInfo(preLoadListV2Req, data);
        return preLoadListV2Req;
    }

    /**
     * 设置联想列表的关键词
     */
    public void setSugWordInfo(PreLoadListV2Req preLoadListV2Req, IHotelSugDataTypeEntity data) {
        if (preLoadListV2Req == null || data == null) {
            return;
        }
        // Clears the six keyword fields first so only what the matching case sets survives; an
        // unknown toIListDataType leaves them all cleared.
        preLoadListV2Req.hotelName = null;
        preLoadListV2Req.hotelId = 0;
        preLoadListV2Req.poiInfo = null;
        preLoadListV2Req.hotelBrands = null;
        preLoadListV2Req.hotelTypes = null;
        preLoadListV2Req.hotelFacilities = null;
        //按联想词类型设置对应的查询条件
        switch (data.toIListDataType) {
            // Type 0 fills both hotelName and a POI whose word is the same text, with src 2 and
            // the request's isGAT.
            case 0:
                preLoadListV2Req.hotelName = data.composedName;
                preLoadListV2Req.poiInfo = new PreLoadListV2Req.PoiInfo4Req();
                preLoadListV2Req.poiInfo.word = data.composedName;
                preLoadListV2Req.poiInfo.src = 2;
                preLoadListV2Req.poiInfo.isGAT = preLoadListV2Req.isGAT;
                break;
            // Type 1 names one hotel by name and id, with no POI.
            case 1:
                preLoadListV2Req.hotelName = data.composedName;
                preLoadListV2Req.hotelId = data.hotelId;
                preLoadListV2Req.poiInfo = null;
                break;
            // Types 2 and 6 share a POI built from the location id and name, with src 2.
            case 2:
            case 6:
                preLoadListV2Req.poiInfo = new PreLoadListV2Req.PoiInfo4Req();
                preLoadListV2Req.poiInfo.id = data.locationID;
                preLoadListV2Req.poiInfo.word = data.composedName;
                preLoadListV2Req.poiInfo.src = 2;
                preLoadListV2Req.poiInfo.isGAT = preLoadListV2Req.isGAT;
                break;
            // Types 3 and 4 each make a one-element list from hotelTypeBrand, as brands or as
            // hotel types respectively.
            case 3:
                preLoadListV2Req.hotelBrands = new ArrayList<Integer>();
                preLoadListV2Req.hotelBrands.clear();
                preLoadListV2Req.hotelBrands.add(data.hotelTypeBrand);
                break;
            case 4:
                preLoadListV2Req.hotelTypes = new ArrayList<Integer>();
                preLoadListV2Req.hotelTypes.clear();
                preLoadListV2Req.hotelTypes.add(data.hotelTypeBrand);
                break;
            default:
                break;
        }
    }

    /**
     * 广播接受者，接受到广播后执行回调
     */
    public class PreLoadListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops broadcasts once the callback is cleared and any whose token belongs to another
            // manager instance.
            if (callback != null && broadcastToken.equals(intent.getStringExtra("token"))) {

                // A missing type extra reads as 0, the HomePage code.
                int type = intent.getIntExtra("type", 0);
                String resultJson = intent.getStringExtra("preLoadListData");
                callback.onPreLoadListData(type, resultJson);
            }
        }
    }

    /**
     * 预加载请求回调,返回预加载接口成功SendBroadCast
     */
    public interface IPreLoadListRep {

        /**
         * type is 0 for HomePage and 1 for List; resultJson is the response's string form,
         * delivered through the broadcast.
         */
        void onPreLoadListData(int type, String resultJson);

        /**
         * Called directly, not through the broadcast, on cancel, timeout or error.
         */
        void preLoadFail(int type);
    }

    public enum TYPE {
        HomePage,   //首页
        List         //列表
    }

    /**
     * Snapshot of one load's callback, type and request, so a later startLoad cannot change the
     * values its response handlers use.
     */
    private class PreLoadTask {

        private TYPE type;
        private PreLoadListV2Req request;
        private IPreLoadListRep callBack;

        public PreLoadTask(IPreLoadListRep callBack, TYPE type, PreLoadListV2Req req) {
            this.request = req;
            this.type = type;
            this.callBack = callBack;
        }

        private void run() {
            // Writing the state-0 row before sending gives runTaskSuccess and runTaskFail a row to
            // update for this key.
            if (type == TYPE.HomePage  && databaseHelper != null)
                databaseHelper.beginRunTask(request);
            requestHttp(request, new IResponseCallback() {
                @Override
                public void onTaskReady(ElongRequest elongRequest) {

                }

                @Override
                public void onTaskDoing(ElongRequest elongRequest) {

                }

                @Override
                public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
                    // Every post is treated as success, with the response's toString() as the
                    // stored and broadcast text.
                    onTaskSeccuss(type, request, iResponse.toString());
                }

                @Override
                public void onTaskCancel(ElongRequest elongRequest) {
                    onTaskFail(type, request);
                }

                @Override
                public void onTaskTimeoutMessage(ElongRequest elongRequest) {
                    onTaskFail(type, request);
                }

                @Override
                public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
                    onTaskFail(type, request);
                }
            });
        }

        /**
         * Sets the request to be parsed as a StringResponse and tags it with
         * HomeApi.iHotelListV2Req through setHusky, then executes its processed form with the
         * given callback.
         */
        void requestHttp(PreLoadListV2Req option, IResponseCallback responseCallback) {
            option.setBeanClass(StringResponse.class);
            option.setHusky(HomeApi.iHotelListV2Req);
            RequestExecutor.executeRequest(option.process(), responseCallback);
        }
    }
}
