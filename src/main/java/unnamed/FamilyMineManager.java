package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.family.mine.FamilyMineEmptyFragment;
import com.ixdevex.uplive.family.mine.FamilyMineErrorFragment;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.proto.ResultResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A family's page (FamilyMineActivity; extra "key" the family, none for the user's own, "key2" an
 * invitation to it). The user's own family shows its tasks; with no family the page offers to
 * create or join one, and a page that didn't load offers to try again. Another family's page asks
 * to join it (or accepts the invitation). The page loads afresh when a family is created or
 * changed and when a task's reward is claimed.
 */
public class FamilyMineManager extends BaseManager {

    public static final int MSG_LOAD = 1;
    public static final int MSG_APPLY = 2;

    private final FamilyApi api;
    private final FamilyMineDelegate page;
    private final long familyId;
    private final long inviteId;
    private FamilyPageResult result;

    public FamilyMineManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        familyId = activity.getIntent().getLongExtra("key", 0L);
        inviteId = activity.getIntent().getLongExtra("key2", 0L);
        api = new FamilyMapperHolder(activity);
        page = new FamilyMineDelegate(this, inflater, container);
        setDataController(page);
        sendEmptyMessage(MSG_LOAD);
    }

    public FamilyPageResult getResult() {
        return result;
    }

    public boolean isInvited() {
        return inviteId != 0L;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LOAD) {
            reloadData();
        } else if (msg.what == MSG_APPLY) {
            apply();
        }
    }

    @Override
    public void reloadData() {
        page.showLoading();
        api.getFamilyPage(familyId, loaded -> {
            if (isFinishing() || !fragment.isAdded()) {
                return;
            }
            if (loaded == null) {
                page.showState(new FamilyMineErrorFragment(page));
            } else if (loaded.code != ResultResponse.Code.SC_SUCCESS) {
                FamilyListDelegate.showFamilyError(this, loaded.code);
                if (loaded.code == ResultResponse.Code.FAMILY_ADD_LOST) {
                    activity.finish();
                } else {
                    page.showState(new FamilyMineErrorFragment(page));
                }
            } else if (loaded.detail == null) {
                UserPrefs.setFamilyId(0L);
                page.showState(FamilyMineEmptyFragment.Companion.newInstance());
            } else {
                result = loaded;
                if (loaded.member) {
                    UserPrefs.setFamilyId(loaded.detail.getFamily().getId());
                }
                page.bind(loaded);
            }
        });
    }

    /** Asks to join the family shown, or accepts the invitation the page was opened with. */
    private void apply() {
        long id = result.detail.getFamily().getId();
        NetworkCallbacks.SuccessCallback<com.ixdevex.uplive.model.ResponseBaseModel> done = answer -> {
            hideLoading();
            if (answer == null) {
                showDefaultError();
            } else if (answer.code == ResultResponse.Code.SC_SUCCESS) {
                showToast(isInvited() ? R.string.family_join_success : R.string.family_apply_sent);
                EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.TO_FINISH_WHEN_JOIN, 0L, 0L, null));
                reloadData();
            } else if (answer.code == ResultResponse.Code.FAMILY_APPLY_IM_END) {
                showToast(R.string.family_apply_timeout);
            } else {
                FamilyListDelegate.showFamilyError(this, answer.code);
            }
        };
        showLoading();
        if (isInvited()) {
            api.respondToInvite(1, 0L, id, inviteId, done);
        } else {
            api.applyJoin(id, done);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyOptEvent event) {
        if (event.getType() == FamilyOptEvent.Type.SUCCESS_CREATE || event.getType() == FamilyOptEvent.Type.SUCCESS_MODIFY) {
            reloadData();
        }
    }
}
