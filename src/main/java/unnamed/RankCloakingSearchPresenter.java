/*
 * Shows the user's follow list, fetched once into all, and keeps users, which the inherited
 * adapter reads, as the part of it whose names contain the typed text. Loading, header, title and
 * rows reuse the parent's hooks, so the parent constructor already runs this class's addHeader and
 * load. A row's hide goes through the parent's status request and also sets the activity result.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.RankCloakingUserModel;
import com.ixdevex.uplive.profile.adapter.holder.RankCloakingSearchUserViewHolder;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adding users to the rank cloaking list (RankCloakingSearchFragment): the users the VIP user
 * follows, narrowed by the name typed; a row's button hides the VIP user from that user. The
 * screen's result is 301 once a user was added.
 */
public class RankCloakingSearchPresenter extends RankCloakingPresenter {

    /**
     * The unfiltered follow list; filter rebuilds users from it, so typing never needs another
     * request.
     */
    private final List<RankCloakingUserModel> all = new ArrayList<>();
    /**
     * The trimmed search text; when it is empty, every followed user is shown.
     */
    private String query = "";

    public RankCloakingSearchPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    /** The name search instead of the add button. */
    @Override
    protected void addHeader(LayoutInflater inflater) {
        // Runs from the parent constructor, before all and query are initialised, so it only
        // attaches the listener; the text is read later, in afterTextChanged.
        EditText search = inflater.inflate(R.layout.item_search_input, getDataController().findViewById(R.id.layoutProfileListHeader), true)
                .findViewById(R.id.editSearch);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                filter();
            }
        });
    }

    @Override
    protected int getTitle() {
        return R.string.rank_cloaking_add;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return new RankCloakingSearchUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_cloaking, parent, false));
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, RankCloakingUserModel model) {
        ((RankCloakingSearchUserViewHolder) holder).bind(model);
    }

    @Override
    protected void load() {
        ProtoApiClient.request(context, FollowUserList.Request.newBuilder().setUid(UserPrefs.getUserId()).build(),
                APIConfigs.followUserListUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                        ? toModels(result.getData().unpack(FollowUserList.Response.class).getUsersList(), false) : null,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(1, result)),
                error -> sendEmptyMessage(10000));
    }

    private void filter() {
        users.clear();
        for (RankCloakingUserModel user : all) {
            // The match ignores case and finds the text anywhere in the name: typing "an" keeps
            // both "Anna" and "Joan".
            if (query.isEmpty() || user.getUsername().toLowerCase().contains(query.toLowerCase())) {
                users.add(user);
            }
        }
        ((ProfileListView) getDataController()).showRows();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankCloakingEvent event) {
        super.onEvent(event);
        // The result is set as soon as the request is sent.
        activity.setResult(301);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Replaces the parent's handling. A list under 1 refills all and applies the current query
        // again. A 1 without a list (a refused answer) or a 10000 shows a toast. Other codes, 100
        // included, are ignored.
        if (msg.what == 1 && msg.obj instanceof List) {
            all.clear();
            all.addAll((List<RankCloakingUserModel>) msg.obj);
            filter();
        } else if (msg.what == 10000 || msg.what == 1) {
            showToast(R.string.net_error);
        }
    }
}
