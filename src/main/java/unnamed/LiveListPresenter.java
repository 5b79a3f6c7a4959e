package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.hot.LiveLabelListHolder;
import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.FeedFollowList;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.proto.FeedLatestNewList;
import com.ixdevex.uplive.proto.FeedNearList;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a live list page. Its list type is the home tab the page stands under: 0 the hot
 * list, 2 the rooms of followed anchors, 3 the newest rooms (discover), 4 the rooms nearby. Codes:
 * 102 loads the list, 10106 goes back to the top, 10107 opens the room in obj, 10104 shows all the
 * labels in obj, 10105 closes them, 10108 filters by the label in obj, 10120/10124 start a live.
 */
public class LiveListPresenter extends BaseManager {

    public final int listType;
    public final RequestContext listState = new LabelSelectHolder();
    protected FeedApi feedApi;
    private boolean paused;
    private boolean loading;
    private Dialog labelsDialog;

    public LiveListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        listType = fragment instanceof BaseLiveListFragment ? ((BaseLiveListFragment) fragment).getListType() : 0;
        feedApi = new FeedNetApi(context);
        setDataController(createController(inflater, container));
    }

    /** The list's view side; a label-filtered list by default. */
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        int span = fragment instanceof BaseLiveListFragment ? ((BaseLiveListFragment) fragment).getSpanCount() : 2;
        return new LiveLabelListFragment(this, inflater, container, span, clickEvent(), listState);
    }

    /** The click event name the rows report for this list. */
    protected String clickEvent() {
        return listType == 2 ? "e_explore_follow_click" : listType == 4 ? "e_explore_nearby_click" : "e_explore_hot_click";
    }

    public RefreshableListController getListController() {
        return (RefreshableListController) dataController;
    }

    public void refresh() {
        sendEmptyMessage(102);
    }

    /** The page came on screen: it loads unless it already shows rooms. */
    public void onVisible() {
        if (!getListController().hasRooms() && !loading) {
            refresh();
        }
    }

    @Override
    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                if (!loading) {
                    loading = true;
                    load();
                }
                break;
            case 10106:
                getListController().scrollToTop();
                break;
            case 10107:
                openRoom((LiveListModel) msg.obj);
                break;
            case 10104:
                showAllLabels((List<FeedHotList.Button>) msg.obj);
                break;
            case 10105:
                if (labelsDialog != null) {
                    labelsDialog.dismiss();
                }
                break;
            case 10108:
                selectLabel((LabelDetailInfoOuterClass.LabelDetailInfo) msg.obj);
                break;
            case 10120:
            case 10124:
                if (!LoginDialogManager.startGuestLogin(activity)) {
                    AppNavigator.openLiveShowDefault(activity, 0);
                }
                break;
            case 10000:
                showDefaultError();
                break;
            default:
                break;
        }
    }

    /** Asks the backend for the list of this page's type. */
    protected void load() {
        getListController().setRefreshing(true);
        NetworkCallbacks.SuccessCallback<AdConfig> success = new NetworkCallbacks.SuccessCallback<AdConfig>() {
            @Override
            public void onSuccess(AdConfig result) {
                onLoaded(result);
            }
        };
        NetworkCallbacks.ErrorCallback error = new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object e) {
                onLoaded(null);
            }
        };
        if (listType == 2) {
            feedApi.fetchFollowFeed(0, FeedFollowList.Request.newBuilder().build(), success, error);
        } else if (listType == 3) {
            feedApi.fetchLatestNewFeed(new ArrayList<Long>(), FeedLatestNewList.Request.newBuilder().build(), success, error);
        } else if (listType == 4) {
            FeedNearList.Request.Builder request = FeedNearList.Request.newBuilder();
            String lbs = LbsUtils.getLbsInfo();
            if (!android.text.TextUtils.isEmpty(lbs)) {
                com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(lbs).getAsJsonObject();
                request.setLatitude(json.get("lat").getAsDouble()).setLongitude(json.get("lng").getAsDouble());
            }
            feedApi.fetchNearFeed(listState, request.build(), success, error);
        } else {
            feedApi.fetchHotFeed(listType, listState, FeedHotList.Request.newBuilder().build(), success, error);
        }
    }

    /** A null result is a failed load. */
    protected void onLoaded(AdConfig result) {
        loading = false;
        if (isFinishing()) {
            return;
        }
        if (result == null) {
            getListController().showError();
        } else {
            getListController().setItems(result.getLiveList());
        }
    }

    /** Opens the watch screen on the room; the list's rooms go with it so the viewer can swipe through them. */
    public void openRoom(LiveListModel model) {
        if (model == null) {
            return;
        }
        UserPrefs.liveList = new ArrayList<>(getListController().getRooms());
        AppNavigator.openLiveWatch(activity, model);
    }

    /** All the label buttons of the hot list in a grid; a tap opens that country's list. */
    protected void showAllLabels(List<FeedHotList.Button> buttons) {
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        GridView grid = (GridView) inflater.inflate(R.layout.dialog_country_grid, null);
        grid.setAdapter(new LiveLabelListHolder.CountryAdapter(this, buttons));
        labelsDialog = new AlertDialog.Builder(activity).setView(grid).show();
    }

    /** Filters the list by a label of the label bar and loads it again. */
    protected void selectLabel(LabelDetailInfoOuterClass.LabelDetailInfo info) {
        if (info == null) {
            return;
        }
        listState.setLabelValue(info.getLabel());
        listState.setLabelType(info.getTypeValue());
        listState.setDefaultLabel(info.getTypeValue() == 0);
        refresh();
    }

    public void showVipLimitDialog(String vipLimit) {
        new AlertDialog.Builder(activity).setMessage(getString(R.string.live_vip_limit, vipLimit))
                .setPositiveButton(R.string.ok, null).show();
    }

    public void showCountryLimitDialog() {
        new AlertDialog.Builder(activity).setMessage(R.string.live_country_limit)
                .setPositiveButton(R.string.ok, null).show();
    }

    /** A paid room asks first; the listener opens it when the viewer agrees. */
    public void showRechargeDialog(LiveListModel model, DialogInterface.OnClickListener onAgree) {
        new AlertDialog.Builder(activity).setMessage(getString(R.string.live_pay_hint, model.getFee()))
                .setPositiveButton(R.string.ok, onAgree).setNegativeButton(android.R.string.cancel, null).show();
    }
}
