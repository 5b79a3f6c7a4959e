/*
 * Shows the phone-binding rewards in a list whose rows read two lists, the offered rewards and the
 * ids already claimed. The constructor shows the rows at once, then fetches both lists from the
 * backend and shows them again; updateValue can replace both from JSON instead. Row messages lead
 * to the level page or claim a reward, which first needs a phone saved in the user's prefs; a
 * successful claim stores the new diamond total and marks the id claimed locally.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ActivityBindphone;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.profile.adapter.holder.BindMobileRewardHolder;
import com.ixdevex.uplive.profile.ui.GradeActivity;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rewards for binding a phone (BindMobileRewardFragment): the rewards the backend offers and
 * those the user claimed (read as the page opens, or sent to the page by updateValue: {"rewards":
 * [{id, grade, count}], "got":[ids]}), each claimable at its level. Claiming (30030) needs a bound
 * phone and is credited by the backend; a reward above the user's level leads to the level page
 * (30033).
 */
public class MobileRewardPresenter extends FragmentPresenter2 {

    private final ProfileListView view;
    /**
     * The same two list objects stay for the life of the presenter; every update clears and
     * refills them in place before calling showRows.
     */
    private final List<BindMobileRewardModel> rewards = new ArrayList<>();
    private final List<Integer> gotIds = new ArrayList<>();

    public MobileRewardPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new ProfileListView(this, inflater, container, R.string.bind_mobile_reward_title);
        setDataController(view);
        view.setAdapter(new RecyclerAdapter<BindMobileRewardModel>(rewards, this) {
            @Override
            public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                BindMobileRewardHolder holder = new BindMobileRewardHolder(MobileRewardPresenter.this,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind_mobile_reward, parent, false));
                holder.setGradeList(gotIds);
                return holder;
            }
        });
        // Shows the rows before the request answers, so the page is not blank while it loads.
        view.showRows();
        ProtoApiClient.request(context, ActivityBindphone.InfoRequest.getDefaultInstance(), APIConfigs.bindPhoneInfoUrl(),
                result -> GiftRepositoryImpl.dataOf(result, ActivityBindphone.InfoResponse.class),
                (NetworkCallbacks.SuccessCallback<ActivityBindphone.InfoResponse>) info -> {
                    // A null response leaves both lists as they were, but the rows are still shown
                    // again.
                    if (info != null) {
                        rewards.clear();
                        for (ActivityBindphone.Reward reward : info.getRewardsList()) {
                            rewards.add(new BindMobileRewardModel(reward.getId(), reward.getGrade(), reward.getCount()));
                        }
                        gotIds.clear();
                        gotIds.addAll(info.getGotList());
                    }
                    view.showRows();
                }, error -> showToast(R.string.net_error));
    }

    public void updateValue(String value) {
        // value must be a JSON object, or parsing throws here; a missing key leaves its list
        // empty, e.g. {"rewards":[{"id":1,"grade":5,"count":10}]} gives one reward and no claimed
        // ids.
        JsonObject json = JsonParser.parseString(value).getAsJsonObject();
        rewards.clear();
        if (json.has("rewards")) {
            rewards.addAll(Arrays.asList(new Gson().fromJson(json.get("rewards"), BindMobileRewardModel[].class)));
        }
        gotIds.clear();
        if (json.has("got")) {
            gotIds.addAll(Arrays.asList(new Gson().fromJson(json.get("got"), Integer[].class)));
        }
        view.showRows();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 30033) {
            ActivityNavigator.start(context, GradeActivity.class);
        } else if (msg.what == 30030) {
            // Without a saved phone the tap opens the binding page instead of sending a claim.
            if (TextUtils.isEmpty(UserPrefs.getUserPhone())) {
                ActivityNavigator.start(context, BindMobileActivity.class);
            } else {
                int id = ((BindMobileRewardModel) msg.obj).getId();
                // The parse step returns null for any code other than success, so the callback
                // below shows a rejected claim the same way as a network error.
                ProtoApiClient.request(context, ActivityBindphone.RewardRequest.newBuilder().setId(id).build(), APIConfigs.bindPhoneRewardUrl(),
                        result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                                ? GiftRepositoryImpl.dataOf(result, ActivityBindphone.RewardResponse.class) : null,
                        (NetworkCallbacks.SuccessCallback<ActivityBindphone.RewardResponse>) response -> {
                            if (response == null) {
                                showToast(R.string.net_error);
                                return;
                            }
                            // The backend's diamond total replaces the stored one, and the id is
                            // added locally rather than reloading the list.
                            UserPrefs.setDiamond(response.getDiamond());
                            gotIds.add(id);
                            view.showRows();
                            showToast(R.string.bind_mobile_reward_got);
                        }, error -> showToast(R.string.net_error));
            }
        }
    }
}
