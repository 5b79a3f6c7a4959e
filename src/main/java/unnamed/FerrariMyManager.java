package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.ferrari.FerrariBaseAdapter;
import com.ixdevex.uplive.ferrari.my.FerrariMyAdapter;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountGarageStatus;
import com.ixdevex.uplive.proto.MallMountGuardStatus;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The garage page of the car shop (FerrariMyFragment): the cars the user bought, each with the
 * day it runs out, the button that rides it or stops riding it (one car is ridden at a time) and
 * the one that renews it (buys it again); and the cars that come free with the user's level (19015
 * rides it: a setting of the user's) or with a guard grade (19016 rides it in a guarded host's rooms).
 * It reads the garage again whenever the user's cars change (a car bought in the mall).
 */
public class FerrariMyManager extends FragmentPresenter2 {

    private static final int MSG_SETTING_SAVED = 1;

    private final BaseDataController page;
    private final FerrariMyAdapter adapter;

    public FerrariMyManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.ferrari_list_page, inflater, container);
        setDataController(page);
        adapter = new FerrariMyAdapter(this);
        RecyclerView list = page.findViewById(R.id.ferrariList);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        EventBusHelper.register(this);
        reloadData();
    }

    /** The garage asked for last: an answer to an earlier ask (e.g. before a buy) comes too late. */
    private int lastLoad;

    @Override
    public void reloadData() {
        int load = ++lastLoad;
        ProtoApiClient.request(getContext(), null, APIConfigs.mountGarageListUrl(), result -> {
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(MallMountGarageList.Response.class)) {
                throw new IllegalStateException("garage refused: " + result.getCode());
            }
            return result.getData().unpack(MallMountGarageList.Response.class);
        }, (NetworkCallbacks.SuccessCallback<MallMountGarageList.Response>) response -> {
            if (load != lastLoad) {
                return;
            }
            adapter.bindGarageList(response);
            page.findViewById(R.id.ferrariEmpty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }, error -> showToast(R.string.ferrari_failed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyMountChangeEvent event) {
        reloadData();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FerrariBaseAdapter.MSG_GARAGE_STATUS) {
            setStatus((MallMountGarageList.GarageInfo) msg.obj, msg.arg1);
        } else if (msg.what == FerrariBaseAdapter.MSG_BUY) {
            FerrariManager.buy(this, (MallMountInfo.MountInfo) msg.obj);
        } else if (msg.what == 19015) {
            setLevelCar((int) msg.obj);
        } else if (msg.what == MSG_SETTING_SAVED) {
            adapter.notifyDataSetChanged();
        } else if (msg.what == 10000) {
            showToast(R.string.ferrari_failed);
        } else if (msg.what == 19016) {
            setGuardCar((MallMountGarageList.GuardMountInfo) msg.obj, msg.arg1, msg.arg2);
        } else {
            super.handleMessage(msg);
        }
    }

    /** Rides the level's free car (status 1: its entrance shows) or not (0): a setting of the user's. */
    private void setLevelCar(int status) {
        ProfileSettingsModel settings = new ProfileSettingsModel();
        try {
            String saved = UserPrefs.getProfileModel().getSetting();
            if (!TextUtils.isEmpty(saved)) {
                settings = new Gson().fromJson(saved, ProfileSettingsModel.class);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        settings.setHighLevelText(status);
        new SettingsPresenter(this).sendRequest(ProfileSet.Request.newBuilder().setSetting(new Gson().toJson(settings)).build(), MSG_SETTING_SAVED);
    }

    /** Rides a guard's car in the host's rooms (status 1) or not (0); the row shows the new status. */
    private void setGuardCar(MallMountGarageList.GuardMountInfo info, int status, int guardLevel) {
        MallMountGuardStatus.Request request = MallMountGuardStatus.Request.newBuilder().setHostId(info.getHostId())
                .setGuardLevel(guardLevel).setStatus(status).build();
        ProtoApiClient.request(getContext(), request, APIConfigs.mountGuardStatusUrl(), ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<ResultResponse.Code>) code -> {
                    if (code == ResultResponse.Code.SC_SUCCESS) {
                        adapter.updateGuardStatus(info, status, guardLevel);
                    } else {
                        showToast(R.string.ferrari_failed);
                    }
                }, error -> showToast(R.string.ferrari_failed));
    }

    /** Rides the car (status 1) or stops riding it (0); the rows show the garage as it is then. */
    private void setStatus(MallMountGarageList.GarageInfo garageInfo, int status) {
        MallMountGarageStatus.Request request = MallMountGarageStatus.Request.newBuilder()
                .setMountId(garageInfo.getMountId()).setStatus(status).build();
        ProtoApiClient.request(getContext(), request, APIConfigs.mountGarageStatusUrl(), result -> {
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(MallMountGarageStatus.Response.class)) {
                throw new IllegalStateException("garage status refused: " + result.getCode());
            }
            return result.getData().unpack(MallMountGarageStatus.Response.class);
        }, (NetworkCallbacks.SuccessCallback<MallMountGarageStatus.Response>) response -> {
            adapter.updateGarageInfos(response.getGarageInfosList());
            EventBusHelper.post(new MyMountChangeEvent());
        }, error -> showToast(R.string.ferrari_failed));
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
