/*
 * Loads gift lists for a presenter and sends gift purchases, posting every result back to it as a
 * numbered message. Label lists are answered first from the encrypted database cache or the fixed
 * built-in gifts, then refreshed over the network. The simple label variant carries only gift ids,
 * which setGiftDataFromGlobalMap resolves against the id-indexed map that getGiftAllList fills
 * from the network or the local database. The static built-in list is shared by all instances and
 * is cleared once real data has been used. Two in-flight flags drop repeated requests for labels
 * of the same scene and for the full list.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.GiftCacheModelDao;
import com.ixdevex.uplive.gd.GiftDbInfoDao;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.ixdevex.uplive.model.db.GiftDbInfo;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallGiftListHost;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//礼物列表与礼物购买请求处理
public class GiftManager extends BaseEngine {
    /**
     * Tag for the single-gift lookup and purchase logs; the list flows log under "gift_list" and
     * "giftList" instead.
     */
    private String TAG = "GiftEngine";
    /**
     * Presenter that receives each result through obtainMessage/sendMessage and shows the dialogs
     * and toasts; it also supplies strings and the host context.
     */
    private FragmentPresenter2 view;
    /**
     * Every network call goes through this repository with a success callback and an error
     * callback; it is built once in the constructor from the presenter's context.
     */
    private GiftRepository giftRepository;
    //礼物总览
    private GiftListData giftListResponse;
    //缓存所有的礼物展示
    private GiftListData giftAllResponse;

    //系统内置礼物
    private static List<GiftModel> buildInGifts;
    //判断是否是请求状态
    private boolean isRequestingGiftAll = false;
    //判断是否请求successfully
    private boolean hasRequestGiftAll = false;
    //全量礼物数据,按id索引
    private LongSparseArray<GiftModel> globalGiftModelsMap = new LongSparseArray<>();
    /**
     * 10 * 60 * 1000 = 600000 ms, the window in which the full gift list is reused instead of
     * requested again.
     */
    private static final long GIFT_LIST_VALID_MILLIS = 10 * 60 * 1000;
    /**
     * Read from UserPrefs in the constructor so the window carries over to new instances; it is
     * set again only when a full-list response succeeds.
     */
    private long lastRequestGiftAllTime = 0;
    /**
     * Taken lazily from DaoManager inside getGiftAllList; loadGiftAllFromLocalDb reads it without
     * a null check, so it relies on getGiftAllList having set it first.
     */
    public GiftDbInfoDao giftDbInfoDao = null;

    /**
     * Needs both a successful full response in this instance and a timestamp inside the window.
     * Math.abs also accepts a stored time ahead of the clock: if the last request is 5 minutes in
     * the future, 300000 < 600000 counts as valid.
     */
    private boolean isGiftAllDataValid() {
        boolean isDbValid = Math.abs(System.currentTimeMillis() - lastRequestGiftAllTime) < GIFT_LIST_VALID_MILLIS;
        return hasRequestGiftAll && isDbValid;
    }

    /**
     * 判断是否为内置礼物
     */
    public static boolean isBuildInGift(long id) {
        // Returns false whenever the list is null or has been cleared, so after real data arrives
        // no id is filtered as built-in any more.
        if (ListUtils.isNotEmpty(buildInGifts)) {
            for (GiftModel buildInGift : buildInGifts) {
                if (id == buildInGift.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The presenter is handed to the base class and also kept here as the target of all messages.
     */
    public GiftManager(FragmentPresenter2 mb) {
        super(mb);
        this.view = mb;
        giftRepository = new GiftRepositoryImpl(mb.context);
        // Restores the persisted full-list time, but hasRequestGiftAll stays false, so
        // isGiftAllDataValid is false until this instance gets a response.
        lastRequestGiftAllTime = UserPrefs.getGiftAllRequest();
    }

    /**
     * Fills the shared static list with eight fixed gifts that have local name and icon resources.
     * The existing list is reused and emptied first, so repeated calls never stack duplicates.
     */
    public static void initBuildInGifts() {
        if (buildInGifts == null) {
            buildInGifts = new ArrayList<>();
        }
        // Clearing before adding keeps the list at exactly these eight entries, whatever state an
        // earlier call or a clear by the list flows left it in.
        buildInGifts.clear();
        GiftModel giftModel1 = new GiftModel();
        giftModel1.setId(18);
        giftModel1.setPrice(10);
        giftModel1.setCharm(25);
        giftModel1.setBuildIn(true);
        giftModel1.setNameRes(R.string.gift_buildin_1);
        giftModel1.setIconRes(R.mipmap.gift_build_in_1);
        giftModel1.setDuration(30);
        buildInGifts.add(giftModel1);

        GiftModel giftModel2 = new GiftModel();
        giftModel2.setId(1000342);
        giftModel2.setPrice(40);
        giftModel2.setCharm(50);
        giftModel2.setBuildIn(true);
        giftModel2.setNameRes(R.string.gift_buildin_2);
        giftModel2.setIconRes(R.mipmap.gift_build_in_2);
        giftModel2.setDuration(30);
        buildInGifts.add(giftModel2);

        GiftModel giftModel3 = new GiftModel();
        giftModel3.setId(1001009);
        giftModel3.setPrice(80);
        giftModel3.setCharm(200);
        giftModel3.setBuildIn(true);
        giftModel3.setNameRes(R.string.gift_buildin_3);
        giftModel3.setIconRes(R.mipmap.gift_build_in_3);
        giftModel3.setDuration(30);
        buildInGifts.add(giftModel3);

        GiftModel giftModel4 = new GiftModel();
        giftModel4.setId(1001011);
        giftModel4.setPrice(200);
        giftModel4.setCharm(500);
        giftModel4.setBuildIn(true);
        giftModel4.setNameRes(R.string.gift_buildin_4);
        giftModel4.setIconRes(R.mipmap.gift_build_in_4);
        giftModel4.setDuration(30);
        buildInGifts.add(giftModel4);

        GiftModel giftMode5 = new GiftModel();
        giftMode5.setId(2000139);
        giftMode5.setPrice(20);
        giftMode5.setCharm(200);
        giftMode5.setBuildIn(true);
        giftMode5.setNameRes(R.string.gift_buildin_5);
        giftMode5.setIconRes(R.mipmap.gift_build_in_5);
        giftMode5.setDuration(1);
        buildInGifts.add(giftMode5);

        GiftModel giftModel6 = new GiftModel();
        giftModel6.setId(17027);
        giftModel6.setPrice(30);
        giftModel6.setCharm(300);
        giftModel6.setBuildIn(true);
        giftModel6.setNameRes(R.string.gift_buildin_6);
        giftModel6.setIconRes(R.mipmap.gift_build_in_6);
        giftModel6.setDuration(1);
        buildInGifts.add(giftModel6);

        GiftModel giftModel7 = new GiftModel();
        giftModel7.setId(2000267);
        giftModel7.setPrice(20);
        giftModel7.setCharm(200);
        giftModel7.setBuildIn(true);
        giftModel7.setNameRes(R.string.gift_buildin_7);
        giftModel7.setIconRes(R.mipmap.gift_build_in_7);
        giftModel7.setDuration(1);
        buildInGifts.add(giftModel7);

        GiftModel giftModel8 = new GiftModel();
        giftModel8.setId(2000268);
        giftModel8.setPrice(99);
        giftModel8.setCharm(990);
        giftModel8.setBuildIn(true);
        giftModel8.setNameRes(R.string.gift_buildin_8);
        giftModel8.setIconRes(R.mipmap.gift_build_in_8);
        giftModel8.setDuration(1);
        buildInGifts.add(giftModel8);
        // Every built-in entry is also flagged local, on top of setBuildIn(true) above.
        for (GiftModel buildInGift : buildInGifts) {
            buildInGift.setLocal(true);
        }
        // Called again by the label flows when both the database cache and the built-in list came
        // up empty.
        Logger.d("gift_list", "init build in gift list 初始化内置礼物列表");
    }

    /**
     * A database hit returns the model at once. On a miss with a listener, a full-list request is
     * started and null is returned, with the answer delivered later through the listener; without
     * a listener a miss simply returns null. Callers must read a null return as "not found or
     * still pending".
     */
    public GiftModel getSingleGiftInfo(long orderId, final GiftInfoListener giftInfoListener) {
        try {
            Logger.d(TAG, "getSingleGiftInfo giftId = " + orderId + ",giftInfoListener = " + giftInfoListener);
            // Ids of zero or below return null without touching the listener.
            if (orderId <= 0) {
                return null;
            }
            GiftDbInfoDao giftDbInfoDao = null;
            if (DaoManager.getInstance() != null) {
                giftDbInfoDao = DaoManager.getInstance().getGiftDbInfoDao();
            }
            if (giftDbInfoDao == null) {
                Logger.d(TAG, "getSingleGiftInfo giftDbInfoDao is null");
                return null;
            }
            Logger.d(TAG, "getSingleGiftInfo db info count = " + giftDbInfoDao.count());
            // Looks up a single row by the gift id column; unique() gives null when no row
            // matches.
            GiftDbInfo giftDbInfo = giftDbInfoDao.queryBuilder().where(GiftDbInfoDao.Properties.Id.eq(orderId)).limit(1).unique();
            if (giftDbInfo != null && !TextUtils.isEmpty(giftDbInfo.getPbInfo())) {
                // The stored pbInfo text is decrypted into protobuf bytes, parsed as GiftInfo,
                // then turned into the app's gift model.
                GiftModel giftModel = GiftConverter.toGiftModel(MallGiftList.GiftInfo.parseFrom(Encryptor.INSTANCE.decrypt(giftDbInfo.getPbInfo())));
                Logger.d(TAG, "getSingleGiftInfo load from db giftModel = " + giftModel);
                return giftModel;
            } else {
                if (giftInfoListener == null) {
                    return null;
                }
                // The callback does not take the gift from the response directly;
                // resolveSingleGift looks the id up in the database again, falling back to the
                // response only when no DAO is available.
                giftRepository.requestGiftList(giftListData -> {
                    resolveSingleGift(orderId, giftInfoListener, giftListData);
                }, o -> {
                    onSingleGiftError(giftInfoListener, o);
                });
            }
        } catch (Exception e) {
            // Any exception here, for example a failed parse of the stored bytes, ends in a null
            // return without calling the listener.
            e.printStackTrace();
            Logger.d(TAG, "getSingleGiftInfo error e = " + e);
        }
        return null;
    }

    /**
     * A failed request still calls the listener with null, so a caller waiting on it always gets
     * an answer.
     */
    private void onSingleGiftError(GiftInfoListener giftInfoListener, Object o) {
        giftInfoListener.onGiftInfo(null);
        Logger.d(TAG, "getSingleGiftInfo request error = " + o);
    }

    /**
     * Delivers exactly one callback: the database row re-read after the request, the response's
     * own entry when there is no DAO, or null when the response is null, the row is missing or
     * parsing fails.
     */
    private void resolveSingleGift(long giftId, GiftInfoListener giftInfoListener, GiftListData giftListResponse) {
        try {
            if (giftListResponse != null) {
                // With no DaoManager or no gift DAO, the database cannot be read, so the
                // response's in-memory index serves the lookup.
                boolean giftNotInit = DaoManager.getInstance() == null || DaoManager.getInstance().getGiftDbInfoDao() == null;
                if (giftNotInit) {
                    GiftModel giftModel = giftListResponse.getGift(giftId);
                    giftInfoListener.onGiftInfo(giftModel);
                    Logger.d(TAG, "getSingleGiftInfo load from response  giftId = " + giftId);
                } else {
                    GiftDbInfo giftDbInfo = DaoManager.getInstance().getGiftDbInfoDao().queryBuilder()
                            .where(GiftDbInfoDao.Properties.Id.eq(giftId)).limit(1).unique();
                    // The request finished but the gift is still not stored, so the listener gets
                    // null instead of waiting.
                    if (giftDbInfo == null || TextUtils.isEmpty(giftDbInfo.getPbInfo())) {
                        giftInfoListener.onGiftInfo(null);
                        Logger.d(TAG, "getSingleGiftInfo can not find giftInfo after request " +
                                " giftId = " + giftId);
                    } else {
                        GiftModel giftModel1 = GiftConverter.toGiftModel(MallGiftList.GiftInfo.parseFrom(Encryptor.INSTANCE
                                .decrypt(giftDbInfo.getPbInfo())));
                        Logger.d(TAG, "getSingleGiftInfo after request giftModel = " + giftModel1);
                        giftInfoListener.onGiftInfo(giftModel1);
                    }
                }
            } else {
                giftInfoListener.onGiftInfo(null);
                Logger.d(TAG, "getSingleGiftInfo response null giftId = " + giftId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The listener is still called with null, so a parse or query failure does not leave
            // the caller waiting.
            giftInfoListener.onGiftInfo(null);
            Logger.d(TAG, "getSingleGiftInfo after request error e = " + e);
        }
    }

    /**
     * Requests the pack gift data and forwards a non-null result as message 2035; failures go to
     * RequestErrorCallback under the "getPackGiftList" name.
     */
    public void getPackGiftListForBalance() {
        giftRepository.requestPackGiftList(packInfo -> {
            onPackInfoResponse(packInfo);
        }, new RequestErrorCallback(view, "getPackGiftList"));
    }

    private void onPackInfoResponse(PackInfo packInfo) {
        if (packInfo != null) {
            // A null result posts nothing, so the presenter only ever sees a real pack object on
            // this message.
            view.sendMessage(view.obtainMessage(2035, packInfo));
        }
    }

    //gifto余额查询
    public void getGiftBalance(long orderId) {
        // Always passes true for the notify flag.
        requestGiftBalance(orderId, true);
    }

    /**
     * Does nothing unless the gifto wallet flag in UserPrefs is set; the null error callback means
     * a failed request posts nothing at all.
     */
    public void requestGiftBalance(long uid, boolean notify) {
        if (!UserPrefs.isGiftoWalletShow()) {
            return;
        }
        giftRepository.requestGiftoBalance(
                GiftoMallBalanceInfo.Request.newBuilder()
                        .setUid(uid)
                        .build(),
                response -> onGiftoBalanceResponse(response),
                null);
    }

    private void onGiftoBalanceResponse(GiftoMallBalanceInfo.Response response) {
        if (response != null) {
            // A null response is dropped, so message 2070 always carries a balance response.
            view.sendMessage(view.obtainMessage(2070, response));
        }
    }

    /**
     * Both label error handlers clear the in-flight flag so the next request for the same scene is
     * not dropped, then post the empty message 10000.
     */
    private void onGiftLabelRequestError(Object o) {
        isRequestingGiftLabel = false;
        view.sendEmptyMessage(10000);
    }

    private void onGiftSimpleRequestError(Object o) {
        isRequestingGiftLabel = false;
        view.sendEmptyMessage(10000);
    }

    /**
     * Builds a one-label success response titled with the "hot" string from the built-in gifts and
     * posts it as 2043. Returns false when the built-in list is null or has been cleared, which
     * happens once real data has been used.
     */
    private boolean responseBuildInListIfCan(GiftRequest request) {
        if (ListUtils.isNotEmpty(buildInGifts)) {
            GiftListData responGiftdata = new GiftListData();
            responGiftdata.setCode(ResultResponse.Code.SC_SUCCESS);
            responGiftdata.setRequest(request);
            List<ItemInfo> labels = new ArrayList<>();
            ItemInfo hot = new ItemInfo();
            hot.setLabelName(view.getString(R.string.giftlist_hot));
            // The copy holds the same model objects, so setName below also changes the shared
            // built-in models, but a later clear of buildInGifts does not empty the posted list.
            List<GiftModel> mList = new ArrayList<>(buildInGifts);
            for (GiftModel giftModel : mList) {
                if (giftModel.getNameRes() != 0) {
                    // Names are resolved from string resources at post time, so they follow the
                    // current locale; entries without a name resource keep their old name.
                    giftModel.setName(view.getString(giftModel.getNameRes()));
                }
            }
            hot.setGiftList(mList);
            labels.add(hot);
            responGiftdata.setLabels(labels);
            responGiftdata.setGiftList(mList);
            view.sendMessage(view.obtainMessage(2043, responGiftdata));
            Logger.d("gift_list", "responseBuildInListIfCan use build in list" + mList.size());
            return true;
        }
        return false;
    }

    /**
     * Shared by the label and simple flows. A new request is dropped only while one is in flight
     * for the same scene; a different scene goes ahead and overwrites requestingScene.
     */
    private boolean isRequestingGiftLabel = false;
    private int requestingScene = -1;

    /**
     * Answers in the order database cache, then built-in gifts, then network. A database hit ends
     * the call, because responseGiftSimpleDbDataIfCan only reports success once the full list was
     * valid and the ids were resolved and posted.
     */
    public void getGiftLabelSimple(GiftRequest request) {
        if (isRequestingGiftLabel && request.getSimpleRequest() != null &&
                request.getSimpleRequest().getScene() == requestingScene) {
            Logger.d("gift_list", "getGiftLabelSimple is requesting request = " + request.getSimpleRequest());
            return;
        }
        boolean hasUseDBCache = responseGiftSimpleDbDataIfCan(request);
        boolean hasUseBuildInList = false;
        if (!hasUseDBCache) {
            hasUseBuildInList = responseBuildInListIfCan(request);
        }
        Logger.d("gift_list", "getGiftLabelSimple hasUseBuildInList = " + hasUseBuildInList + " hasDBCacheInList = " + hasUseDBCache);
        // Both sources were empty, which means the built-ins were cleared earlier, so they are
        // rebuilt; the responseBuildInListIfCan call inside the log line really posts the list.
        if (!hasUseDBCache && !hasUseBuildInList) {
            initBuildInGifts();
            Logger.d("gift_list", "getGiftLabelSimple 缓存与db都没有,初始化缓存使用 hasUseBuildInList = " + responseBuildInListIfCan(request));
        }
        if (hasUseDBCache) {
            Logger.d("gift_list", "本地数据库中的数据有效,直接使用");
            return;
        }
        isRequestingGiftLabel = true;
        // getSimpleRequest() is used without a null check here; getGiftLabelListOrSimple only
        // routes requests with a simple request to this method.
        requestingScene = request.getSimpleRequest().getScene();
        Logger.d("gift_list", "getGiftLabelSimple start request " + request.getSimpleRequest());
        giftRepository.requestGiftLabelSimple(request.getSimpleRequest(), new NetworkCallbacks.SuccessCallback<GiftListData>() {
            @Override
            public void onSuccess(GiftListData response) {
                // The flag is cleared before the code check, so a non-success response frees the
                // scene too but posts nothing.
                isRequestingGiftLabel = false;
                if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    response.setLastUpdateTime(System.currentTimeMillis());
                    Logger.d("gift_list", "getGiftLabelSimple getResponseImeditly = " +
                            " " + request.getTag() + " ,hasRequestGiftAll = " + hasRequestGiftAll);
                    // The response only holds ids at this point; it is kept so that either the
                    // immediate resolve below or a later full-list response can fill it in.
                    giftListResponse = response;
                    // With fresh full data the ids are resolved now; otherwise getGiftAllList
                    // fetches it, and onGiftAllListResponse calls setGiftDataFromGlobalMap on this
                    // stored response.
                    if (isGiftAllDataValid()) {
                        setGiftDataFromGlobalMap();
                    } else {
                        getGiftAllList();
                    }
                }
            }
        }, o -> onGiftSimpleRequestError(o));
    }

    /**
     * Same front as the simple flow, but a database hit does not stop the network request: the
     * list is always refreshed and posted a second time when the response has gifts.
     */
    public void getGiftLabelList(GiftRequest request) {
        if (isRequestingGiftLabel && request.getLabelRequest() != null &&
                request.getLabelRequest().getScene() == requestingScene) {
            Logger.d("gift_list", "getGiftLabelList is requesting request = " + request.getLabelRequest());
            return;
        }
        boolean hasUseDBCache = responseGiftLabelDbDataIfCan(request);
        boolean hasUseBuildInList = false;
        if (!hasUseDBCache) {
            hasUseBuildInList = responseBuildInListIfCan(request);
        }
        Logger.d("gift_list", "getGiftLabelList hasUseBuildInList = " + hasUseBuildInList + " hasDBCacheInList = " + hasUseDBCache);
        if (!hasUseDBCache && !hasUseBuildInList) {
            initBuildInGifts();
            Logger.d("gift_list", "getGiftLabelList 缓存与db都没有,初始化缓存使用 hasUseBuildInList = " + responseBuildInListIfCan(request));
        }
        isRequestingGiftLabel = true;
        // getLabelRequest() is used without a null check; the router only sends requests with a
        // label request here.
        requestingScene = request.getLabelRequest().getScene();
        Logger.d("gift_list", "getGiftLabelList start request " + (request.getLabelRequest() != null ? request.getLabelRequest() : ""));
        giftRepository.requestGiftLabelList(request.getLabelRequest(), new NetworkCallbacks.SuccessCallback<GiftListData>() {
            @Override
            public void onSuccess(GiftListData response) {
                isRequestingGiftLabel = false;
                // Only a response with at least one gift is posted and clears the built-ins; an
                // empty one leaves the cached or built-in list on screen.
                if (response != null && ListUtils.isNotEmpty(response.getGiftList())) {
                    response.setLastUpdateTime(System.currentTimeMillis());
                    view.sendMessage(view.obtainMessage(2043, response));
                    if (ListUtils.isNotEmpty(buildInGifts)) {
                        buildInGifts.clear();
                        Logger.d("gift_list", "getGiftLabelList response 清空内置礼物列表 ");
                    }
                }

            }
        }, o -> onGiftLabelRequestError(o));

    }

    /**
     * Fills each label of the stored simple response from globalGiftModelsMap by id, and appends
     * each found gift to the flat list as well. Returns false, posting nothing, when there is no
     * stored response, no labels, no gift index, or an empty map.
     */
    public boolean setGiftDataFromGlobalMap() {
        Logger.d("gift_list", "setGiftDataFromGlobalMap giftListResponse = " + giftListResponse + " ,globalGiftModelsMap size = " + globalGiftModelsMap.size());
        if (giftListResponse == null || ListUtils.isEmpty(giftListResponse.getLabels())) {
            return false;
        }
        // The first check already rules out empty labels; this one adds the gift index and the
        // map, which stays empty until a full-list response with gifts has arrived.
        if (!ListUtils.isNotEmpty(giftListResponse.getLabels()) || giftListResponse.getGiftIndex() == null || globalGiftModelsMap.isEmpty()) {
            return false;
        }
        for (ItemInfo installLabel : giftListResponse.getLabels()) {
            // Labels from parseGiftSimpleResponse already have a list; this guards labels built
            // elsewhere before add() is called.
            if (installLabel.getGiftList() == null) {
                installLabel.setGiftList(new ArrayList<>());
            }
            Logger.d("gift_list", "setGiftDataFromGlobalMap start set label = " + installLabel);
            if (ListUtils.isNotEmpty(installLabel.getGiftIds())) {
                for (Integer giftId : installLabel.getGiftIds()) {
                    // The Integer id is widened to a long key; ids absent from the map are logged
                    // and skipped, so a label can end up shorter than its id list.
                    GiftModel providerGiftEntity = globalGiftModelsMap.get(giftId);
                    if (providerGiftEntity == null) {
                        Logger.d("gift_list", "setGiftDataFromGlabalMap gift is null ,id = " + giftId);
                        continue;
                    }
                    // Built-in ids are skipped because parseGiftSimpleResponse already put the
                    // built-ins into the first label and the flat list.
                    if (!isBuildInGift(giftId)) { // 过滤内置礼物
                        providerGiftEntity.setBuildIn(false);
                        installLabel.getGiftList().add(providerGiftEntity);
                        giftListResponse.getGiftList().add(providerGiftEntity);
                    } else {
                        Logger.d("gift_list", "setGiftDataFromGlabalMap gift has in build in list ,id = " + giftId);
                    }
                }
            }

            Logger.d("gift_list", "setGiftDataFromGlobalMap finish set label = " + installLabel);
        }

        // Both counters only feed the log line below.
        int needLoadCount = 0;
        int needLoadAllCount = 0;
        for (int i = 0; i < globalGiftModelsMap.size(); i++) {
            long key = globalGiftModelsMap.keyAt(i);
            GiftModel giftModel = globalGiftModelsMap.valueAt(i);
            // Only dynamic gifts that are GiftResource instances are considered for the extra
            // pass.
            if (giftModel == null || !giftModel.isDynamicGift() || !(giftModel instanceof GiftResource)) {
                continue;
            }
            if (!ListUtils.isNotEmpty(giftListResponse.getLabels())) {
                continue;
            }
            needLoadAllCount++;
            boolean hasAdd = false;
            for (ItemInfo item : giftListResponse.getLabels()) {
                if (!ListUtils.isNotEmpty(item.getGiftIds())) {
                    continue;
                }
                // The key is cast to int because the label ids are Integers;
                // List<Integer>.contains with a Long would never match. For example, key 2000139
                // is checked as Integer 2000139.
                boolean hasContain = item.getGiftIds().contains((int) key);
                if (hasContain) {
                    hasAdd = true;
                    break;
                }
            }

            // A dynamic gift that no label references is added to the flat list only, so it never
            // shows in a tab; refreshState runs once for each such gift.
            if (!hasAdd) {
                needLoadCount++;
                giftListResponse.getGiftList().add(giftModel);
                AccountModeChecker.refreshState();
            }
        }
        // After real data has been used the built-ins are dropped, so isBuildInGift returns false
        // from now on.
        if (ListUtils.isNotEmpty(buildInGifts)) {
            buildInGifts.clear();
            Logger.d("gift_list", "setGiftDataFromGlobalMap " + " response 清空内置礼物列表 ");
        }

        Logger.d("gift_list", "setGiftDataFromGlobalMap need load gift count = " + needLoadCount + " ,needLoadAllCount = " + needLoadAllCount);

        // The same stored response object is posted again on each successful call.
        view.sendMessage(view.obtainMessage(2043, giftListResponse));
        return true;
    }

    /**
     * Turns a full label response into labels with gift models, plus a flat list that is
     * deduplicated by id, offline gifts, built-ins and the combo amount configs. Static, so it
     * shares buildInGifts with every instance.
     */
    public static void parseGiftResponse(MallGiftLabelList.Response labelList, GiftListData responGiftdata, boolean isDBCache) {
        List<GiftModel> gifts = new ArrayList<>();
        Set<Integer> giftIdSet = new HashSet<>();
        Logger.d("gift_list", "parseGiftResponse isDbCache = " + isDBCache);
        responGiftdata.setSendButtonKg(labelList.getSendButtonKg());
        List<MallGiftLabelList.GiftLabel> giftLabels = labelList.getLabelsList();
        responGiftdata.setGiftNameSwitch(labelList.getGiftNameSwitch() == 1);
        List<ItemInfo> labels = new ArrayList<>();
        //使用db缓存时清除内置礼物
        if (isDBCache && ListUtils.isNotEmpty(giftLabels)) {
            if (buildInGifts != null) {
                buildInGifts.clear();
                Logger.d("gift_list", "getGiftLabelList 使用db数据,清除内置数据 ");
            }
        }
        //add labels
        for (MallGiftLabelList.GiftLabel installLabel : giftLabels) {
            List<GiftModel> giftList = new ArrayList<>();
            Logger.d("gift_list", "parseGiftResponse getGiftLabelList response GiftLabel id "
                    + installLabel.getLabelId() + " url " + installLabel.getUrl() + " name "
                    + installLabel.getName() + " gift count " + installLabel.getGiftsCount() + " isDbCache = " + isDBCache);
            for (MallGiftList.GiftInfo giftInfo : installLabel.getGiftsList()) {
                // Built-in ids are skipped in both the label lists and the flat list; the
                // built-ins are added separately further down.
                if (isBuildInGift(giftInfo.getGiftId())) {
                    Logger.d("gift_list", "parseGiftResponse inlist giftInfo = " + giftInfo);
                    continue;
                }
                GiftModel giftModel = GiftConverter.toGiftModel(giftInfo);
                // The flat list is deduplicated across labels but the label lists are not: id 5 in
                // labels A and B appears in both tabs but only once in gifts.
                if (!giftIdSet.contains(giftModel.getId())) {
                    giftIdSet.add(giftModel.getId());
                    gifts.add(giftModel);
                }
                // Type 23 gifts are already in the flat list at this point but stay out of every
                // label's list.
                if (giftModel.getType() == 23) {
                    continue;
                }
                // Special type 16 gifts are recorded as priority ids and still appear in their
                // label.
                if (giftModel.getType() == 16 && giftModel.isSpecial()) {
                    responGiftdata.addPriorityGiftId(giftModel.getId());
                }
                giftList.add(giftModel);
            }

            ItemInfo label = new ItemInfo();
            label.setLabelId(installLabel.getLabelId());
            label.setLabelName(installLabel.getName());
            label.setGiftList(giftList);
            label.setLabelUrl(installLabel.getUrl());
            labels.add(label);
        }

        // Built-ins are put in front of the first label only when there are two or more labels;
        // with a single label they appear only in the flat list.
        if (labels.size() > 1 && ListUtils.isNotEmpty(buildInGifts)) {
            List<GiftModel> firstList = labels.get(0).getGiftList();
            // A copy is inserted so a later clear of buildInGifts does not empty this label.
            firstList.addAll(0, new ArrayList<>(buildInGifts));
            Logger.d("gift_list", "add build in list to the first label ");
        }
        //add labels end

        responGiftdata.setLabels(labels);

        //离线礼物
        List<MallGiftList.GiftInfo> offlineList = labelList.getOfflineGiftsList();
        // Offline gifts go into the flat list only, deduplicated with the same id set, and never
        // into a label.
        for (MallGiftList.GiftInfo giftInfo : offlineList) {
            GiftModel giftModel = GiftConverter.toGiftModel(giftInfo);
            if (!giftIdSet.contains(giftModel.getId())) {
                giftIdSet.add(giftModel.getId());
                gifts.add(giftModel);
            }
        }
        // Built-ins are appended after the server gifts in the flat list.
        if (ListUtils.isNotEmpty(buildInGifts)) {
            gifts.addAll(new ArrayList<>(buildInGifts));
            Logger.d("gift_list", "parseGiftResponse add build in list");
        }
        //数字连送数值
        List<LiveNumberModel> liveNumberModels = new ArrayList<>();
        List<MallGiftList.AmountConfig> amountConfigs = labelList.getAmountConfigsList();
        for (MallGiftList.AmountConfig amountConfig : amountConfigs) {
            LiveNumberModel liveNumberModel = new LiveNumberModel();
            liveNumberModel.setAmount(amountConfig.getAmount());
            liveNumberModel.setDescription(amountConfig.getDescription());
            liveNumberModel.setEffectLevel(amountConfig.getEffectLevel());
            liveNumberModels.add(liveNumberModel);
        }
        responGiftdata.setAmountConfigs(liveNumberModels);
        responGiftdata.setGiftList(gifts);
        // Flushes the shared cache after the batch of conversions.
        CacheManager.INSTANCE.flush();
    }

    /**
     * Same shape as parseGiftResponse, but labels carry only id lists and empty gift lists, so the
     * flat list holds nothing but built-ins. The real gifts are filled in later by
     * setGiftDataFromGlobalMap.
     */
    public static void parseGiftSimpleResponse(MallGiftLabelListSimple.Response labelList
            , GiftListData responGiftdata, boolean isDBCache) {
        List<GiftModel> gifts = new ArrayList<>();
        Set<Integer> giftIdSet = new HashSet<>();
        Logger.d("gift_list", "parseGiftSimpleResponse isDbCache = " + isDBCache);
        responGiftdata.setSendButtonKg(labelList.getSendButtonKg());
        List<MallGiftLabelListSimple.GiftLabel> giftLabels = labelList.getLabelsList();
        responGiftdata.setGiftNameSwitch(labelList.getGiftNameSwitch() == 1);
        List<ItemInfo> labels = new ArrayList<>();
        //使用db缓存时清除内置礼物
        if (isDBCache && ListUtils.isNotEmpty(giftLabels)) {
            if (buildInGifts != null) {
                buildInGifts.clear();
                Logger.d("gift_list", "parseGiftSimpleResponse 使用db数据,清除内置数据 ");
            }
        }
        //add labels
        for (MallGiftLabelListSimple.GiftLabel installLabel : giftLabels) {
            // Left empty except for built-ins; setGiftDataFromGlobalMap adds the gifts found for
            // the ids.
            List<GiftModel> giftList = new ArrayList<>();
            Logger.d("gift_list", "parseGiftSimpleResponse getGiftLabelList response GiftLabel id "
                    + installLabel.getLabelId() + " url " + installLabel.getUrl() + " name "
                    + installLabel.getName() + " gift count " + installLabel.getGiftIdsCount() + " isDbCache = " + isDBCache);

            ItemInfo label = new ItemInfo();
            label.setLabelId(installLabel.getLabelId());
            label.setLabelName(installLabel.getName());
            label.setGiftList(giftList);
            label.setLabelUrl(installLabel.getUrl());
            // These ids are what setGiftDataFromGlobalMap resolves and what its dynamic-gift pass
            // checks against.
            label.setGiftIds(installLabel.getGiftIdsList());
            labels.add(label);
        }

        if (labels.size() > 1 && ListUtils.isNotEmpty(buildInGifts)) {
            List<GiftModel> firstList = labels.get(0).getGiftList();
            firstList.addAll(0, new ArrayList<>(buildInGifts));
            Logger.d("gift_list", "parseGiftSimpleResponse add build in list to the first label ");
        }
        //add labels end

        responGiftdata.setLabels(labels);

        if (ListUtils.isNotEmpty(buildInGifts)) {
            gifts.addAll(new ArrayList<>(buildInGifts));
            Logger.d("gift_list", "parseGiftSimpleResponse add build in list");
        }
        //数字连送数值
        List<LiveNumberModel> liveNumberModels = new ArrayList<>();
        List<MallGiftList.AmountConfig> amountConfigs = labelList.getAmountConfigsList();
        for (MallGiftList.AmountConfig amountConfig : amountConfigs) {
            LiveNumberModel liveNumberModel = new LiveNumberModel();
            liveNumberModel.setAmount(amountConfig.getAmount());
            liveNumberModel.setDescription(amountConfig.getDescription());
            liveNumberModel.setEffectLevel(amountConfig.getEffectLevel());
            liveNumberModels.add(liveNumberModel);
        }
        responGiftdata.setAmountConfigs(liveNumberModels);
        responGiftdata.setGiftList(gifts);
    }

    /**
     * Reads the cached full label response for the request's scene and the user's country code,
     * with no age limit. It posts and returns true only if the parsed flat list is non-empty; a
     * disabled cache, a missing row or any exception returns false.
     */
    private boolean responseGiftLabelDbDataIfCan(GiftRequest request) {
        if (request.isDbCacheEnabled()) {
            try {
                long startTime = System.currentTimeMillis();

                DaoSession daoSession = DaoManager.getDaoSession(view.getHostContext());
                if (daoSession != null) {
                    // The scene is used as stored here, while the simple flow maps it through
                    // SceneMapper first; unique() expects at most one row per scene and country.
                    GiftCacheModel data = daoSession.getGiftCacheModelDao().queryBuilder()
                            .where(GiftCacheModelDao.Properties.Sence.eq(request.getLabelRequest().getScene()),
                                    GiftCacheModelDao.Properties.CountryCode.eq(UserPrefs.getCountryCode())).unique();
                    if (data != null && !TextUtils.isEmpty(data.getGiftResponse())) {
                        Logger.d("gift_list", "getGiftLabelList find cache " + TimeFormatter.formatDuration(view.getHostContext(),
                                System.currentTimeMillis() - data.getUpdateTime()));
                        MallGiftLabelList.Response labelList = MallGiftLabelList.Response.parseFrom(
                                Encryptor.INSTANCE.decrypt(data.getGiftResponse()));
                        GiftListData responGiftdata = new GiftListData();
                        responGiftdata.setCode(ResultResponse.Code.SC_SUCCESS);
                        GiftManager.parseGiftResponse(labelList, responGiftdata, true);
                        // The flat list includes any built-ins still present, so a cached row
                        // whose label list is empty can still count as a hit.
                        if (ListUtils.isNotEmpty(responGiftdata.getGiftList())) {
                            responGiftdata.setRequest(request);
                            view.sendMessage(view.obtainMessage(2043, responGiftdata));
                            long endTime = System.currentTimeMillis();
                            Logger.d("gift_list", "getGiftLabelList load cache frome db time " + (endTime - startTime) + " ms");
                            return true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reads the cached simple response for the mapped scene and country, valid for 30 minutes. It
     * is stored as giftListResponse even when the full data is stale; true is returned only after
     * setGiftDataFromGlobalMap succeeds with fresh full data.
     */
    private boolean responseGiftSimpleDbDataIfCan(GiftRequest request) {
        if (request.isDbCacheEnabled()) {
            try {
                long startTime = System.currentTimeMillis();

                DaoSession daoSession = DaoManager.getDaoSession(view.getHostContext());
                if (daoSession != null) {
                    // The request's scene is translated before the lookup; the cache table is
                    // keyed by this mapped value.
                    int dbScene = SceneMapper.toDbScene(request.getSimpleRequest().getScene());
                    GiftCacheModel data = daoSession.getGiftCacheModelDao().queryBuilder()
                            .where(GiftCacheModelDao.Properties.Sence.eq(dbScene),
                                    GiftCacheModelDao.Properties.CountryCode.eq(UserPrefs.getCountryCode())).unique();
                    Logger.d("gift_list", "responseGiftSimpleDbDataIfCan dbSence = " + dbScene + " ,cacheModel = " + data);
                    boolean valid = false;
                    if (data != null && !TextUtils.isEmpty(data.getGiftResponse())) {
                        // 缓存30分钟内有效
                        valid = (System.currentTimeMillis() - data.getUpdateTime()) < 1800000L;
                    }
                    if (valid) {
                        Logger.d("gift_list", "responseGiftSimpleDbDataIfCan isGiftAllDataValid = "
                                + isGiftAllDataValid() + "find cache " + TimeFormatter.formatDuration(view.getHostContext(),
                                System.currentTimeMillis() - data.getUpdateTime()));
                        MallGiftLabelListSimple.Response labelList = MallGiftLabelListSimple.Response.parseFrom(
                                Encryptor.INSTANCE.decrypt(data.getGiftResponse()));
                        GiftListData responGiftdata = new GiftListData();
                        responGiftdata.setRequest(request);
                        responGiftdata.setCode(ResultResponse.Code.SC_SUCCESS);
                        GiftManager.parseGiftSimpleResponse(labelList, responGiftdata, true);
                        // Stored before the validity check, so a later full-list response can
                        // still resolve this cached response even when false is returned here.
                        giftListResponse = responGiftdata;
                        // With stale full data this falls through to false: the caller then posts
                        // the built-ins and starts a network request, whose response replaces
                        // giftListResponse.
                        if (isGiftAllDataValid()) {
                            long endTime = System.currentTimeMillis();
                            Logger.d("gift_list", "responseGiftSimpleDbDataIfCan load cache frome db time " + (endTime - startTime) + " ms");
                            return setGiftDataFromGlobalMap();
                        }
                    } else {
                        Logger.d("gift_list", "responseGiftSimpleDbDataIfCan no db data " +
                                "dbSence = " + dbScene);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Called once per deferred lookup in getSingleGiftInfo, with the found model or null.
     */
    public interface GiftInfoListener {
        void onGiftInfo(GiftModel giftModel);
    }

    /**
     * A non-null response runs the result-code dialogs first and is then posted as 1056; a null
     * one posts only the empty message 1057.
     */
    private void handleBuyVerifyResponse(ResponseBaseModel verifyResponse) {
        if (verifyResponse != null) {
            handleResultCode(verifyResponse.getCode());
            view.sendMessage(view.obtainMessage(1056, verifyResponse));
        } else {
            view.sendEmptyMessage(1057);
        }
    }

    public void handleResultCode(ResultResponse.Code resultCode) {
        // Passes no gift item, so the default branch of handleBuyErrorCode receives a null
        // request.
        handleBuyErrorCode(null, resultCode);
    }

    /**
     * 普通礼物购买结果回调
     */
    public void onGiftBuyResult(GiftItem request, GiftBuyResult giftBuyResult) {
        // A null result only shows the error toast; the request gets no result and no message is
        // posted.
        if (giftBuyResult == null) {
            //提示礼物发送失败
            view.showToast(R.string.live_gift_error);
            return;
        }
        request.setBuyResult(giftBuyResult);
        // The code is read through getBuyResponse() after setBuyResult, and drives the dialogs
        // before message 1014 is posted.
        handleBuyErrorCode(request, request.getBuyResponse().getCode());
        if (request.getGiftModel() != null) {
            // The error message field carries a type tag: the gifto tag for type 13 gifts and the
            // mall tag for all others.
            request.getBuyResponse().setErrorMessage(13 == request.getGiftModel().getType()
                    ? GiftTypeCodes.INSTANCE.getGiftoType() : GiftTypeCodes.INSTANCE.getMallType());
        }
        Logger.d("giftBuy", "LiveEngine 购买成功 现在数量 " + giftBuyResult.getCount() + " 返回的数量 " + giftBuyResult.getCount());
        view.sendMessage(view.obtainMessage(1014, request));
    }

    /**
     * 礼物发送回调
     */
    private void onGiftBuyResultSingle(GiftItem request, GiftBuyResult response) {
        // Single sends and gifto sends share the one result path in onGiftBuyResult.
        onGiftBuyResult(request, response);
    }

    /**
     * gifto礼物发送回调
     */
    private void onGiftoBuyResult(GiftItem request, GiftBuyResult response) {
        onGiftBuyResult(request, response);
    }

    /**
     * 视频连送回调
     */
    private void onVideoBuyResult(GiftItem giftRequest, BuyResponse giftBuyResult) {
        // Unlike onGiftBuyResult there is no null check; the response is attached and 1014 is
        // posted whatever its code.
        giftRequest.setBuyResponse(giftBuyResult);
        handleBuyErrorCode(giftRequest, giftBuyResult.getCode());
        view.sendMessage(view.obtainMessage(1014,
                giftRequest));
    }

    /**
     * 未充值提示中点击去充值
     */
    private void onGoRechargeClick(DialogInterface dialog, int which) {
        // Reports the click to the analytics hook, closes the dialog and opens the diamond
        // purchase screen.
        VdsAgent.lambdaOnDialogClick(dialog, which);
        dialog.dismiss();
        ActivityNavigator.start(view.getHostContext(), DiamondListActivity.class);
    }

    /**
     * onGiftAllListResponse runs for any response, a null one included (it clears the in-flight
     * flag), but the timestamp, the stored flag and the kept copy change only on success.
     */
    private void handleGiftAllResponse(GiftListData lb) {
        // Runs for any response, a null one included, which clears the in-flight flag; the time,
        // the stored flag and the kept copy change only on success.
        onGiftAllListResponse(lb);
        if (lb != null) {
            Logger.d("giftList", "getGiftALlList onResponse = " + lb);
            if (lb.getCode() == ResultResponse.Code.SC_SUCCESS) {
                lastRequestGiftAllTime = System.currentTimeMillis();
                UserPrefs.setGiftAllRequest();
                giftAllResponse = lb;
            }
        }
    }

    /**
     * Maps a result code to a dialog or toast. Success and several limit codes show nothing here,
     * and unlisted codes go to GameManager with the request, which may be null. resultCode must
     * not be null, since a switch on a null enum throws NullPointerException.
     */
    public void handleBuyErrorCode(GiftItem request, ResultResponse.Code resultCode) {
        switch (resultCode) {
            //购买成功
            case SC_SUCCESS:
                break;
            //GIFTO余额不足
            case GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH:
                view.showErrorDialog(R.string.gifto_not_enough);
                break;
            //GIFTO请求成功
            case GIFTO_MALL_REQUEST_SUCCESS:
            case GIFTO_MALL_GIFT_SEND_VIP_LIMIT:
            //守护等级不够
            case SC_MALL_GIFT_GUARD_TOO_LOW:
            case GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY:
                break;
            //GIFTO礼物不存在
            case GIFTO_MALL_GIFT_NOT_EXIST:
                view.showErrorDialog(R.string.gift_not_exists);
                break;
            //余额不足，提示余额不足
            case SC_MALL_MONEY_NOT_ENOUGH:
                view.showErrorDialog(R.string.gift_buy_error_no_recharge);
                break;
            //提示背包礼物不足
            case SC_PACK_GIFT_AMOUNT_NOT_ENOUGH:
                view.showErrorDialog(R.string.pack_not_enough);
                break;
            //未充值，提示未充值
            case SC_MALL_GIFT_NEED_RECHARGE:
                // The cancel button only closes the dialog; the buy button goes through
                // onGoRechargeClick to the recharge screen.
                view.showConfirmDialog(0, R.string.has_not_recharge, R.string.cancel, R.string.live_go_buy, (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    dialog.dismiss();
                }, (dialog, which) -> {
                    onGoRechargeClick(dialog, which);
                });
                break;
            //过期，提示过期
            case SC_PACK_GIFT_EXPIRE:
                view.showErrorDialog(R.string.pack_expire_message);
                break;
            case SC_PACK_GIFT_NOT_AVAILABLE:
                view.showErrorDialog(R.string.pack_send_insufficient);
                break;
            case SC_MALL_GIFT_NOT_ALLOW:
                view.showToast(R.string.gift_error_not_allowed);
                break;
            case SC_MALL_PRODUCT_NOT_AVAILABLE:
                view.showToast(R.string.live_gift_error_free_not_avaliable);
                break;
            case SC_DYNAMIC_NOT_EXIST_OR_DELETED:
                view.showErrorDialog(R.string.feed_not_exist);
                break;
            case SC_MALL_FIGHT_OVER:
                view.showErrorDialog(R.string.live_fight_ball_notuse);
                break;
            default:
                // Codes not listed above are left to GameManager, which also gets the presenter
                // and the gift item.
                GameManager.getInstance().handleError(view, request, resultCode);
                break;
        }
    }

    /**
     * 获取礼物列表全量,接口时间间隔如果小于10分钟，复用本地数据
     */
    public void getGiftAllList() {
        // Each path below ends with the in-flight flag cleared, either through
        // onGiftAllListResponse or the error override, so the guard only blocks calls while one is
        // running.
        Logger.d("giftList", "getGiftALlList isReqeustingGiftAll = " + isRequestingGiftAll
                + " ,hasRequestGiftAll = " + hasRequestGiftAll + " ,lastRequestGiftAllTime" + lastRequestGiftAllTime
                + " lastRequestGiftAllTime = " + TimeFormatter.formatTimestamp(lastRequestGiftAllTime));
        if (isRequestingGiftAll) {
            return;
        }
        isRequestingGiftAll = true;
        if (giftDbInfoDao == null) {
            // The DAO is fetched once and then kept in the public field for later calls and the
            // background loader.
            if (DaoManager.getInstance() != null && DaoManager.getInstance().getGiftDbInfoDao() != null) {
                giftDbInfoDao = DaoManager.getInstance().getGiftDbInfoDao();
                if (giftDbInfoDao != null) {
                    Logger.d("giftList", "getGiftALlList db count " + giftDbInfoDao.count());
                }
            }
        }
        // Uses only the timestamp, not hasRequestGiftAll, so a new instance with a recent
        // persisted time reads the database: a request 4 minutes ago (240000 < 600000) and one
        // stored row means no network call.
        if (Math.abs(System.currentTimeMillis() - lastRequestGiftAllTime) < GIFT_LIST_VALID_MILLIS
                && giftDbInfoDao != null && giftDbInfoDao.count() > 0) {
            Logger.d("giftList", "getGiftALlList use db data gifListAllResponse =  " + giftAllResponse);
            if (giftAllResponse == null) {
                // Decrypting and parsing every row is done off the main thread; the result is
                // handed back on the main looper.
                new Thread(() -> {
                    loadGiftAllFromLocalDb();
                }).start();
            } else {
                // The kept copy is replayed, which rebuilds the map and resolves the stored simple
                // response again.
                onGiftAllListResponse(giftAllResponse);
            }
        } else {
            Logger.d("giftList", "getGiftALlList 本地数据不可用,请求网络");
            // Reset so isGiftAllDataValid stays false until this request succeeds.
            hasRequestGiftAll = false;
            giftRepository.requestGiftList(lb -> {
                handleGiftAllResponse(lb);
            }, new RequestErrorCallback(view, "getGiftList") {
                @Override
                public void onError(Object description) {
                    // The base handling runs first; clearing the flag afterwards keeps later calls
                    // from being dropped after a failure.
                    super.onError(description);
                    isRequestingGiftAll = false;
                }
            });
        }
    }

    /**
     * Runs on a worker thread. It builds a success response from every stored row, logging and
     * skipping rows that fail to decrypt or parse. With an empty table no gift list is set, so
     * onGiftAllListResponse leaves the existing map unchanged.
     */
    private void loadGiftAllFromLocalDb() {
        Logger.d("giftList", "getGiftALlList load from local db");
        // giftAllResponse is replaced from the worker thread, before the rows have been read.
        giftAllResponse = new GiftListData();
        giftAllResponse.setCode(ResultResponse.Code.SC_SUCCESS);
        List<GiftDbInfo> dbList = giftDbInfoDao.loadAll();
        if (ListUtils.isNotEmpty(dbList)) {
            List<GiftModel> giftList = new ArrayList<>();
            for (GiftDbInfo info : dbList) {
                try {
                    MallGiftList.GiftInfo giftInfo = MallGiftList.GiftInfo.parseFrom(Encryptor.INSTANCE.decrypt(info.getPbInfo()));
                    GiftModel giftModel = GiftConverter.toGiftModel(giftInfo);
                    if (giftModel != null) {
                        giftList.add(giftModel);
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
            CacheManager.INSTANCE.flush();
            giftAllResponse.setGiftList(giftList);
        }
        // A final local is needed for the lambda, and it keeps this exact object for the
        // main-thread callback.
        final GiftListData result = giftAllResponse;
        new Handler(Looper.getMainLooper()).post(() -> onGiftAllListResponse(result));
    }

    //更新全量礼物列表
    public void getGiftAllForOnce() {
        // Skips the fetch only when this instance already has a successful full response inside
        // the 10-minute window.
        boolean isDbDataValid = isGiftAllDataValid();
        Logger.d("giftList", "getGiftAllForOnce isDbDataValid = " + isDbDataValid + " ,hasRequestGiftAll = " + hasRequestGiftAll
                + " lastRequestGiftAllTime = " + TimeFormatter.formatTimestamp(lastRequestGiftAllTime));
        if (isDbDataValid) {
            return;
        }
        getGiftAllList();
    }

    /**
     * Clears the in-flight flag first so even a null response frees it. A success code marks the
     * full data as loaded; gifts present rebuild the id map, post message 4070 and resolve the
     * stored simple label response.
     */
    private void onGiftAllListResponse(GiftListData response) {
        Logger.d("giftList", "getGiftALlList response = " + response);
        isRequestingGiftAll = false;
        if (response == null) {
            return;
        }
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            hasRequestGiftAll = true;
        }
        if (ListUtils.isNotEmpty(response.getGiftList())) {
            response.buildGiftMap();
            // The map is replaced, not merged, so gifts missing from this response disappear from
            // later label resolution.
            globalGiftModelsMap = response.getGiftMap();
            response.setLastUpdateTime(System.currentTimeMillis());
            view.sendMessage(view.obtainMessage(4070, response));
            setGiftDataFromGlobalMap();
        }

    }

    /**
     * Returns the shared list itself, which the list flows can clear or refill at any time.
     */
    public static List<GiftModel> getBuildInGifts() {
        return buildInGifts;
    }

    /**
     * 发送礼物
     */
    public void buyGift(GiftItem request) {
        // Every branch below shares this one callback, so all results end in onGiftBuyResult.
        NetworkCallbacks.SuccessCallback<GiftBuyResult> giftBuyResultSuccessCallback =
                giftBuyResult -> onGiftBuyResultSingle(request, giftBuyResult);
        // The first non-null sub-request in this fixed order wins. A buy type of 0 is checked
        // before the pack request, so a pack request with buy type 0 takes the plain purchase
        // path.
        if (request.getMultiLiveRequest() != null) {
            giftRepository.requestGiftForLive(request.getMultiLiveRequest(), giftBuyResultSuccessCallback,
                    new RequestErrorCallback(view, "getGiftBuyForMultiLive"));
        } else if (request.getMultiLiveRequestAlt() != null) {
            giftRepository.requestGiftForMulti(request.getMultiLiveRequestAlt(), giftBuyResultSuccessCallback,
                    new RequestErrorCallback(view, "getGiftBuyForMultiLive"));
        } else if (request.getGiftoRequest() != null) {
            //gifto单个礼物发送
            giftRepository.requestGiftoSend(request.getGiftoRequest(), giftBuyResultSuccessCallback,
                    new RequestErrorCallback(view, "giftoGiftSend"));
        } else if (request.getPackMultiRequest() != null) {
            Logger.d(TAG, "buyGift getPackMultiGiftBatchRequest = " + request.getPackMultiRequest());
            giftRepository.requestPackMultiGiftBatch(request, giftBuyResultSuccessCallback,
                    new RequestErrorCallback(view, "packMultiGiftBatch"));
        } else if (request.getBuyType() == 0) {
            //普通购买
            giftRepository.requestGiftBuy(request.getMallRequest(), request.getCount() == 1 ?
                            APIConfigs.getGiftBuySingleApi()
                            : APIConfigs.getGiftBuyMultiApi(),
                    giftBuyResultSuccessCallback,
                    new RequestErrorCallback(view, "getGiftBuy"));
        } else if (request.getPackRequest() != null) {
            //背包购买
            giftRepository.requestPackBuy(request.getPackRequest(), giftBuyResultSuccessCallback,
                    new RequestErrorCallback(view, "getPackBuy"));
        } else {
            // No branch matched, so only a warning is logged and no callback will run.
            Logger.w("invalid gift request request =" + request);
        }
    }

    /**
     * 视频发送礼物
     */
    public void buyGiftForVideo(GiftItem request) {
        // Video results go through onVideoBuyResult, which posts 1014 without the null check of
        // the other send paths.
        giftRepository.requestGiftForVideo(request.getVideoRequest(),
                response -> onVideoBuyResult(request, response),
                new RequestErrorCallback(view, "buyGiftForVideo"));
    }

    /**
     * 礼物验证状态
     */
    public void getGiftBuyVerify() {
        // Sends a null request body; the response is handled by handleBuyVerifyResponse.
        giftRepository.requestGiftBuyVerify(null, response -> {
            handleBuyVerifyResponse(response);
        }, new RequestErrorCallback(view, "getGiftBuyVerfy"));
    }

    /**
     * gifto礼物发送
     */
    public void buyGiftGifto(GiftItem request) {
        NetworkCallbacks.SuccessCallback<GiftBuyResult> giftoGiftBuyResultSuccessCallback = response -> onGiftoBuyResult(request, response);
        // The error callback is null, so a failed gifto send posts nothing and shows nothing.
        giftRepository.requestGiftGifto(request.getGiftoId(), giftoGiftBuyResultSuccessCallback, null);
    }

    /**
     * 背包礼物列表
     * 从host获取背包数据
     */
    public void getPackGiftList() {
        // Sends an empty host request; non-null results are posted as 4156.
        giftRepository.requestPackGiftListHost(MallGiftListHost.Request.newBuilder().build(), response -> {
            handlePackGiftListResponse(response);
        }, new RequestErrorCallback(view, "getPackGiftList"));
    }

    private void handlePackGiftListResponse(PackGiftResponse packGiftResponse) {
        if (packGiftResponse != null) {
            view.sendMessage(view.obtainMessage(4156, packGiftResponse));
        }
    }

    //礼物列表
    public void getGiftLabelListOrSimple(GiftRequest request) {
        Logger.d("gift_list", "getGiftLabelListOrSimple request = " + request);
        // A label request takes priority over a simple one; a request with neither does nothing.
        if (request.getLabelRequest() != null) {
            getGiftLabelList(request);
        } else if (request.getSimpleRequest() != null) {
            getGiftLabelSimple(request);
        }
    }

    /**
     * Static accessors that take an instance and read or write its private state from outside;
     * each setter returns the value it was given.
     */
    public static GiftListData setGiftListResponse(GiftManager giftManager, GiftListData response) {
        giftManager.giftListResponse = response;
        return response;
    }

    public static boolean setRequestingGiftLabel(GiftManager giftManager, boolean value) {
        giftManager.isRequestingGiftLabel = value;
        return value;
    }

    public static FragmentPresenter2 getView(GiftManager giftManager) {
        return giftManager.view;
    }

    public static boolean isHasRequestGiftAll(GiftManager giftManager) {
        return giftManager.hasRequestGiftAll;
    }

    public static boolean setRequestingGiftAll(GiftManager giftManager, boolean value) {
        giftManager.isRequestingGiftAll = value;
        return value;
    }

    public static boolean isGiftAllDataValidOf(GiftManager giftManager) {
        return giftManager.isGiftAllDataValid();
    }
}
