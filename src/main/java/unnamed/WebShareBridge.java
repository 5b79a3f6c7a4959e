/*
 * Bridges calls from an H5 web page into native actions. Each public handle method takes the
 * page's JSON string, or a Message from the presenter, and parses it with Gson. Most of them first
 * store the page's "receive" key on the WebBridgeView, then start a screen, post an EventBus
 * event, send an IM message, or begin a purchase, upload or share. Results go back to the page
 * through webview.callJs using callback names saved earlier in fields such as buyCallback,
 * loginCallback, payCallback, guardCallback and uploadParams, so a request handler must run before
 * its matching notify method. Ordering and verifying purchases are inherited from BillingManager
 * and read orderId and shareChannelId from here, while numeric message codes go to the presenter
 * for later handling.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.android.billingclient.api.Purchase;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.chat.model.event.UserInfoUpdateEvent;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.main.game.GameLiveListActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.H5GTOGiftModel;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.profile.ui.BindWeChatActivity;
import com.ixdevex.uplive.profile.ui.CropActivity;
import com.ixdevex.uplive.profile.ui.MemberActivity;
import com.ixdevex.uplive.profile.ui.MyPackActivity;
import com.ixdevex.uplive.profile.ui.PkRankHistoryActivity;
import com.ixdevex.uplive.profile.ui.RankActivity;
import com.ixdevex.uplive.profile.ui.VipSettingsActivity;
import com.ixdevex.uplive.profile.ui.WithdrawRecordsActivity;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.record.record.RecordActivity;
import com.ixdevex.uplive.settings.ui.BindAccountActivity;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.utils.Uploader;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;
import com.ixdevex.uplive.webview.ComWebViewFragment;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍:分享JS 桥接类
 */
@NBSInstrumented
public class WebShareBridge extends BillingManager implements Uploader.UploadListener {
    /**
     * Lookup tables filled lazily by resolveShareChannel: the name at index i maps to the channel
     * at the same index in shareChannels, so both arrays must keep the same order and the same
     * length.
     */
    private String[] shareChannelNames = null;
    private PP_SHARE_CHANNEL[] shareChannels = null;

    /**
     * Hands the presenter to the BillingManager superclass; the presenter field used by every
     * handler here comes from there, and the helpers below are created lazily on first use rather
     * than here.
     */
    public WebShareBridge(FragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Created only when the openChat branch of handleNativeJump finds no stored user info and has
     * to fetch it over the network.
     */
    private UserDao userInfoLoader;

    /**
     * Created by whichever of handleCallbackMessage, handleAccountBind, bindGiftPayment or
     * handleShareShow runs first, then reused by the others for the life of this bridge.
     */
    private WebBridgeHelper shareHelper;

    /**
     * Set by handleBindAccountCheck from the page's jsCallback and read by notifyLoginStatus; it
     * is never cleared here, so later notifications reach the same page function.
     */
    private String loginCallback;//H5 登录页面jsCallback

    /**
     * Created on first use by receiveActivityBean or buyActivityPrivilege and shared by both.
     */
    private ActivityBeanService activityBeanLoader = null;

    // H5 支付 jsCallback
    private String payCallback;

    // 登录状态回调H5
    public void notifyLoginStatus(final WebBridgeView webview) {
        // Nothing is sent until handleBindAccountCheck has saved a callback, and nothing is sent
        // while logged out, so the page only ever receives success 1 from here.
        if (!TextUtils.isEmpty(loginCallback)) {
            if (UserPrefs.isLoggedIn()) {
                JsonObject json = new JsonObject();
                json.addProperty("success", 1);
                webview.callJs(loginCallback, json);
            }
        }
    }

    /**
     * H5 返回登录用户
     * @param webview
     * @param params
     */
    public void handleLoginUser(final WebBridgeView webview, String params) {
        try {
            // A body with a "user" object posts it in a LoginFailEvent; a body without one shows a
            // login error toast. Either way the hosting activity finishes, but a parse error, or a
            // "user" value that is not an object, is only printed and leaves the activity open.
            JsonObject body = new JsonParser().parse(params).getAsJsonObject();
            if (body.has("user")) {
                EventBus.post(new LoginFailEvent(body.get("user").getAsJsonObject()));
                presenter.getActivity().finish();
            } else {
                presenter.showToastRes(R.string.login_error);
                presenter.getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * open uri with system browser
     * @param webview
     * @param json
     */
    public void handleOpenExternalUrl(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            // Both "receive" and "url" must be present: a missing key makes get return null,
            // getAsString then throws, and the catch only prints it, so no browser opens.
            String receiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                webview.setReceiveKey(receiveKey);
            }
            String url = gson.get("url").getAsString();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // The ACTION_VIEW intent carries the BROWSABLE category and has its component and
                // selector set to null, so only the URI and that category decide which app handles
                // it.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addCategory(Intent.CATEGORY_BROWSABLE);
                it.setComponent(null);
                it.setSelector(null);
                presenter.getActivity().startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send json:data to H5
     * @param webview
     * @param json
     */
    public void handleSendJsonBridge(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            // After storing the receive key, the whole parsed object, the receive key included, is
            // passed unchanged to sendJsonToH5.
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            //掉用H5接受的数据的方法
            webview.sendJsonToH5(gson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理支付回调回掉webview原生网页中执行
     * @param message
     */
    public void handleCallbackMessage(WebBridgeView webview, Message message) {
        // The first non-empty callback wins: payCallback takes message.obj only while it is still
        // empty and is not cleared here, so later messages reuse the same name. With an empty
        // field and a null obj it becomes the empty string, and the helper is called with that.
        payCallback = TextUtils.isEmpty(payCallback) ? (null == message.obj ? "" : message.obj.toString()) : payCallback;
        if (null == shareHelper) {
            shareHelper = new WebBridgeHelper();
        }
        shareHelper.notifyPayResult(webview, payCallback);
    }

    /**
     * 处理绑定账号
     * @param webview
     * @param params
     */
    public void handleAccountBind(WebBridgeView webview, String params) {
        if (null == shareHelper) {
            shareHelper = new WebBridgeHelper();
        }
        // The helper receives the application context rather than the activity, together with the
        // raw params string.
        shareHelper.bindAccount(presenter.getActivity().getApplicationContext(), webview, params);
    }

    /**
     * 打开提现记录
     * @param webview
     * @param body
     */
    public void openWithdrawRecords(WebBridgeView webview, String body) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(body).getAsJsonObject();
            // The body is parsed only for its receive key; the withdraw records screen opens only
            // when that parsing succeeds.
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            ActivityNavigator.start(presenter.getActivity(), WithdrawRecordsActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  h5告诉场理坐骑信息，请求坐骑动画
     * @param webview
     * @param body
     */
    public void handleMountPreview(WebBridgeView webview, String body) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(body).getAsJsonObject();
            final String ReceiveKey = gson.get("receive").getAsString();
            String keyWord = gson.get("key").getAsString();
            // Only the "previewanimation" key is handled; any other key returns before the receive
            // key is stored.
            if (!keyWord.equals("previewanimation")) {
                return;
            }
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // The data object must hold productId, name, type and a resources array whose items
            // carry type, url and md5 as strings. productId and each resource type must parse as
            // integers; one bad value drops the whole request and logs the error.
            JsonObject data = gson.get("data").getAsJsonObject();
            String productId = data.get("productId").getAsString();
            String name = data.get("name").getAsString();
            String type = data.get("type").getAsString();
            List<MallMountInfo.MountResourceInfo> resources = new ArrayList<>();
            JsonArray ar = data.get("resources").getAsJsonArray();
            // Each resource becomes a MountResourceInfo in array order; for example an item with
            // type "2" gives a resource of type 2 with its url and md5 copied as they are.
            for (int i = 0; i < ar.size(); i++) {
                JsonObject jo = ar.get(i).getAsJsonObject();
                String rType = jo.get("type").getAsString();
                String rUrl = jo.get("url").getAsString();
                String rMd5 = jo.get("md5").getAsString();
                MallMountInfo.MountResourceInfo res = MallMountInfo.MountResourceInfo.newBuilder()
                        .setType(Integer.parseInt(rType))
                        .setUrl(rUrl)
                        .setMd5(rMd5)
                        .build();
                resources.add(res);
            }
            // The product id becomes the mount id, and the finished proto is turned into JSON text
            // by MountJson before previewMount receives it as a string.
            MallMountInfo.MountInfo mountInfo = MallMountInfo.MountInfo.newBuilder()
                    .setMountId(Integer.parseInt(productId))
                    .setName(name)
                    .addAllResources(resources)
                    .build();
            String jsonStr = MountJson.INSTANCE.toJson(mountInfo);
            webview.previewMount(jsonStr);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Any tag containing "autoPlay" requests auto play; for example a tag built the way startLive
     * builds its from_tag, "webgotoliveautoPlay", gives true while "webgotolive" gives false. The
     * flag is sent to the presenter with code 6003.
     */
    public void startLiveWithTag(String tag) {
        Logger.debug("startLive tag = " + tag);
        boolean isAutoPlay = tag.contains("autoPlay");
        presenter.sendMessage(presenter.obtainMessage(6003, isAutoPlay));
    }

    /**
     * 处理下单结果
     * @param message
     */
    public void handleOrderResult(Message message) {
        try {
            // message.obj must be a MallOrderModel; a null obj or another type throws, and the
            // catch reports code 10025.
            MallOrderModel orderModel = (MallOrderModel) message.obj;
            // orderId is kept for handlePurchaseResult, which verifies or checks the order against
            // it.
            orderId = orderModel.getOrderId();
            // Orders of type DE are paid in a web page at the order's pay URL, so the loading
            // state ends here and no billing purchase starts; every other type continues into
            // startPurchase.
            if (orderModel.getConType() == CON_TYPE.DE) {
                presenter.dismissLoading();
                AppNavigator.openWebViewWithUrl(presenter.getActivity(), orderModel.getPayUrl());
                return;
            }
            startPurchase(orderModel);
        } catch (Exception e) {
            sendEmptyMessage(10025);
        }
    }

    /**
     * Shared by the order, purchase and resume paths: set from the order model, from the pay
     * result when still empty, or from the stored order in handleOpenOrderCheck.
     */
    private String orderId;

    /**
     * 处理支付结果
     * @param message
     */
    public void handlePurchaseResult(Message message) {
        try {
            // Only a PayResult whose result is a Purchase is verified, together with orderId and
            // shareChannelId; every other outcome (no PayResult, a null result, a result of
            // another type) falls back to checkOrder with the current orderId.
            if (null != message.obj && message.obj instanceof PayResult) {
                PayResult dr = (PayResult) message.obj;
                // An orderId already set by handleOrderResult or handleOpenOrderCheck takes
                // precedence over the one carried in the result.
                if (TextUtils.isEmpty(orderId)) {
                    orderId = dr.getOrderId();
                }
                if (null != dr.getResult()) {
                    if (dr.getResult() instanceof Purchase) {
                        verifyPurchase(orderId, shareChannelId, (Purchase) dr.getResult());
                    } else {
                        checkOrder(orderId);
                    }
                } else {
                    checkOrder(orderId);
                }
            } else {
                checkOrder(orderId);
            }
        } catch (Exception e) {
            // Any exception on this path reports code 10027 instead of a verification.
            sendEmptyMessage(10027);
        }
    }

    /**
     * H5 返回type(页面类型)回调
     * @param webview
     * @param json
     */
    public void handleExtendType(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // A missing extend object, or an extend without "type", ends the call quietly;
            // otherwise type must be an integer and is posted unchanged as an ExtendTypeEvent.
            JsonObject extend = gson.has("extend") ? gson.get("extend").getAsJsonObject() : null;
            if (extend == null || !extend.has("type")) {
                return;
            }
            int type = extend.get("type").getAsInt();
            EventBus.post(new ExtendTypeEvent(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购买结果回调H5
     * @param webview
     * @param success
     */
    public void notifySuccessFlag(WebBridgeView webview, boolean success) {
        // Replies to the callback saved by handleProductPurchase or handleOpenOrderCheck with
        // success 1 or 0; buyCallback is not cleared, so repeated calls reach the same page
        // function.
        if (!TextUtils.isEmpty(buyCallback)) {
            JsonObject json = new JsonObject();
            json.addProperty("success", success ? 1 : 0);
            webview.callJs(buyCallback, json);
        }
    }

    public void notifyBackgroundSwitch(WebBridgeView webview, boolean enterBackground) {
        JsonObject json = new JsonObject();
        json.addProperty("enterBackground", enterBackground);
        // Unlike the other replies, this calls a fixed page function name instead of one supplied
        // by the page, and it sends a JSON boolean rather than 1 or 0.
        webview.callJs("upliveWebviewSwitch", json);
    }



    /**
     * Forwards both user ids and the raw body to the shared helper, creating the helper first if
     * no earlier call did.
     */
    public void bindGiftPayment(WebBridgeView webView, long sendToUid, long uid, String body) {
        if (null == shareHelper) {
            shareHelper = new WebBridgeHelper();
        }
        shareHelper.bindGiftPayment(webView, sendToUid, uid, body);
    }


    /**
     * Holds the numeric product id parsed in handleProductPurchase or taken from the stored order;
     * it is passed to createOrder and later to verifyPurchase.
     */
    private int shareChannelId;
    private String buyCallback;

    public void handleProductPurchase(WebBridgeView webView, String json) {

        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();

            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webView.setReceiveKey(ReceiveKey);
            }
            // platform, params.productId and jsCallback are all read before the emptiness check,
            // so buyCallback is replaced even when the request is then rejected with code 10025.
            String platform = gson.get("platform").getAsString();
            String productId = gson.get("params").getAsJsonObject().get("productId").getAsString();
            buyCallback = gson.get("jsCallback").getAsString();
            if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(productId)) {
                sendEmptyMessage(10025);
                return;
            }
            // productId must be a decimal integer, for example "1001" becomes 1001; a non-numeric
            // id throws and reports 10025 instead of creating an order.
            shareChannelId = Integer.parseInt(productId);
            createOrder(platform, shareChannelId, null);
        } catch (Exception e) {
            sendEmptyMessage(10025);
        }
    }

    /**
     * 请求订单
     * @param webView
     * @param json
     */
    public void handleOpenOrderCheck(WebBridgeView webView, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webView.setReceiveKey(ReceiveKey);
            }
            // Only the first stored order is resumed; its order id and product id, plus the page
            // callback, are stored so the later purchase result can be verified and reported. A
            // null list from a failed load does nothing.
            List<OrderInfo> orderList = loadOrderInfoList();
            if (null != orderList && orderList.get(0) != null) {
                OrderInfo orderInfo = orderList.get(0);
                orderId = orderInfo.getOrderId();
                shareChannelId = orderInfo.getProductId();
                buyCallback = gson.get("jsCallback").getAsString();
                resumeOrder(orderInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every stored OrderInfo through the DAO session; any failure returns null, which the
     * callers treat as having no order.
     */
    private List<OrderInfo> loadOrderInfoList() {
        try {
            return DaoManager.getDaoSession(presenter.getActivity()).getOrderInfoDao().loadAll();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查询是否没有未完成的订单
     * @param webview
     * @param json
     */
    public void handlePassedCheck(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String receiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                webview.setReceiveKey(receiveKey);
            }
            List<OrderInfo> orderList = loadOrderInfoList();
            String jsCallback = gson.get("jsCallback").getAsString();
            if (!TextUtils.isEmpty(jsCallback)) {
                JsonObject json1 = new JsonObject();
                // passed is 1 when there is no pending order (load failure, empty list or a null
                // first entry) and 0 when one exists; no reply is sent when jsCallback is empty.
                json1.addProperty("passed", (null == orderList || orderList.isEmpty() || null == orderList.get(0)) ? 1 : 0);
                webview.callJs(jsCallback, json1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void handleStartLiveMain(WebBridgeView webview, final String params) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(params).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }

            // Config parsing has its own try, so a bad data object is only logged and the jump to
            // the main screen still happens.
            try {
                if (gson.has("data")) {
                    JsonObject gsonData = gson.get("data").getAsJsonObject();
                    if (null != gsonData && gsonData.size() > 0) {
                        ActivityBeanConfigModel model = NBSGsonInstrumentation.fromJson(new Gson(), gsonData, ActivityBeanConfigModel.class);
                        if (null != model) {
                            // A non-empty data object replaces the static splash config held by
                            // HomeSplashManager, which is shared beyond this page.
                            HomeSplashManager.splashModelConfig = model;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }

            // CLEAR_TOP with NEW_TASK brings an existing MainActivity forward and closes the
            // activities above it; a RedDotEvent(2) is posted right after the start call.
            Intent intent = new Intent(presenter.activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            presenter.activity.startActivity(intent);
            EventBus.post(new RedDotEvent(2));
        } catch (Exception e) {
            Logger.logError(e);
        }
    }


    public void handleBuyPrivilegeConfig(WebBridgeView webView, String params) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(params).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webView.setReceiveKey(ReceiveKey);
            }
            // The callback is kept for notifyBuyPrivilegeCallback, which forwards it with code
            // 6004 once buyActivityPrivilege succeeds.
            buyPrivilegeCallback = gson.get("jsCallback").getAsString();
            if (gson.has("data")) {
                JsonObject gsonData = gson.get("data").getAsJsonObject();
                if (null != gsonData && gsonData.size() > 0) {
                    TaskLevelConfig model = NBSGsonInstrumentation.fromJson(new Gson(), gsonData, TaskLevelConfig.class);
                    if (null != model) {
                        // showTaskLevel receives 7007 here and 7006 in handleReceiveBeanConfig,
                        // which otherwise parses the same TaskLevelConfig; an empty data object
                        // shows nothing.
                        webView.showTaskLevel(7007, model);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }


    public void handleReceiveBeanConfig(WebBridgeView webView, String params) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(params).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webView.setReceiveKey(ReceiveKey);
            }
            // Saved for notifyReceiveBeanCallback, which forwards it after receiveActivityBean
            // succeeds.
            receiveBeanCallback = gson.get("jsCallback").getAsString();
            if (gson.has("data")) {
                JsonObject gsonData = gson.get("data").getAsJsonObject();
                if (null != gsonData && gsonData.size() > 0) {
                    TaskLevelConfig model = NBSGsonInstrumentation.fromJson(new Gson(), gsonData, TaskLevelConfig.class);
                    if (null != model) {
                        webView.showTaskLevel(7006, model);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }


    public void handleGiftLabelFinish(WebBridgeView webview, String body) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(body).getAsJsonObject();
            String receiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                webview.setReceiveKey(receiveKey);
            }
            JsonObject params = gson.get("params").getAsJsonObject();
            if (null == params) {
                return;
            }
            // A missing giftId or labelId stays 0; for example params {labelId:5} posts
            // GiftLabelEvent(5, 0). Note that the event takes the label first and the gift second.
            int giftId = 0;
            int labelId = 0;
            if (params.has("giftId")) {
                giftId = params.get("giftId").getAsInt();
            }
            if (params.has("labelId")) {
                labelId = params.get("labelId").getAsInt();
            }

            EventBus.post(new GiftLabelEvent(labelId, giftId));
            // Unlike handleGiftLabelRefresh, this closes the whole hosting activity, not just the
            // web dialog.
            presenter.getActivity().finish();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * 投放礼物标签刷新后，跳转二级页面后关闭一级弹层
     * @param webview
     * @param body
     */
    public void handleGiftLabelRefresh(WebBridgeView webview, String body) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(body).getAsJsonObject();
            String receiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                webview.setReceiveKey(receiveKey);
            }
            JsonObject params = gson.get("params").getAsJsonObject();
            if (null == params) {
                return;
            }
            int giftId = 0;
            int labelId = 0;
            if (params.has("giftId")) {
                giftId = params.get("giftId").getAsInt();
            }
            if (params.has("labelId")) {
                labelId = params.get("labelId").getAsInt();
            }
            EventBus.post(new GiftLabelEvent(labelId, giftId));
            // Only the web dialog is dismissed, so the hosting activity stays open.
            dismissLiveWebDialog();
        } catch (Exception e) {
            Logger.logError(e);
        }

    }

    public void dismissLiveWebDialog() {
        try {

            // Only a ComWebViewFragment host has a dialog to dismiss; for any other fragment, or
            // none, this only writes the debug log.
            if (presenter.fragment != null && presenter.fragment instanceof ComWebViewFragment) {
                ((ComWebViewFragment) presenter.fragment).dismissDialog();
            }

            Logger.debug("dismissLiveWebDialogIfCan ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the openGuard jump in handleNativeJump; notifyAccountStatus replies to it with
     * success 1, and only while the user is logged in.
     */
    private String guardCallback;// H5开通守护jsCallback

    public void notifyAccountStatus(WebBridgeView webview) {
        if (!TextUtils.isEmpty(guardCallback)) {
            if (UserPrefs.isLoggedIn()) {
                JsonObject json = new JsonObject();
                json.addProperty("success", 1);
                webview.callJs(guardCallback, json);
            }
        }
    }


    // 座驾购买 jsCallback
    private String carmallCallback;

    public void handleTextMessage(WebBridgeView webview, Message message) {
        // message.obj becomes the callback only when no carmallUseBill callback is pending. The
        // chosen name is passed to setReceiveKey and the field is then cleared, so each stored
        // callback is used once.
        carmallCallback = TextUtils.isEmpty(carmallCallback) ? (null == message.obj ? "" : message.obj.toString()) : carmallCallback;
        webview.setReceiveKey(carmallCallback);
        carmallCallback = "";
    }


    private String receiveBeanCallback;
    private String buyPrivilegeCallback;

    /**
     * Forwards the saved callback name with code 6004; a null name is forwarded as it is.
     */
    private void notifyReceiveBeanCallback() {
        sendMessage(6004, receiveBeanCallback);
    }

    /**
     * Static entry used from the success callback in receiveActivityBean to reach the private
     * notifier.
     */
    public static void notifyReceiveBeanSuccess(WebShareBridge bridge) {
        bridge.notifyReceiveBeanCallback();
    }


    private void notifyBuyPrivilegeCallback() {
        sendMessage(6004, buyPrivilegeCallback);
    }

    /**
     * Static entry used from the success callback in buyActivityPrivilege.
     */
    public static void notifyBuyPrivilegeSuccess(WebShareBridge bridge) {
        bridge.notifyBuyPrivilegeCallback();
    }


    /**
     * /分享 ShowDialog
     * @param platformJson
     * @param sharePlatFormMap
     * @param channel
     */
    private void putShareContent(JsonObject platformJson, Map<PP_SHARE_CHANNEL, Pair<LiveShareResponse, String>> sharePlatFormMap, PP_SHARE_CHANNEL channel) {
        // A null platform entry is skipped, so the map holds only the channels the page supplied.
        // Each entry needs title, url, desc and imageUrl: url fills both the share and link URL,
        // desc fills both desc and content, and imageUrl sits beside the response in the pair.
        if (null == platformJson) {
            return;
        }
        LiveShareResponse shareResponce = new LiveShareResponse();
        shareResponce.setTitle(platformJson.get("title").getAsString());
        shareResponce.setShareUrl(platformJson.get("url").getAsString());
        shareResponce.setLinkUrl(platformJson.get("url").getAsString());
        shareResponce.setDesc(platformJson.get("desc").getAsString());
        shareResponce.setContent(platformJson.get("desc").getAsString());
        Pair<LiveShareResponse, String> pair = Pair.create(shareResponce, platformJson.get("imageUrl").getAsString());
        sharePlatFormMap.put(channel, pair);
    }

    /**
     * 分享 ShowDialog
     * @param webview
     * @param json
     */
    public void handleShareShow(WebBridgeView webview, String json) {
        if (null == shareHelper) {
            shareHelper = new WebBridgeHelper();
        }
        shareHelper.showShare(webview, json);
    }

    /**
     * 分享成功回调H5
     * @param webview
     * @param shareSuccess
     */
    public void handleShareSuccess(WebBridgeView webview, ShareSuccessEvent shareSuccess) {
        // The callback arrives inside the ShareSuccessEvent rather than from a field, so each
        // share reports to its own page function; an empty callback sends nothing.
        if (!TextUtils.isEmpty(shareSuccess.getCallback())) {
            JsonObject json = new JsonObject();
            json.addProperty("success", 1);
            webview.callJs(shareSuccess.getCallback(), json);
        }
    }


    /**
     * 充值结果
     * @param webview
     * @param json
     */
    public void handleRechargeResult(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // success must be an integer and is passed unchanged to RechargeResultEvent.
            int rechargeStatus = gson.get("success").getAsInt();
            EventBus.post(new RechargeResultEvent(rechargeStatus));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 接受主播协议
     * @param webview
     * @param json
     */
    public void handleAcceptAgreement(WebBridgeView webview, String json) {
        try {
            // The presenter must be a WebPresenter; otherwise the cast throws, the flag is neither
            // cached nor sent, and the steps below still run. The flag is first set on the local
            // profile and then sent to the server with no callbacks.
            UserPrefs.getProfileModel().setAcceptAgreement(((WebPresenter) presenter).getAcceptAgreement());
            ProfileLoader loader = new ProfileLoader(((WebPresenter) presenter).activity);
            loader.setProfile(ProfileSet.Request.newBuilder().setAcceptAgreement(((WebPresenter) presenter).getAcceptAgreement()).build(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The analytics count is recorded whether or not saving the flag worked.
        Analytics.onEventHappenCount(new AnalyticsEvent(presenter.getActivity(), "anchor_agreement_click"));
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always opens the live show with the live model from this activity's intent and then
        // finishes the activity, even when parsing failed above.
        AppNavigator.openLiveShowDefault(presenter.getActivity(), LiveUtils.getLiveModelFromIntent(presenter.getActivity().getIntent()));
        presenter.activity.finish();
    }

    public void handleShareToPlatform(WebBridgeView webview, String json) {
        try {
            // An empty body returns without any reply to the page.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String type = gson.get("type").getAsString();
            String ReceiveKey = gson.get("receive").getAsString();
            // type, receive and jsCallback are all read before the channel is resolved, so a
            // missing one throws and is only logged, with no reply.
            final String callback = gson.get("jsCallback").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // An unknown type replies success 0 at once. callJsRaw takes the reply as a quoted
            // JSON string literal such as '{"success":0}', while callJs takes a JsonObject.
            PP_SHARE_CHANNEL channel = resolveShareChannel(type);
            if (channel == null) {
                webview.callJsRaw(callback, "'{\"success\":0}'");
                return;
            }
            JsonObject platformJson = gson.get("platform").getAsJsonObject();

            // The anonymous callback turns error and cancel into success 0 and completion into
            // success 1, all sent to the same page callback.
            shareToChannel(channel, platformJson, new ShareCallback() {

                @Override
                public void onError(PP_SHARE_CHANNEL channel, Throwable throwable) {
                    webview.callJsRaw(callback, "'{\"success\":0}'");
                }

                @Override
                public void onCancel(PP_SHARE_CHANNEL channel) {
                    webview.callJsRaw(callback, "'{\"success\":0}'");

                }

                @Override
                public void onComplete(PP_SHARE_CHANNEL channel) {
                    webview.callJsRaw(callback, "'{\"success\":1}'");
                }
            });
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Returns null for null, empty or blank types. Matching is exact and case-sensitive, and the
     * channel comes from the same index: "fb" at index 5 gives FACEBOOK, "friends" at index 12
     * gives IM, and an unknown name gives null.
     */
    private PP_SHARE_CHANNEL resolveShareChannel(String type) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(type.trim())) {
            return null;
        }
        // The names array is filled once on the first call and reused after that.
        if (shareChannelNames == null || shareChannelNames.length == 0) {
            shareChannelNames = new String[]{"qq", "qzone", "wechat_friends", "wechat_circle", "sina", "fb", "tw", "messenger", "whatsapp", "ins", "line", "kakao", "friends"};
        }
        for (int i = 0; i < shareChannelNames.length; i++) {
            if (shareChannelNames[i].equals(type)) {
                // Both arrays hold 13 entries; a new channel must be added to both at the same
                // position or names will map to the wrong channel.
                if (shareChannels == null || shareChannels.length == 0) {
                    shareChannels = new PP_SHARE_CHANNEL[]{
                            PP_SHARE_CHANNEL.QQ,
                            PP_SHARE_CHANNEL.QZONE,
                            PP_SHARE_CHANNEL.WEIXIN,
                            PP_SHARE_CHANNEL.WEIXIN_CIRCLE,
                            PP_SHARE_CHANNEL.SINA,
                            PP_SHARE_CHANNEL.FACEBOOK,
                            PP_SHARE_CHANNEL.TWITTER,
                            PP_SHARE_CHANNEL.MESSENGER,
                            PP_SHARE_CHANNEL.WHATSAPP,
                            PP_SHARE_CHANNEL.INS,
                            PP_SHARE_CHANNEL.LINE,
                            PP_SHARE_CHANNEL.KAKAO,
                            PP_SHARE_CHANNEL.IM
                    };
                }
                return shareChannels[i];
            }
        }
        return null;
    }

    private void shareToChannel(PP_SHARE_CHANNEL channel, JsonObject platformJson, ShareCallback shareCallback) {
        // A null platform object reports "not support" through onError instead of sharing.
        if (null == platformJson || TextUtils.isEmpty(platformJson.toString())) {
            shareCallback.onError(channel, new Throwable("not support"));
            return;
        }
        // An empty title or desc falls back to the app name; url and imageUrl are used as given. A
        // missing key throws into the caller's catch without calling the share callback.
        String title = TextUtils.isEmpty(platformJson.get("title").getAsString()) ? presenter.getString(R.string.app_name) : platformJson.get("title").getAsString();
        String desc = TextUtils.isEmpty(platformJson.get("desc").getAsString()) ? presenter.getString(R.string.app_name) : platformJson.get("desc").getAsString();
        String url = platformJson.get("url").getAsString();
        String imageUrl = platformJson.get("imageUrl").getAsString();
        // The IM channel skips LiveUtils: it builds a LiveShareResponse with share type 7, goto
        // type 3 and a bizBody of {"url":url}, attaches the callback and hands it to the presenter
        // as message 51010.
        if (PP_SHARE_CHANNEL.IM == channel) {
            //分享到IM
            LiveShareResponse share = new LiveShareResponse();
            share.setShareUrl(url);
            share.setTitle(title);
            share.setContent(desc);
            share.setImageUrl(imageUrl);
            share.setShareType(7);
            share.setGotoType(3);
            share.setBizBody("{\"url\":\"" + url + "\"}");
            share.shareFrom = 1;
            share.setShareCallback(shareCallback);
            presenter.sendMessage(presenter.obtainMessage(51010, share));
        } else {
            // Every other channel shares by URL without a bitmap; the empty string fills the
            // remaining argument.
            LiveUtils.shareWithoutBitmap(presenter, channel, title, desc, url, imageUrl, "", shareCallback);
        }
    }

    /**
     * Static variant for callers that already hold a LiveShareResponse: a null response reports
     * "not support", otherwise its title, desc and share URL are shared with the given image URL.
     */
    public static void shareLiveResponse(FragmentPresenter presenter, PP_SHARE_CHANNEL channel, LiveShareResponse shareResponse, String imageUrl, ShareCallback shareCallback) {
        if (null == shareResponse || TextUtils.isEmpty(shareResponse.toString())) {
            shareCallback.onError(channel, new Throwable("not support"));
            return;
        }
        LiveUtils.shareWithoutBitmap(presenter, channel, shareResponse.getTitle(), shareResponse.getDesc(), shareResponse.getShareUrl(), imageUrl, "", shareCallback);
    }

    public void handleBindAccountCheck(WebBridgeView webview, String param) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(param).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // Stored for notifyLoginStatus. Guests are sent to the bind account screen and
            // answered later, a logged-in user is answered at once with success 1, and any other
            // state gets no reply.
            loginCallback = gson.get("jsCallback").getAsString();
            if (UserPrefs.isGuestMode()) {
                ActivityNavigator.start(presenter.getActivity(), BindAccountActivity.class);
            } else {
                if (UserPrefs.isLoggedIn()) {
                    notifyLoginStatus(webview);
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void handleBindMobile(WebBridgeView webview, String param) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(param).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // The page callback is carried in the bundle along with isFromWebView, so this class
            // keeps no state for the mobile binding.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWebView", true);
            bundle.putString("jsCallback", gson.get("jsCallback").getAsString());
            AppNavigator.startActivity(presenter.getActivity(), BindMobileActivity.class, bundle);

        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void handleBindWeChat(WebBridgeView webview, String param) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(param).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // Same flow as handleBindMobile, opening the WeChat binding screen with the same two
            // extras.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWebView", true);
            bundle.putString("jsCallback", gson.get("jsCallback").getAsString());
            AppNavigator.startActivity(presenter.getActivity(), BindWeChatActivity.class, bundle);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void handleArgbColor(WebBridgeView webview, String params) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(params).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }

            // Without a params object the bar colour is left unchanged.
            if (gson.has("params")) {

                JsonObject paramsObj = gson.get("params").getAsJsonObject();

                int alpha = 0;
                try {
                    // Each channel is parsed on its own and falls back to 0 if it fails, so one
                    // bad value does not block the others. Alpha arrives as a fraction and is
                    // rounded to 0 to 255, for example "0.5" gives (int)(127.5 + 0.5) = 128, while
                    // r, g and b must be integer strings.
                    alpha = (int) (Float.parseFloat(paramsObj.get("a").getAsString()) * 255.0f + 0.5f);
                } catch (Exception e) {
                    Logger.logError(e);
                }

                int red = 0;
                try {
                    red = Integer.parseInt(paramsObj.get("r").getAsString());
                } catch (Exception e) {
                    Logger.logError(e);
                }

                int green = 0;
                try {
                    green = Integer.parseInt(paramsObj.get("g").getAsString());
                } catch (Exception e) {
                    Logger.logError(e);
                }


                int blue = 0;
                try {
                    blue = Integer.parseInt(paramsObj.get("b").getAsString());
                } catch (Exception e) {
                    Logger.logError(e);
                }


                // For example a 0.5, r 255, g 0, b 0 packs to 0x80FF0000.
                webview.setBarColor(Color.argb(alpha, red, green, blue));

            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void handleBottomBar(WebBridgeView webView, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webView.setReceiveKey(ReceiveKey);
            }
            // jsCallback is optional and defaults to empty; params and its backgroundColor are
            // required, and a missing params makes the call throw and only be logged.
            final String jsCallback = gson.has("jsCallback") ? gson.get("jsCallback").getAsString() : "";
            JsonObject jsonParams = (JsonObject) gson.get("params");

            // Optional keys default to skin 1 and to empty strings for both icon paths and both
            // page paths.
            webView.setBottomBar(
                    jsCallback,
                    jsonParams.get("backgroundColor").getAsString(),
                    jsonParams.has("skin") ? jsonParams.get("skin").getAsInt() : 1,
                    jsonParams.has("iconPath") ? jsonParams.get("iconPath").getAsString() : "",
                    jsonParams.has("iconPath1") ? jsonParams.get("iconPath1").getAsString() : "",
                    jsonParams.has("pagePath") ? jsonParams.get("pagePath").getAsString() : "",
                    jsonParams.has("pagePath1") ? jsonParams.get("pagePath1").getAsString() : ""
            );
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Joins the current user id, the target uid, the gift id and the current time in milliseconds
     * with dashes, for example 42-7-3-<millis>; uniqueness rests on the millisecond clock.
     */
    public String buildTransactionId(int targetUid, long giftId) {
        StringBuilder sb = new StringBuilder();
        sb.append(UserPrefs.getUserId()).append("-").append(targetUid).append("-").append(giftId).append("-").append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Created on the first handleSendGift call and reused after that.
     */
    private MallApiService giftSender;

    public void handleSendGift(WebBridgeView webview, String params) {
        // There is no try/catch here: malformed JSON, or a missing receive, uid, giftId or count,
        // propagates to the caller.
        JsonParser parser = new JsonParser();
        JsonObject gson = parser.parse(params).getAsJsonObject();
        String ReceiveKey = gson.get("receive").getAsString();
        if (!TextUtils.isEmpty(ReceiveKey)) {
            webview.setReceiveKey(ReceiveKey);
        }
        if (giftSender == null) {
            giftSender = new MallApiServiceImpl(presenter.getActivity());
        }
        // uid, giftId and count must fit in an int; the scene is fixed at 1 and a new transaction
        // id is built for each call.
        int uid = gson.get("uid").getAsInt();
        int giftId = gson.get("giftId").getAsInt();
        int amount = gson.get("count").getAsInt();
        MallGiftSend.Request request = MallGiftSend.Request.newBuilder()
                .setGiftId(giftId)
                .setRid(uid)
                .setAmount(amount)
                .setScene(1)
                .setTransactionId(buildTransactionId(uid, giftId))
                .build();
        // Loading is shown before the request and dismissed in both the success and the failure
        // callback.
        presenter.showLoading();
        giftSender.sendGift(request, APIConfigs.giftSendUrl(), result -> onGiftSendSuccess(giftId, amount, uid, gson, webview, result), error -> onGiftSendFailed(gson, webview, error));
    }

    private void onGiftSendSuccess(int giftId, int amount, int uid, JsonObject gson, WebBridgeView webview, GiftSendResult event) {
        presenter.dismissLoading();
        // A reply on the success path still counts as a failure unless its code is SC_SUCCESS.
        boolean success = event.getCode() == ResultResponse.Code.SC_SUCCESS;
        if (success) {
            // Only on success is a gift message (format 8, not continuous, empty name) built for
            // the chat with the recipient and saved locally with send result 1 and L2 set to 1.
            IMMsgContent.MsgGift messageGift = IMMsgContent.MsgGift.newBuilder().setGiftId(giftId).setNumContinuous(amount).setGiftAmount(amount).setIsContinuous(false).setGiftName("").build();
            BaseChatModel chatModel = (ChatModel) new BaseChatModel.Builder(presenter.getActivity())
                    .setMsgType(0)
                    .setChatWithUid(uid)
                    .setFormat(8)
                    .setMessage(messageGift)
                    .build();
            chatModel.setSendResult(1);
            chatModel.setL2(1L);
            ChatMessageHelper.saveMessage(presenter.getActivity(), chatModel);
        }
        String jsCallback = gson.get("jsCallback").getAsString();
        JsonObject json = new JsonObject();
        // The reply carries success as a JSON boolean, unlike the 1 or 0 integers most other
        // handlers send.
        json.addProperty("success", success);
        webview.callJs(jsCallback, json);
    }

    private void onGiftSendFailed(JsonObject gson, WebBridgeView webview, Object error) {
        // The error object is ignored; the page only receives success false through the callback
        // from the original body.
        presenter.dismissLoading();
        String jsCallback = gson.get("jsCallback").getAsString();
        JsonObject json = new JsonObject();
        json.addProperty("success", false);
        webview.callJs(jsCallback, json);
    }

    public void handleSendBubbleMessage(WebBridgeView webview, String params) {
        JsonParser parser = new JsonParser();
        JsonObject gson = parser.parse(params).getAsJsonObject();
        String ReceiveKey = gson.get("receive").getAsString();
        if (!TextUtils.isEmpty(ReceiveKey)) {
            webview.setReceiveKey(ReceiveKey);
        }
        // selected must be an array of objects whose type is "user" or "groupChat" and whose id is
        // a string that parses as a long; items of any other type are skipped.
        JsonArray jsonArray = gson.getAsJsonArray("selected");
        ArrayList<Long> selectedUids = new ArrayList<>();
        ArrayList<Long> selectedGroups = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = (JsonObject) jsonElement;
            String type = jsonObject.get("type").getAsString();
            if (type.equals("user")) {
                long uid = Long.parseLong(jsonObject.get("id").getAsString());
                selectedUids.add(uid);
            } else if (type.equals("groupChat")) {
                long groupId = Long.parseLong(jsonObject.get("id").getAsString());
                selectedGroups.add(groupId);
            }
        }
        String content = gson.get("content").getAsString();
        String title = gson.get("title").getAsString();
        String picUrl = gson.get("picUrl").getAsString();
        int gotoType = gson.get("gotoType").getAsInt();
        // bizBody must be a JSON object; the message carries its JSON text.
        JsonElement bizBodyJsonObject = gson.getAsJsonObject("bizBody");

        IMMsgContent.MsgBubble msgBubble = IMMsgContent.MsgBubble.newBuilder()
                .setGotoType(3)
                .setGotoType(gotoType)
                .setTitle(title)
                .setContent(content)
                .setPicUrl(picUrl)
                .setBizBody(bizBodyJsonObject.toString())
                .build();
        // All selected users share one sendToUsers call, while each group gets its own sendToGroup
        // call.
        if (ListUtils.isNotEmpty(selectedUids)) {
            ChatMessageHelper.sendToUsers(presenter.getActivity(), msgBubble, 7, selectedUids);
        }

        for (long groupId : selectedGroups) {
            Logger.error("groupId = " + groupId);
            ChatMessageHelper.sendToGroup(presenter.getActivity(), msgBubble, 7, groupId);
        }
        // Success true is reported whenever this point is reached; nothing here checks the results
        // of the sends.
        String jsCallback = gson.get("jsCallback").getAsString();
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        webview.callJs(jsCallback, json);
    }

    public void handleSendPicMessage(WebBridgeView webview, String params) {
        // SendPicMessageHandler processes the body first; this method then parses the same body
        // itself and sends a picture message to each rid.
        SendPicMessageHandler sendPicMessageHandler = new SendPicMessageHandler();
        sendPicMessageHandler.handle(webview, params);
        JsonParser parser = new JsonParser();
        JsonObject gson = parser.parse(params).getAsJsonObject();

        // rids is an array of numeric user ids, c is the content, pUrl is the picture URL, and
        // lUrl goes into bizBody as {"url":lUrl} with goto type 3.
        JsonArray ridsJsonArray = gson.get("rids").getAsJsonArray();
        String content = gson.get("c").getAsString();
        String pUrl = gson.get("pUrl").getAsString();
        String lUrl = gson.get("lUrl").getAsString();
        IMMsgContent.MsgGotoPic msgGotoPic = IMMsgContent.MsgGotoPic.newBuilder()
                .setBizBody("{\"url\":\"" + lUrl + "\"}")
                .setUrl(pUrl)
                .setContent(content)
                .setGotoType(3)
                .build();
        for (JsonElement ridJsonElement : ridsJsonArray) {
            long rid = ridJsonElement.getAsLong();
            // Each recipient gets its own sendToUser call with the application context, message
            // type 3 and a last argument of 0; the page receives no reply here.
            ChatMessageHelper.sendToUser(presenter.getActivity().getApplicationContext(), msgGotoPic, 3, rid, 0);
        }
    }

    public void handleLocation(WebBridgeView webview, String param) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(param).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // LbsUtils gives the location as JSON with lat and lng; an empty result replies
            // success 0 without coordinates. For example {lat:"1.5",lng:"2.5"} replies latitude
            // 1.5, longitude 2.5 and success 1.
            String lbsJson = LbsUtils.getLbsInfo();
            String jsCallback = gson.get("jsCallback").getAsString();
            JsonObject json = new JsonObject();
            boolean success = !TextUtils.isEmpty(lbsJson);
            if (success) {
                JsonParser jsonParser = new JsonParser();
                JsonObject lbsGson = jsonParser.parse(lbsJson).getAsJsonObject();
                double latitude = Double.parseDouble(lbsGson.get("lat").getAsString());
                double longitude = Double.parseDouble(lbsGson.get("lng").getAsString());
                json.addProperty("latitude", latitude);
                json.addProperty("longitude", longitude);
            }
            json.addProperty("success", success ? 1 : 0);
            webview.callJs(jsCallback, json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void handleGameCache(WebBridgeView webview, String param) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(param).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            String gameName = gson.get("gameName").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            String jsCallback = gson.get("jsCallback").getAsString();
            // An empty gameName sends no reply at all.
            if (!TextUtils.isEmpty(gameName)) {
                File file = new File(presenter.activity.getCacheDir(), "game/" + gameName);
                // A missing or zero-length cache entry replies with an empty object, so the page
                // sees neither cacheUrl nor versionUpdate.
                if (file.exists() && file.length() > 0) {
                    boolean versionUpdate = false;
                    String cacheUrl = "";
                    // Version data is read as JSON from UserPrefs.cachedCountryCode, with a game
                    // object keyed by game name whose entries hold currVersion; without that data
                    // the reply is cacheUrl "" and versionUpdate false.
                    if (!TextUtils.isEmpty(UserPrefs.cachedCountryCode)) {
                        try {
                            JsonObject versionGson = new JsonParser().parse(UserPrefs.cachedCountryCode).getAsJsonObject();
                            JsonObject game = versionGson.get("game").getAsJsonObject();
                            if (game.has(gameName)) {
                                // cacheUrl points at index.html inside the cached folder and is
                                // set only when the game is listed; versionUpdate is true when
                                // currVersion differs from the version saved for this game.
                                cacheUrl = "file://" + presenter.activity.getCacheDir() + "/game/" + gameName + "/index.html";
                                JsonObject gameObj = game.get(gameName).getAsJsonObject();
                                String currVersion = gameObj.get("currVersion").getAsString();
                                versionUpdate = !currVersion.equals(UserPrefs.getGameData(gameName));
                            }
                        } catch (Exception e) {
                            Logger.logError(e);
                            // Any parse failure forces versionUpdate to true, and cacheUrl keeps
                            // whatever value it had reached.
                            versionUpdate = true;
                        }
                    }
                    JsonObject json = new JsonObject();
                    json.addProperty("cacheUrl", cacheUrl);
                    json.addProperty("versionUpdate", versionUpdate);
                    webview.callJs(jsCallback, json);
                } else {
                    webview.callJs(jsCallback, new JsonObject());
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void handleUploadImageUri(WebBridgeView webview, Message message) {
        try {
            // Runs only when the message carries a Uri and a request is pending in uploadParams;
            // otherwise nothing happens and the page is not answered.
            if (null != message.obj && message.obj instanceof Uri && !TextUtils.isEmpty(uploadParams)) {
                Uri uri = (Uri) message.obj;

                // The capture paths write to one fixed file name, so the same URI can stand for a
                // new photo; dropping the memory-cached image first keeps an old decode from being
                // reused.
                Fresco.getImagePipeline().evictFromMemoryCache(uri);

                String path = uri.toString();

                path = path.replace("file://", "");
                JsonParser parser = new JsonParser();
                JsonObject gson = parser.parse(uploadParams).getAsJsonObject();

                Map<String, Object> requestPrams = new HashMap<>();

                // The page's type becomes the upload module, uid and a fixed description complete
                // the request, and this bridge receives the result as the UploadListener.
                String type = gson.get("type").getAsString();
                requestPrams.put("module", type);

                requestPrams.put("uid", UserPrefs.getUserId());
                requestPrams.put("desc", "h5 upload picture");
                presenter.showLoading();
                Uploader.upload(presenter.getActivity(), Uploader.UploadType.IMAGE, path, requestPrams, this);

            }
        } catch (Exception e) {
            // A failure replies success 0 through notifyUploadResult, which also clears
            // uploadParams.
            notifyUploadResult(webview, false, "");
        }
    }

    /**
     * Raw JSON of the pending image request, set by handleChooseImage or
     * checkCameraPermissionAndCapture. Its jsCallback is read when the result is reported, and it
     * is cleared after that reply.
     */
    private String uploadParams;

    /**
     * onSuccess:上传结果回调.
     * @param tag
     * @param uploadType
     * @param userData
     */
    @Override
    public void onSuccess(String tag, Uploader.UploadType uploadType, PushJson userData) {

        // Loading ends first; the URL at data.url is sent on as message 80006, while a null
        // payload or a missing field sends 80007 for the presenter to handle.
        presenter.dismissLoading();
        try {
            if (null != userData) {


                String url = userData.getJson("data").getString("url");

                sendMessage(80006, url);


            } else {
                sendEmptyMessage(80007);
            }
        } catch (Exception e) {
            sendEmptyMessage(80007);
        }
    }

    public void notifyUploadResult(final WebBridgeView webView, boolean success, String url) {
        try {
            // Without a pending request there is no callback to call, so nothing is sent.
            if (TextUtils.isEmpty(uploadParams)) {
                return;
            }
            String callback;
            // An empty URL always reports failure, even when success was passed in; for example
            // (true, "") sends success 0 with no url.
            if (TextUtils.isEmpty(url)) {
                success = false;
            }
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(uploadParams).getAsJsonObject();
            callback = object.get("jsCallback").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("success", success ? 1 : 0);
            if (success) {
                result.addProperty("url", url);
            }
            webView.callJs(callback, result);
            // Clearing uploadParams after the reply, and on error, means each request is answered
            // once; a second result finds it empty and returns.
            uploadParams = null;
        } catch (Exception e) {
            uploadParams = null;
            Logger.logError(e);
        }
    }

    /**
     * H5 选择文件
     * @param webview
     * @param body
     */
    public void handleChooseImage(final WebBridgeView webview, String body) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(body).getAsJsonObject();
            String ReceiveKey = object.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            String sourceType = object.get("sourceType").getAsString();
            // Any non-empty sourceType other than "camera" stores the body and opens the photo
            // album with it; an empty or "camera" sourceType goes through the camera permission
            // checks, which store the body when they reach the capture step.
            if (!TextUtils.isEmpty(sourceType) && !sourceType.equals("camera")) {
                Bundle bundle = new Bundle();
                uploadParams = body;
                AppNavigator.openPhotoAlbumListWithData(AppNavigator.buildSimpleConfig(), presenter.getActivity(), body);
            } else {
                checkCameraPermission(webview, body);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void checkCameraPermission(WebBridgeView webview, String params) {
        // From API 23 runtime permissions are requested as needed. Below that, a missing camera
        // grant only shows a toast naming the app, and uploadParams is not stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkCameraPermissionAndCapture asks for what is not yet granted before capturing.
            checkCameraPermissionAndCapture(webview, params);
        } else {
            PackageManager pm = presenter.getActivity().getPackageManager();
            boolean checkCameraPermission = (pm.checkPermission(Manifest.permission.CAMERA, presenter.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED);
            if (!checkCameraPermission) {
                presenter.showToast(StringFormatter.format(presenter.getString(R.string.permission_camera), presenter.getString(R.string.app_name)));
            } else {
                checkCameraPermissionAndCapture(webview, params);
            }
        }
    }

    private void checkCameraPermissionAndCapture(WebBridgeView webview, String params) {
        // uploadParams is stored before any permission request, so the body is still there when
        // the request result comes back. Camera is asked first (code 679), then storage (code
        // 680), and capture starts only once both are granted, so each grant needs another call to
        // continue.
        uploadParams = params;
        if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //请求获取权限
            presenter.getFragment().requestPermissions(new String[]{Manifest.permission.CAMERA}, 679);
        } else if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            presenter.getFragment().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 680);
        } else {
            startCameraCapture(webview);
        }
    }

    public void startCameraCapture(WebBridgeView webview) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File cameraFile;
            Uri uri;
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // From API 24 a file URI cannot be handed to another app, so the photo target is
            // shared through FileProvider from a folder on external storage with read and write
            // grants; older versions pass a plain file URI at the storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File cameraDir = new File(rootPath, "uplive");
                if (!cameraDir.exists()) {
                    cameraDir.mkdirs();
                }
                // The file name is fixed, so each capture overwrites the one before.
                cameraFile = new File(cameraDir, "takephoto.jpg");
                uri = FileProvider.getUriForFile(presenter.getActivity(),
                        "com.cia.lv.fileprovider",
                        cameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                String cameraFilePath = rootPath + File.separator + "takephoto.jpg";
                cameraFile = new File(cameraFilePath);
                uri = Uri.fromFile(cameraFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 678 routes the camera result back to the fragment's onActivityResult.
            presenter.fragment.startActivityForResult(intent, 678);
        } catch (Exception e) {
            Logger.logError(e);
            // Any failure replies success 0 to the page and clears the pending request.
            notifyUploadResult(webview, false, "");
        }
    }

    public void startCropCapture(WebBridgeView webview, Message msg) {
        try {
            Intent intent = new Intent(presenter.getActivity(), CropActivity.class);
            File cameraFile;
            Uri uri;
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Builds the same photo URI as startCameraCapture, so the crop screen opens the file
            // the camera wrote.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File cameraDir = new File(rootPath, "uplive");
                if (!cameraDir.exists()) {
                    cameraDir.mkdirs();
                }
                cameraFile = new File(cameraDir, "takephoto.jpg");
                uri = FileProvider.getUriForFile(presenter.getActivity(),
                        "com.cia.lv.fileprovider",
                        cameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                String cameraFilePath = rootPath + File.separator + "takephoto.jpg";
                cameraFile = new File(cameraFilePath);
                uri = Uri.fromFile(cameraFile);
            }
            // Cropping is locked to a 1:1 aspect ratio, and the pending request JSON goes along as
            // extraData.
            intent.putExtra("com.ixdevex.uplive.AspectRatioSet", true);
            intent.putExtra("com.ixdevex.uplive.AspectRatioX", 1);
            intent.putExtra("com.ixdevex.uplive.AspectRatioY", 1);
            intent.putExtra("IMAGE_LOCAL_URI_TAG", uri.toString());
            intent.putExtra("extraData", uploadParams);
            // Started with startActivity, not for a result.
            presenter.getActivity().startActivity(intent);
        } catch (Exception e) {
            notifyUploadResult(webview, false, "");
        }
    }

    public void handleGtoGift(WebBridgeView webViewActivity, String body) {
        try {
            // GtoGiftEvent is posted before any parsing, so it fires even when the body is
            // malformed.
            EventBus.post(new GtoGiftEvent());
            Logger.log("handleGTOGift", " h5 gto gift " + body);
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(body).getAsJsonObject();
            String ReceiveKey = object.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webViewActivity.setReceiveKey(ReceiveKey);
            }
            // data must be an object; it is turned back into text and mapped onto H5GTOGiftModel.
            String data = object.get("data").getAsJsonObject().toString();
            if (!TextUtils.isEmpty(data)) {
                H5GTOGiftModel h5GTOGiftModel = NBSGsonInstrumentation.fromJson(new Gson(), data, H5GTOGiftModel.class);
                // Only a positive sendtoUid leads to a gift reward chat message (format 15) with
                // that user, saved locally with send result 1; the page receives no reply.
                if (h5GTOGiftModel != null && h5GTOGiftModel.getSendtoUid() > 0) {
                    IMMsgContent.MsgGiftReward reward = IMMsgContent.MsgGiftReward.newBuilder()
                            .setGiftId(h5GTOGiftModel.getGiftId())
                            .setNumContinuous(h5GTOGiftModel.getNumContinuous())
                            .setGiftAmount(h5GTOGiftModel.getGiftAmount())
                            .setIsContinuous(h5GTOGiftModel.isContinuous())
                            .setGiftName(h5GTOGiftModel.getGiftName())
                            .setRewardResourceUrl(h5GTOGiftModel.getGiftBigPicUrl())
                            .build();

                    BaseChatModel chatModel = (ChatModel) new BaseChatModel.Builder(presenter.getActivity())
                            .setMessage(reward)
                            .setFormat(15)
                            .setChatWithUid(h5GTOGiftModel.getSendtoUid())
                            .setMsgType(0)
                            .build();


                    chatModel.setSendResult(1);

                    ChatMessageHelper.saveMessage(presenter.getActivity(), chatModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取用户信息
     */
    public void handleProfileRefresh(WebBridgeView webViewActivity, String body) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(body).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webViewActivity.setReceiveKey(ReceiveKey);
            }
            ProfileLoader profileLoader = new ProfileLoader(presenter.getActivity());
            // Fetches the current user's profile. A successful response is saved if valid, and the
            // diamond counts are cached only when the response is for the current user and carries
            // a model; there is no error callback and no reply to the page.
            profileLoader.getProfile(ProfileGet.Request.newBuilder().setVuid(UserPrefs.getUserId()).build(), new NetworkCallbacks.SuccessCallback<ProfileModel>() {

                @Override
                public void onSuccess(ProfileModel response) {
                    if (null != response && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        UserPrefs.saveProfileIfValid(response);
                        if (response.getUidLong() == UserPrefs.getUserId() && null != response.getModel()) {
                            UserPrefs.setDiamond(response.getModel().getDiamondCount());
                            UserPrefs.setOutDiamond(response.getModel().getOutDiamond());
                        }
                    }
                }
            }, null);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Created on the first loadMultiDiamondSwitch call.
     */
    private CheckinService checkinLoader;

    public void loadMultiDiamondSwitch() {
        if (null == checkinLoader) {
            checkinLoader = new CheckinServiceImpl(presenter.getActivity());
        }
        // A non-null response is cached in UserPrefs.diamondResponse and message 19057 is sent; a
        // null response or a failed request sends nothing.
        checkinLoader.getMultiDiamondSwitch(new NetworkCallbacks.SuccessCallback<CheckinMultiDiamondSwitch.Response>() {

            @Override
            public void onSuccess(CheckinMultiDiamondSwitch.Response response) {
                if (null != response) {
                    UserPrefs.diamondResponse = response;

                    WebShareBridge.this.sendEmptyMessage(19057);
                }
            }
        }, null);
    }

    public void receiveActivityBean(int activityId) {
        if (null == activityBeanLoader) {
            activityBeanLoader = new ActivityBeanServiceImpl(presenter.activity);
        }
        // Message 7003 carries the response for any reply and is sent empty on error; only an
        // SC_SUCCESS reply also forwards receiveBeanCallback as message 6004.
        activityBeanLoader.receiveBean(activityId, new NetworkCallbacks.SuccessCallback<ActivityBeanReceiveResponse>() {

            @Override
            public void onSuccess(ActivityBeanReceiveResponse data) {
                WebShareBridge.this.sendMessage(7003, data);
                if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    WebShareBridge.notifyReceiveBeanSuccess(WebShareBridge.this);
                }
            }
        }, new NetworkCallbacks.ErrorCallback() {

            @Override
            public void onError(Object data) {
                WebShareBridge.this.sendEmptyMessage(7003);
            }
        });
    }

    public void buyActivityPrivilege(int activityId) {
        if (null == activityBeanLoader) {
            activityBeanLoader = new ActivityBeanServiceImpl(presenter.activity);
        }
        // Same pattern with message 7005 and buyPrivilegeCallback.
        activityBeanLoader.buyPrivilege(activityId, new NetworkCallbacks.SuccessCallback<ActivityBeanBuyPrivilegeResponse>() {

            @Override
            public void onSuccess(ActivityBeanBuyPrivilegeResponse data) {
                WebShareBridge.this.sendMessage(7005, data);
                if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    WebShareBridge.notifyBuyPrivilegeSuccess(WebShareBridge.this);
                }
            }
        }, new NetworkCallbacks.ErrorCallback() {

            @Override
            public void onError(Object data) {
                WebShareBridge.this.sendEmptyMessage(7005);
            }
        });
    }


    public void handleOpenUrl(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String receiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                webview.setReceiveKey(receiveKey);
            }
            // Unlike handleOpenExternalUrl, the url opens in the app's own web view screen, and a
            // missing url key is allowed and does nothing.
            String url = gson.has("url") ? gson.get("url").getAsString() : "";
            if (!TextUtils.isEmpty(url)) {
                AppNavigator.openWebViewWithUrl(presenter.getActivity(), url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检查开播权限后开播
    private void startLive(boolean autoPlay) {
        // A null check result stops silently. When permissions are missing,
        // RequestPermissionActivity gets them along with a from_tag of "webgotolive", plus
        // "autoPlay" when asked, so the flag survives the detour. When there is a message it is
        // shown as a toast and the call stops; only when there is neither does the live show open.
        LivePermissionResult result = LivePermissionChecker.check(presenter.getActivity());
        if (result == null) {
            return;
        }
        if (ListUtils.isNotEmpty(result.getPermissions())) {
            Bundle bundle = new Bundle();
            String[] permissions = new String[result.getPermissions().size()];
            for (int i = 0; i < result.getPermissions().size(); i++) {
                permissions[i] = (String) result.getPermissions().get(i);
            }
            bundle.putStringArray("permissionCode", permissions);
            bundle.putString("from_tag", "webgotolive" + (autoPlay ? "autoPlay" : ""));
            AppNavigator.startActivity(presenter.activity, RequestPermissionActivity.class, bundle);
            return;
        }
        if (!TextUtils.isEmpty(result.getMessage())) {
            presenter.showToast(result.getMessage());
            return;
        }
        AppNavigator.openLiveShowWithMic(presenter.getActivity(), LiveUtils.getLiveModelFromIntent(presenter.getActivity().getIntent()), autoPlay);
    }

    // 回到首页并切换到指定页签
    private void openMainTab(MainTabEvent event) {
        // Uses the same CLEAR_TOP and NEW_TASK flags as handleStartLiveMain; the tab event is
        // posted right after the start call.
        Intent intent = new Intent(presenter.getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        presenter.getActivity().startActivity(intent);
        EventBus.post(event);
    }

    public void handleH5Result(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // success must be an integer and is posted unchanged in an H5ResultEvent.
            int success = gson.get("success").getAsInt();
            EventBus.post(new H5ResultEvent(success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享 ShowDialog，按平台组装分享内容
     * @param webview
     * @param json
     */
    public void handleShareDialog(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            String jsCallback = gson.get("jsCallback").getAsString();
            JsonObject platformJson = gson.get("platform").getAsJsonObject();
            // Only six channels are offered here: qq, qzone, wechat_friends, wechat_circle, sina
            // and fb. Absent ones are left out of the map, and the dialog is shown with the page
            // callback even when the map ends up empty.
            if (platformJson != null) {
                JsonObject qqJson = platformJson.getAsJsonObject("qq");
                JsonObject qzoneJson = platformJson.getAsJsonObject("qzone");
                JsonObject wechatFriendsJson = platformJson.getAsJsonObject("wechat_friends");
                JsonObject wechatCircleJson = platformJson.getAsJsonObject("wechat_circle");
                JsonObject sinaJson = platformJson.getAsJsonObject("sina");
                JsonObject fbJson = platformJson.getAsJsonObject("fb");
                HashMap<PP_SHARE_CHANNEL, Pair<LiveShareResponse, String>> sharePlatFormMap = new HashMap<>();
                putShareContent(qqJson, sharePlatFormMap, PP_SHARE_CHANNEL.QQ);
                putShareContent(qzoneJson, sharePlatFormMap, PP_SHARE_CHANNEL.QZONE);
                putShareContent(wechatFriendsJson, sharePlatFormMap, PP_SHARE_CHANNEL.WEIXIN);
                putShareContent(wechatCircleJson, sharePlatFormMap, PP_SHARE_CHANNEL.WEIXIN_CIRCLE);
                putShareContent(sinaJson, sharePlatFormMap, PP_SHARE_CHANNEL.SINA);
                putShareContent(fbJson, sharePlatFormMap, PP_SHARE_CHANNEL.FACEBOOK);
                webview.showShareDialog(sharePlatFormMap, jsCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleAuthResult(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            // Here receive is optional, unlike in most handlers.
            if (gson.has("receive")) {
                String ReceiveKey = gson.get("receive").getAsString();
                if (!TextUtils.isEmpty(ReceiveKey)) {
                    webview.setReceiveKey(ReceiveKey);
                }
            }
            // When data is present, its code, status and error_reason are posted as an
            // AuthResultEvent and the activity finishes; without data nothing else happens.
            if (gson.has("data")) {
                JsonObject data = gson.get("data").getAsJsonObject();
                EventBus.post(new AuthResultEvent(data.get("code").getAsString(), data.get("status").getAsInt(),
                        data.get("error_reason").getAsString()));
                presenter.getActivity().finish();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void handleCloseWeb(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            String ReceiveKey = gson.get("receive").getAsString();
            if (!TextUtils.isEmpty(ReceiveKey)) {
                webview.setReceiveKey(ReceiveKey);
            }
            // WebFinishEvent is posted before finish is called on the activity.
            EventBus.post(new WebFinishEvent());
            presenter.getActivity().finish();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void handleAuthUrl(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            if (gson.has("receive")) {
                String ReceiveKey = gson.get("receive").getAsString();
                if (!TextUtils.isEmpty(ReceiveKey)) {
                    webview.setReceiveKey(ReceiveKey);
                }
            }
            // Both keys are optional; a present authUrl is passed to the view as it is.
            if (gson.has("authUrl")) {
                webview.openAuthUrl(gson.get("authUrl").getAsString());
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * H5 跳转原生页面
     * @param webview
     * @param json
     */
    public void handleNativeJump(WebBridgeView webview, String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject gson = parser.parse(json).getAsJsonObject();
            // key and receive are required; extend is cast to an object and may be null, so
            // branches that read it without a check need the page to send it.
            String key = gson.get("key").getAsString();
            String ReceiveKey = gson.get("receive").getAsString();
            JsonObject extend = (JsonObject) gson.get("extend");
            // Most branches store the receive key first; goFamily and goHotLiveRoom do not,
            // readyToShortVideo stores it only when it jumps, and an unknown key never stores it.
            switch (key) {
                case "leagueDetail":
                    webview.setReceiveKey(ReceiveKey);
                    ActivityNavigator.start(presenter.getActivity(), MemberActivity.class);
                    // leagueDetail and profile break instead of returning, so both reach the
                    // profile code below the switch; leagueDetail therefore opens MemberActivity
                    // and then also tries to open the profile from extend.
                    break;
                case "profile":
                    break;
                case "pay": {
                    webview.setReceiveKey(ReceiveKey);
                    // The pay callback is kept for handleCallbackMessage and also passed to the
                    // pay page, as an empty string when absent.
                    payCallback = gson.get("jsCallback").getAsString();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isH5", true);
                    bundle.putString("jsCallback", payCallback == null ? "" : payCallback);
                    AppNavigator.openWebPage(presenter.activity, ClientReporter.INSTANCE.getPayH5(), bundle);
                    return;
                }
                case "room": {
                    webview.setReceiveKey(ReceiveKey);
                    // The jump is skipped when the page's host uid is non-zero and equals the
                    // current user, so a host is not sent into their own room.
                    if (webview.getHostUid() != 0L && webview.getHostUid() == UserPrefs.getUserId()) {
                        return;
                    }
                    LiveListModel model = new LiveListModel();
                    model.setRoomId(extend.get("roomid").getAsLong());
                    model.setUid(extend.get("uid").getAsLong());
                    AppNavigator.openLiveWatch(presenter.activity, model);
                    return;
                }
                case "starank":
                case "hostrank":
                case "wealthrank": {
                    webview.setReceiveKey(ReceiveKey);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", key);
                    AppNavigator.startActivity(presenter.activity, RankActivity.class, bundle);
                    return;
                }
                case "hotbyarea": {
                    webview.setReceiveKey(ReceiveKey);
                    LanguageLabelModel model = new LanguageLabelModel();
                    model.setKey(extend.get("countryCode").getAsString());
                    model.setLabelType(LanguageLabelModel.LabelType.COUNTRY);
                    AppNavigator.startActivityWithExtra(presenter.getActivity(), HotCountryLiveListActivity.class, "language", model);
                    return;
                }
                case "readyToLive":
                    webview.setReceiveKey(ReceiveKey);
                    // autoplay defaults to false when extend or its autoplay key is absent.
                    startLive(extend != null && extend.has("autoplay") ? extend.get("autoplay").getAsBoolean() : false);
                    return;
                case "pack": {
                    webview.setReceiveKey(ReceiveKey);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("expired", false);
                    AppNavigator.startActivity(presenter.getActivity(), MyPackActivity.class, bundle);
                    return;
                }
                case "findList":
                    webview.setReceiveKey(ReceiveKey);
                    openMainTab(new MainTabEvent(1, 3));
                    return;
                case "hotList":
                    webview.setReceiveKey(ReceiveKey);
                    openMainTab(new MainTabEvent(0));
                    return;
                case "followList":
                    webview.setReceiveKey(ReceiveKey);
                    openMainTab(new MainTabEvent(2, 14));
                    return;
                case "goFeedPlaza": {
                    webview.setReceiveKey(ReceiveKey);
                    // publish defaults to 0, but extend itself is required here.
                    int publish = extend.has("publish") ? extend.get("publish").getAsInt() : 0;
                    openMainTab(new MainTabEvent(2, 13, publish));
                    return;
                }
                case "readyToShortVideo":
                    // Needs API 18 or later and a topicId, and topicName is then required too;
                    // otherwise it returns without jumping or storing the receive key.
                    if (Build.VERSION.SDK_INT >= 18 && extend.has("topicId")) {
                        DynamicTopicOuterClass.DynamicTopic topic = DynamicTopicOuterClass.DynamicTopic.newBuilder()
                                .setTopicId(extend.get("topicId").getAsLong())
                                .setTopicName(extend.get("topicName").getAsString())
                                .build();
                        webview.setReceiveKey(ReceiveKey);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_TOPIC", topic);
                        AppNavigator.startActivity(presenter.getActivity(), RecordActivity.class, bundle);
                    }
                    return;
                case "dynamic": {
                    webview.setReceiveKey(ReceiveKey);
                    long rid = extend.get("rid").getAsLong();
                    // The rid fills both the rid and the dynamic id of the feed model passed to
                    // the detail screen.
                    FeedInfoModel model = new FeedInfoModel();
                    model.setRid(rid);
                    model.setDynamicId(rid);
                    model.setFrom(3);
                    AppNavigator.startActivityWithExtra(presenter.getActivity(), VideoDetailActivity.class, "feedinfo", model);
                    return;
                }
                case "mycar": {
                    webview.setReceiveKey(ReceiveKey);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 1);
                    AppNavigator.startActivity(presenter.getActivity(), FerrariActivity.class, bundle);
                    return;
                }
                case "carmallUseBill": {
                    // carmallUseBill stores its callback for handleTextMessage, which passes it to
                    // setReceiveKey once and then clears it.
                    carmallCallback = gson.get("jsCallback").getAsString();
                    webview.setReceiveKey(ReceiveKey);
                    Bundle bundle = new Bundle();
                    bundle.putInt("buyType", 1);
                    AppNavigator.startActivity(presenter.getActivity(), FerrariActivity.class, bundle);
                    return;
                }
                case "carmall": {
                    webview.setReceiveKey(ReceiveKey);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 0);
                    AppNavigator.startActivity(presenter.getActivity(), FerrariActivity.class, bundle);
                    return;
                }
                case "openGuard": {
                    webview.setReceiveKey(ReceiveKey);
                    long uid = extend.get("uid").getAsLong();
                    long roomId = extend.get("roomid").getAsLong();
                    // The callback is optional, and uid and roomid are required; a non-positive
                    // uid stores the callback but opens nothing.
                    if (gson.has("jsCallback")) {
                        guardCallback = gson.get("jsCallback").getAsString();
                    }
                    if (uid > 0L) {
                        webview.openGuard(uid, roomId);
                    }
                    return;
                }
                case "vipPrivilegesSetting":
                    webview.setReceiveKey(ReceiveKey);
                    ActivityNavigator.start(presenter.activity, VipSettingsActivity.class);
                    return;
                case "vipPrivileges":
                    webview.setReceiveKey(ReceiveKey);
                    AppNavigator.openWebViewWithUrl(presenter.getActivity(), APIConfigs.vipPrivilegesUrl());
                    return;
                case "openChat": {
                    webview.setReceiveKey(ReceiveKey);
                    long uid = extend.get("uid").getAsLong();
                    if (uid > 0L) {
                        UserInfo info;
                        // Official accounts use built-in user info, and others are read from the
                        // local database. If missing, a batch request is made, which posts
                        // UserInfoUpdateEvent with the first user on reply, and the chat is opened
                        // at once with a placeholder holding only the uid.
                        if (OfficialAccountUtils.isOfficial(uid)) {
                            info = OfficialAccountUtils.getOfficialUserInfo(presenter.getActivity(), uid);
                        } else {
                            info = DaoManager.getDaoSession(presenter.getActivity()).getUserInfoDao().load(uid);
                            if (info == null) {
                                if (userInfoLoader == null) {
                                    userInfoLoader = new UserDaoImpl(presenter.getActivity());
                                }
                                BatchUserinfoGet.Request request = BatchUserinfoGet.Request.newBuilder()
                                        .addUids(uid)
                                        .build();
                                userInfoLoader.batchGetUserInfo(request, new NetworkCallbacks.SuccessCallback<UserInfoResponse>() {

                                    @Override
                                    public void onSuccess(UserInfoResponse response) {
                                        if (response != null && response.getUserInfoList().size() > 0) {
                                            EventBus.post(new UserInfoUpdateEvent((UserInfo) response.getUserInfoList().get(0)));
                                        }
                                    }
                                }, new NetworkCallbacks.ErrorCallback() {

                                    @Override
                                    public void onError(Object data) {
                                        Logger.error("\u8bf7\u6c42UserInfo\u51fa\u9519");
                                    }
                                });
                                info = new UserInfo();
                                info.setUid(uid);
                            }
                        }
                        AppNavigator.openUserChat(presenter.getActivity(), info);
                    }
                    return;
                }
                case "goPKRank":
                    webview.setReceiveKey(ReceiveKey);
                    if (extend.has("tab")) {
                        String tab = extend.get("tab").getAsString();
                        // tab must be all digits, for example "2" opens the PK rank with type 2;
                        // an empty or non-digit tab, or no tab, opens the default PK rank.
                        if (!TextUtils.isEmpty(tab) && TextUtils.isDigitsOnly(tab)) {
                            AppNavigator.openPkRankWithType(presenter.getActivity(), Integer.parseInt(tab));
                            return;
                        }
                    }
                    AppNavigator.openPkRank(presenter.getActivity());
                    return;
                case "goPKProfile":
                    webview.setReceiveKey(ReceiveKey);
                    ActivityNavigator.start(presenter.getActivity(), PkRankHistoryActivity.class);
                    return;
                case "goGameLivingList":
                    webview.setReceiveKey(ReceiveKey);
                    AppNavigator.startActivityWithExtra(presenter.getActivity(), GameLiveListActivity.class, "language", new LanguageLabelModel());
                    return;
                case "goGameLivingLabel": {
                    webview.setReceiveKey(ReceiveKey);
                    String labelId = extend.get("labelId").getAsString();
                    // Same rule for labelId: digits open the list for that label, and anything
                    // else opens GameLiveListActivity with no extras.
                    if (!TextUtils.isEmpty(labelId) && TextUtils.isDigitsOnly(labelId)) {
                        int id = Integer.parseInt(labelId);
                        LanguageLabelModel model = new LanguageLabelModel();
                        model.setLabelId(id);
                        AppNavigator.startActivityWithExtra(presenter.getActivity(), GameLiveListActivity.class, "language", model);
                        return;
                    }
                    ActivityNavigator.start(presenter.getActivity(), GameLiveListActivity.class);
                    return;
                }
                case "openCheckin":
                    webview.setReceiveKey(ReceiveKey);
                    ActivityNavigator.start(presenter.getActivity(), CheckinActivity.class);
                    return;
                case "subscribeMembership":
                    webview.setReceiveKey(ReceiveKey);
                    ActivityNavigator.start(presenter.getActivity(), MemberActivity.class);
                    return;
                case "bindAccount":
                    webview.setReceiveKey(ReceiveKey);
                    ActivityNavigator.start(presenter.getActivity(), BindAccountActivity.class);
                    return;
                case "goFamily":
                    AppNavigator.openFamilyMine(presenter.getActivity());
                    return;
                case "goHotLiveRoom": {
                    int index = extend.get("index").getAsInt();
                    // index is required and funcCode defaults to -1 when absent.
                    int funcCode = extend.has("funcCode") ? extend.get("funcCode").getAsInt() : -1;
                    AppNavigator.openMainAndLiveRoom(presenter.getActivity(), index, funcCode);
                    return;
                }
                case "refreshBeans":
                    webview.setReceiveKey(ReceiveKey);
                    // beans must be a number that fits in a long and is stored directly as the
                    // lucky coin count.
                    UserPrefs.setLuckyCoins(extend.get("beans").getAsLong());
                    return;
                case "authentication":
                    webview.setReceiveKey(ReceiveKey);
                    IdentityVerifier.start(presenter.getActivity());
                    return;
                // Unknown keys are ignored, without storing the receive key.
                default:
                    return;
            }
            // 打开个人主页
            webview.setReceiveKey(ReceiveKey);
            // uid must be present in extend; tab defaults to 0, and nothing opens for a
            // non-positive uid.
            long uid = extend.get("uid").getAsLong();
            int tab = extend.has("tab") ? extend.get("tab").getAsInt() : 0;
            if (uid > 0L) {
                AppNavigator.openProfileWithSource(presenter.activity, uid, 0, tab);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
