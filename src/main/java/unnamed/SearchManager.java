/*
 * Keeps the users found in memory and the search history in SharedPreferences as one
 * newline-joined string, newest first, capped at 10 by addHistory. After a change of history or
 * users, the rows are rebuilt in showRows (one history row of type 5 holding every keyword, then
 * the user rows of type 4) and given to the holder. Network errors are turned into message 10000
 * so the error display also runs through handleMessage.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.SearchHistoryModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.model.user.FollowUserSearchModel;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SearchUser;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The presenter of the user search. Codes: 10087 searches the keyword in obj (and keeps it in the
 * history), 10089 searches a history entry, 10088 clears the history, 10090 keeps only the first
 * obj history entries (those the row can show), 10019 follows the user in obj (the row at arg1),
 * 10022 unfollows, 10000 a failed request.
 */
public class SearchManager extends BaseFragmentPresenter {

    static final String PREFS = "home_search";
    static final String KEY_HISTORY = "history";
    static final int HISTORY_SIZE = 10;
    /**
     * View types that the adapter tells rows apart by.
     */
    static final int USER_ROW = 4;
    static final int HISTORY_ROW = 5;

    private final AccountApi accountApi;
    private final FollowApiImpl followApi;
    private final List<FollowUserModel> users = new ArrayList<>();
    /**
     * False until the first successful search; passed to show so the empty notice appears only
     * after a search.
     */
    private boolean searched;

    public SearchManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        accountApi = new VisitorNetApi(context);
        followApi = new FollowApiImpl(context);
        // The holder must be set before showRows, which reads it through getLayoutHolder.
        setDataController(new SearchLayoutHolder(this, inflater, container));
        showRows();
    }

    @Override
    public SearchLayoutHolder getLayoutHolder() {
        return (SearchLayoutHolder) getDataController();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The keyword came from the search box, so the box already shows it.
            case 10087:
                search((String) msg.obj);
                break;
            case 10089:
                // Puts the history keyword into the box so it matches the search that runs.
                getLayoutHolder().setKeyword((String) msg.obj);
                search((String) msg.obj);
                break;
            case 10088:
                // An empty list is saved as "", which loadHistory reads as no entries, so the
                // history row disappears while found users stay.
                saveHistory(new ArrayList<String>());
                showRows();
                break;
            case 10090:
                List<String> history = loadHistory();
                // Example: 7 saved entries and obj 5 keep the first 5; obj 12 keeps all 7 through
                // Math.min; a non-Integer obj keeps all. The screen is not refreshed here.
                int shown = msg.obj instanceof Integer ? (Integer) msg.obj : history.size();
                // subList is a view of history, so it is copied into a new list before saving.
                saveHistory(new ArrayList<>(history.subList(0, Math.min(shown, history.size()))));
                break;
            case 10019:
                // obj must be a boxed Long, or the cast fails.
                follow(msg.arg1, (Long) msg.obj, true);
                break;
            case 10022:
                follow(msg.arg1, (Long) msg.obj, false);
                break;
            case 10000:
                showDefaultError();
                break;
            default:
                break;
        }
    }

    /** Finds the users whose name holds the keyword. */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // History is updated before the request, so a keyword is kept even if the search fails.
        addHistory(keyword);
        accountApi.searchUsers(SearchUser.Request.newBuilder().setKeyword(keyword).build(),
                new NetworkCallbacks.SuccessCallback<List<FollowUserModel>>() {
                    @Override
                    public void onSuccess(List<FollowUserModel> result) {
                        // Each result replaces the last one; a null result leaves no users.
                        users.clear();
                        if (result != null) {
                            for (FollowUserModel user : result) {
                                user.setViewType(USER_ROW);
                                users.add(user);
                            }
                        }
                        searched = true;
                        showRows();
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        // On failure the previous users stay on screen.
                        sendEmptyMessage(10000);
                    }
                });
    }

    /** Follows (or unfollows) the user of a row; the row shows the new state once the backend keeps it. */
    private void follow(final int position, final long uid, final boolean follow) {
        // Follow and unfollow send the same request carrying only the user's uid.
        FollowUserAdd.Request request = FollowUserAdd.Request.newBuilder().setFuid(uid).build();
        NetworkCallbacks.SuccessCallback<ResponseBaseModel> done = new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    // A failed follow shows the follow-failure text, a failed unfollow the network
                    // error text.
                    showToast(follow ? R.string.live_attention_failure : R.string.net_error);
                    return;
                }
                // Every row with that uid is updated. These are the same objects the holder's list
                // holds (showRows passes the references), so notifying the adapter is enough and
                // showRows is not needed.
                for (FollowUserModel user : users) {
                    if (user.getUid() == uid) {
                        user.setFollowType(follow ? 1 : 0);
                    }
                }
                if (follow) {
                    showToast(R.string.live_attention_success);
                }
                getLayoutHolder().adapter.notifyDataSetChanged();
            }
        };
        NetworkCallbacks.ErrorCallback failed = new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                sendEmptyMessage(10000);
            }
        };
        if (follow) {
            followApi.followUser(request, done, failed);
        } else {
            followApi.unfollowUser(request, done, failed);
        }
    }

    private void showRows() {
        List<FollowUserModel> rows = new ArrayList<>();
        List<String> history = loadHistory();
        if (!history.isEmpty()) {
            FollowUserSearchModel historyRow = new FollowUserSearchModel();
            // One row carries the whole history list.
            historyRow.setViewType(HISTORY_ROW);
            List<SearchHistoryModel> entries = new ArrayList<>();
            for (String keyword : history) {
                SearchHistoryModel entry = new SearchHistoryModel();
                entry.setContent(keyword);
                entries.add(entry);
            }
            historyRow.setHistoryList(entries);
            rows.add(historyRow);
        }
        rows.addAll(users);
        getLayoutHolder().show(rows, searched);
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(PREFS, 0);
    }

    /** The keywords searched, the latest first. */
    List<String> loadHistory() {
        String saved = prefs().getString(KEY_HISTORY, "");
        // An empty string is handled apart because "".split gives [""], one blank entry; otherwise
        // "b\na" gives [b, a]. The copy makes the list resizable for addHistory.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void saveHistory(List<String> history) {
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
    }

    private void addHistory(String keyword) {
        List<String> history = loadHistory();
        // Moves an existing keyword to the front instead of duplicating it: [a, b] searching "b"
        // gives [b, a]. Matching is exact and case-sensitive.
        history.remove(keyword);
        history.add(0, keyword);
        // With 10 entries, an 11th new keyword drops the oldest.
        saveHistory(new ArrayList<>(history.subList(0, Math.min(HISTORY_SIZE, history.size()))));
    }
}
