/*
 * Reads the cloaking list from the server into users, which the RecyclerView adapter reads
 * directly, and reads it again after each hide or show. Results come back as Handler messages:
 * load posts MSG_LOADED with the converted list or null, a status change that succeeds posts 100
 * to start load again, and a failure posts 10000. The constructor keeps a fixed order: view, then
 * the adapter, the header, the event bus registration and the first load. Subclasses change the
 * header, title, rows and request through the protected hooks, which run from this constructor
 * before the subclass's own fields are initialised.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.RankCloakingUserModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.holder.RankCloakingViewHolder;
import com.ixdevex.uplive.profile.ui.RankCloakingSearchActivity;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.RankingVipInvisible;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The VIP rank cloaking list (RankCloakingFragment): the users the VIP user is hidden from on the
 * rank lists, from the server. A row's button hides or shows again (RankCloakingEvent); 100 reads
 * the list again (after a user was added from the search).
 */
public class RankCloakingPresenter extends FragmentPresenter2 {

    private static final int MSG_LOADED = 1;

    private final ProfileListView view;
    /**
     * Shared with the adapter, whose getItemCount and onBindViewHolder read it directly, so after
     * each change view.showRows has to be called; it is protected so the search subclass can
     * refill it.
     */
    protected final List<RankCloakingUserModel> users = new ArrayList<>();

    public RankCloakingPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // view is set before the hooks below run, because handleMessage uses it once a load
        // answers.
        view = new ProfileListView(this, inflater, container, getTitle());
        setDataController(view);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each row goes through bindHolder, so a subclass's bindHolder must expect the
                // holder type its createHolder makes.
                bindHolder(holder, users.get(position));
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
        addHeader(inflater);
        EventBusHelper.register(this);
        // The first load starts here, so every instance requests its list as soon as it is built.
        load();
    }

    /** The button that adds users (from the search screen, which answers 301). */
    protected void addHeader(LayoutInflater inflater) {
        ViewGroup header = getDataController().findViewById(R.id.layoutProfileListHeader);
        inflater.inflate(R.layout.item_rank_cloaking_add, header, true).findViewById(R.id.btnRankCloakingAdd).setOnClickListener(v ->
                fragment.startActivityForResult(new android.content.Intent(activity, RankCloakingSearchActivity.class), 1));
    }

    protected int getTitle() {
        return R.string.rank_cloaking_title;
    }

    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return new RankCloakingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_cloaking, parent, false));
    }

    protected void bindHolder(RecyclerView.ViewHolder holder, RankCloakingUserModel model) {
        ((RankCloakingViewHolder) holder).bind(model);
    }

    protected void load() {
        // The converter turns a success answer into cloaked models and any other code into null,
        // and the success callback posts whatever it got. So a refused answer reaches
        // handleMessage as MSG_LOADED with a null object, while a failed request posts 10000.
        ProtoApiClient.request(context, RankingVipInvisible.ListRequest.newBuilder().build(), APIConfigs.vipInvisibleListUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                        ? toModels(result.getData().unpack(RankingVipInvisible.ListResponse.class).getUsersList(), true) : null,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(MSG_LOADED, result)),
                error -> sendEmptyMessage(10000));
    }

    /**
     * Copies each followed user's profile fields into a RankCloakingUserModel and gives every
     * model the same cloaked flag: true for the server's cloaking list, false for the follow list
     * the search screen shows. An empty input gives an empty list.
     */
    static List<RankCloakingUserModel> toModels(List<FollowUserList.FollowUser> list, boolean cloaked) {
        List<RankCloakingUserModel> models = new ArrayList<>();
        for (FollowUserModel user : FocusPresenter.toModels(list)) {
            RankCloakingUserModel model = new RankCloakingUserModel();
            model.setUid(user.getUid());
            model.setUsername(user.getUsername());
            model.setAvatar(user.getAvatar());
            model.setGender(user.getGender());
            model.setGrade(user.getGrade());
            model.setSignature(user.getSignature());
            model.setCloaked(cloaked);
            models.add(model);
        }
        return models;
    }

    /** A row's button: the user is hidden from (1) or shown to (0) on the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankCloakingEvent event) {
        // Only the result code is kept: success posts 100, which makes handleMessage load the list
        // again so the row shows its new state; a refused code or a failed request posts 10000.
        ProtoApiClient.request(context, RankingVipInvisible.StatusRequest.newBuilder().setUid(event.getUid()).setState(event.getState()).build(),
                APIConfigs.vipInvisibleStatusUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<Object>) code -> sendEmptyMessage(code == ResultResponse.Code.SC_SUCCESS ? 100 : 10000),
                error -> sendEmptyMessage(10000));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                load();
                break;
            case MSG_LOADED:
                // A null object means the server refused the list; the old rows stay and a toast
                // is shown instead.
                if (msg.obj instanceof List) {
                    // Clearing first replaces the rows instead of appending to them, so a reload
                    // after a hide or show does not list a user twice.
                    users.clear();
                    users.addAll((List<RankCloakingUserModel>) msg.obj);
                } else {
                    showToast(R.string.net_error);
                }
                // Runs on both branches, so the list is redrawn even when the load failed.
                view.showRows();
                break;
            case 10000:
                showToast(R.string.net_error);
                view.showRows();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor.
        EventBusHelper.unregister(this);
    }
}
