package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.profile.selectlang.LanguageSelectActivity;
import com.ixdevex.uplive.proto.UserLabel;

/**
 * The live label setting screen (opened before going live with the "liveModel" extra): the
 * labels the backend holds for the user (the languages chosen), read each time the screen shows,
 * the row that chooses them and, on the way to a live, once the user has labels, the row that
 * starts the show.
 */
public class LiveLabelSettingManager extends FragmentPresenter2 {

    private static final int MSG_LABELS = 1;

    private final LiveLabelSettingHolder holder;

    public LiveLabelSettingManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        holder = new LiveLabelSettingHolder(this, inflater, container);
        holder.setTitle(holder.getString(R.string.live_label_setting_title));
        setDataController(holder);
    }

    @Override
    public void onResume() {
        super.onResume();
        ProtoApiClient.request(context, null, APIConfigs.userLabelListUrl(),
                result -> GiftRepositoryImpl.dataOf(result, UserLabel.ListResponse.class),
                (NetworkCallbacks.SuccessCallback<UserLabel.ListResponse>) labels -> sendMessage(obtainMessage(MSG_LABELS, labels)),
                error -> showToast(R.string.net_error));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LABELS && msg.obj instanceof UserLabel.ListResponse) {
            holder.clear();
            UserLabel.ListResponse labels = (UserLabel.ListResponse) msg.obj;
            for (String label : labels.getLabelsList()) {
                holder.addRow(ProfileEditController.languageNames(context, label), null);
            }
            if (labels.getLabelsCount() == 0) {
                holder.addRow(getString(R.string.live_label_setting_empty), null);
            }
            holder.addRow(getString(R.string.language_select_title), v -> ActivityNavigator.start(context, LanguageSelectActivity.class));
            if (labels.getLabelsCount() > 0 && activity.getIntent().getBooleanExtra("isFromStartLive", false)) {
                holder.addRow(getString(R.string.live_start), v -> {
                    AppNavigator.openLiveShowWithMic(activity, activity.getIntent().getIntExtra("liveModel", 0), false);
                    activity.finish();
                });
            }
        }
    }
}
