/*
 * Routes everything that reaches the web screen to the page. A page call arrives as MSG_JS_CALL
 * from the controller's JS bridge and runs the WebShareBridge method of the same name by
 * reflection. That bridge and the app's other senders post result messages back, and handleMessage
 * turns each one into a page function call on the controller or a call on the bean reward holder.
 * The controller, bridge and holder are built once in the constructor and shared by every message.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.lang.reflect.Method;

/**
 * The web screen's presenter ({@link WebViewController}). A call of the page
 * ({@code appBridge.postMessage(method, json)}) runs the JS bridge's method of that name, one that
 * takes the page and the JSON ({@link WebShareBridge}); the bridge's results and what the screen
 * hears from the app (pictures, permissions, events, pause and resume) come back as messages and
 * go on to the page.
 */
public class WebViewPresenter extends WebPresenter {

    /**
     * These codes share one what space with WebViewController.MSG_JS_CALL (80001) and the bare
     * codes 7002 to 7007, so a new code must differ from all of them.
     */
    public static final int MSG_URI = 1000;
    public static final int MSG_RESUMED = 6001;
    public static final int MSG_PAUSED = 6002;
    public static final int MSG_START_LIVE = 6003;
    public static final int MSG_CALLBACK = 6004;
    public static final int MSG_CAMERA_GRANTED = 80004;
    public static final int MSG_PHOTO_TAKEN = 80005;
    public static final int MSG_UPLOADED = 80006;
    public static final int MSG_UPLOAD_FAILED = 80007;
    public static final int MSG_PHOTO_CANCELLED = 80008;
    public static final int MSG_EXCHANGE_DIAMOND = 80009;
    public static final int MSG_GUEST_CHANGED = 80010;
    public static final int MSG_WEB_MESSAGE = 80011;
    public static final int MSG_EXCHANGE_RESULT = 80012;
    public static final int MSG_ORDER_FAILED = 10025;
    public static final int MSG_PURCHASE_FAILED = 10027;
    /** The page shares to friends in the app: the contacts pick them (AppNavigator.openShareContacts). */
    public static final int MSG_SHARE_TO_FRIENDS = 51010;

    private final WebViewController controller;
    private final WebShareBridge bridge;
    /** The bean reward's dialogs that a page opens (7006, 7007). */
    private final ActivityBeanRewardHolder beanRewardHolder;

    public WebViewPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // createController runs inside this constructor, so an override runs before its own
        // subclass fields are initialized and must not use them.
        controller = createController(inflater, container);
        setDataController(controller);
        bridge = new WebShareBridge(this);
        beanRewardHolder = new ActivityBeanRewardHolder(this, true);
    }

    /** The page's view; a screen that shows one kind of page gives its own. */
    protected WebViewController createController(LayoutInflater inflater, ViewGroup container) {
        return new WebViewController(this, inflater, container);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj is the String[]{method, json} pair built by JsBridge.postMessage.
            case WebViewController.MSG_JS_CALL: {
                String[] call = (String[]) msg.obj;
                runJsCall(call[0], call[1]);
                break;
            }
            case MSG_URI:
                bridge.handleUploadImageUri(controller, msg);
                break;
            case MSG_CAMERA_GRANTED:
                bridge.startCameraCapture(controller);
                break;
            case MSG_PHOTO_TAKEN:
                bridge.startCropCapture(controller, msg);
                break;
            case MSG_UPLOADED:
                bridge.notifyUploadResult(controller, true, (String) msg.obj);
                break;
            case MSG_UPLOAD_FAILED:
            case MSG_PHOTO_CANCELLED:
                bridge.notifyUploadResult(controller, false, "");
                break;
            // One case serves both: the bridge is told true when the screen paused and false when
            // it resumed.
            case MSG_RESUMED:
            case MSG_PAUSED:
                bridge.notifyBackgroundSwitch(controller, msg.what == MSG_PAUSED);
                break;
            case MSG_START_LIVE:
                AppNavigator.openLiveShowDefault(activity, 0);
                break;
            // msg.obj is the name of a page function, which is called as name({"success":1}).
            case MSG_CALLBACK: {
                JsonObject json = new JsonObject();
                json.addProperty("success", 1);
                controller.callJs((String) msg.obj, json);
                break;
            }
            // msg.obj must serialise with Gson to a JSON object, such as a bean or a map. A null
            // or a list gives no object, and getAsJsonObject throws.
            case MSG_EXCHANGE_DIAMOND:
            case MSG_EXCHANGE_RESULT:
                controller.sendJsonToH5(new Gson().toJsonTree(msg.obj).getAsJsonObject());
                break;
            case MSG_GUEST_CHANGED:
                bridge.notifyLoginStatus(controller);
                break;
            case MSG_WEB_MESSAGE:
                bridge.notifyAccountStatus(controller);
                break;
            // These failures and MSG_PAY_VALIDATED below end the same way: loading is hidden and
            // the page gets the flag, false here and true there.
            case MSG_ORDER_FAILED:
            case MSG_PURCHASE_FAILED:
                hideLoading();
                bridge.notifySuccessFlag(controller, false);
                break;
            case 7006:
            case 7007:
                // a page asks for a level's reward or privilege dialog
                beanRewardHolder.dispatchPrivilegeMessage(msg.what, (TaskLevelConfig) msg.obj);
                break;
            // msg.obj must be a non-null Integer, unboxed for the bridge call; 7004 reads it the
            // same way.
            case 7002:
                bridge.receiveActivityBean((Integer) msg.obj);
                break;
            case 7004:
                bridge.buyActivityPrivilege((Integer) msg.obj);
                break;
            case 7003: {
                // the receive's answer (none when the request failed)
                ActivityBeanReceiveResponse received = msg.obj instanceof ActivityBeanReceiveResponse
                        ? (ActivityBeanReceiveResponse) msg.obj : new ActivityBeanReceiveResponse();
                beanRewardHolder.onReceiveResponse(received);
                break;
            }
            // Same fallback as 7003, so onBuyPrivilegeResponse runs once for each 7005 message.
            case 7005: {
                ActivityBeanBuyPrivilegeResponse bought = msg.obj instanceof ActivityBeanBuyPrivilegeResponse
                        ? (ActivityBeanBuyPrivilegeResponse) msg.obj : new ActivityBeanBuyPrivilegeResponse();
                beanRewardHolder.onBuyPrivilegeResponse(bought);
                break;
            }
            case BillingManager.MSG_PAY_VALIDATED:
                hideLoading();
                bridge.notifySuccessFlag(controller, true);
                break;
            case MSG_SHARE_TO_FRIENDS:
                AppNavigator.openShareContacts(activity, (LiveShareResponse) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public String getAcceptAgreement() {
        // Read from the WebView at call time, so after in-page navigation it is the current page.
        // It is "" once destroy has cleared the view.
        String url = controller.getUrl();
        return url == null ? "" : url;
    }

    /** Runs the bridge's method that the page named; the page can't reach any other. */
    public boolean runJsCall(String method, String json) {
        try {
            // getMethod matches only public methods whose parameters are exactly (WebBridgeView,
            // String). A page name "share" runs bridge.share(controller, json) if it exists. An
            // exception thrown inside the bridge method arrives wrapped and goes to the second
            // catch.
            Method handler = WebShareBridge.class.getMethod(method, WebBridgeView.class, String.class);
            handler.invoke(bridge, controller, json);
            return true;
        } catch (NoSuchMethodException e) {
            Logger.error("WebViewPresenter", "no bridge method " + method);
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /** A page's link into a live room ("...webgotolive...?uid=..&roomid=.."): the room opens. */
    public void handleGoToLive(String url) {
        // A missing or non-numeric uid or roomid makes parseLong throw, which is logged and opens
        // nothing. For "?uid=12&roomid=34" the room gets uid 12 and room id 34.
        try {
            Uri uri = Uri.parse(url);
            LiveListModel room = new LiveListModel();
            room.setUid(Long.parseLong(uri.getQueryParameter("uid")));
            room.setRoomId(Long.parseLong(uri.getQueryParameter("roomid")));
            AppNavigator.openLiveWatch(activity, room);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
