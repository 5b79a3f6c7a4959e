/*
 * Loads the follow list for userId from the server through ProtoApiClient and routes every outcome
 * through Handler messages. load turns a successful answer into FollowUserModel objects and posts
 * MSG_LOADED, and handleMessage then gives them to FocusHolder or shows an error. Follows and
 * unfollows from rows go through ProfileEngine, and after either succeeds the whole list is loaded
 * again. Subclasses change the URL, the request and the answer parsing through listUrl,
 * listRequest and usersOf.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A follow list's delegate (FocusFragment): the users someone follows (the current user unless a
 * uid is given), from the server. A row's button follows (10019) or unfollows (10022) its user.
 */
public class FocusPresenter extends FragmentPresenter2 {

    /**
     * These are the local message codes; 102, 10019 and 10022 come from outside, from the holder's
     * startLoad and from the rows.
     */
    private static final int MSG_LOADED = 1;
    private static final int MSG_FOLLOWED = 2;
    private static final int MSG_UNFOLLOWED = 3;
    private static final int MSG_FOLLOW_FAILED = 4;

    protected final FocusHolder holder;
    private final ProfileEngine engine;
    /**
     * Starts from the intent's "uid" extra, or the current user's id when it is absent; bindUser
     * and updateUserId replace it, and listRequest reads it on every load.
     */
    protected long userId;

    public FocusPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, JsonObject payload) {
        super(fragment, inflater, container);
        holder = createHolder(inflater, container);
        setDataController(holder);
        engine = new ProfileEngine(this);
        userId = activity.getIntent().getLongExtra("uid", UserPrefs.getUserId());
    }

    protected FocusHolder createHolder(LayoutInflater inflater, ViewGroup container) {
        return new FocusHolder(this, inflater, container);
    }

    /** The user whose list this is (0: the one the screen was opened for). */
    public void bindUser(FollowSource source, long userId) {
        // A userId of 0 or less keeps the current one.
        if (userId > 0) {
            this.userId = userId;
        }
    }

    /**
     * Unlike bindUser, this sets any value, including 0, and loads at once.
     */
    public void updateUserId(long userId) {
        this.userId = userId;
        load();
    }

    public void refresh(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        load();
    }

    @Override
    public void refresh() {
        load();
    }

    /** A user was blocked: the list is read again without them. */
    public void onBlock() {
        load();
    }

    protected String listUrl() {
        return APIConfigs.followUserListUrl();
    }

    protected com.google.protobuf.Message listRequest() {
        return FollowUserList.Request.newBuilder().setUid(userId).build();
    }

    /** The users of a list answer (FollowUserList and FollowFansList share the user entry). */
    protected List<FollowUserList.FollowUser> usersOf(ResultResponse.Result result) throws Exception {
        return result.getData().unpack(FollowUserList.Response.class).getUsersList();
    }

    protected void load() {
        // The converter returns null for a non-success code, so MSG_LOADED carries null and
        // handleMessage shows net_error; a network error sends ProfileEngine.MSG_FAILED instead.
        ProtoApiClient.request(context, listRequest(), listUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result ->
                        result.getCode() == ResultResponse.Code.SC_SUCCESS ? toModels(usersOf(result)) : null,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(MSG_LOADED, result)),
                error -> sendEmptyMessage(ProfileEngine.MSG_FAILED));
    }

    /**
     * Copies eight fields from each entry and keeps the server's order; an empty input gives an
     * empty list, which the holder shows as its empty text.
     */
    static List<FollowUserModel> toModels(List<FollowUserList.FollowUser> users) {
        List<FollowUserModel> models = new ArrayList<>();
        for (FollowUserList.FollowUser user : users) {
            FollowUserModel model = new FollowUserModel();
            model.setUid(user.getUid());
            model.setUsername(user.getUsername());
            model.setAvatar(user.getAvatar());
            model.setGender(user.getGender());
            model.setGrade(user.getGrade());
            model.setFollowType(user.getFollowType());
            model.setCountryCode(user.getCountryCode());
            model.setSignature(user.getSignature());
            models.add(model);
        }
        return models;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                load();
                break;
            case MSG_LOADED:
                hideLoading();
                // The instanceof check also catches the null sent for a refused answer.
                if (msg.obj instanceof List) {
                    holder.setUsers((List<FollowUserModel>) msg.obj);
                } else {
                    showToast(R.string.net_error);
                }
                break;
            case 10019:
                // msg.obj must be a Long holding the uid, or the cast fails.
                engine.follow((Long) msg.obj, MSG_FOLLOWED, MSG_FOLLOW_FAILED);
                break;
            case 10022:
                engine.unfollow((Long) msg.obj, MSG_UNFOLLOWED, MSG_FOLLOW_FAILED);
                break;
            case MSG_FOLLOWED:
            case MSG_UNFOLLOWED:
                // The row's relation as the server now has it.
                load();
                break;
            case MSG_FOLLOW_FAILED:
                // arg1 may carry a string resource from the engine; when it is 0, the general
                // follow-failure text is shown.
                showToast(msg.arg1 > 0 ? msg.arg1 : R.string.live_attention_failure);
                break;
            case ProfileEngine.MSG_FAILED:
                hideLoading();
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }
}
