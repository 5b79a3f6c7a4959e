/*
 * Lists the rooms the user entered, as one server request made at construction returns them. Both
 * callbacks only post messages, so the list itself changes in handleMessage. A success posts
 * MSG_LOADED with the unpacked response. A failed request posts 10000, which shows a toast.
 * handleMessage redraws the rows after every message.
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
import com.ixdevex.uplive.profile.adapter.holder.WatchHistoryViewHolder;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalIntoHistory;

import java.util.ArrayList;
import java.util.List;

/** The watch history's delegate (WatchHistoryFragment): the live rooms the user entered, from the server. */
public class WatchHistoryViewHelper extends FragmentPresenter2 {

    /**
     * The what that carries the unpacked history response in obj.
     */
    private static final int MSG_LOADED = 1;

    private final ProfileListView view;
    /**
     * The adapter reads this list directly; handleMessage replaces its contents in place.
     */
    private final List<RoomNormalIntoHistory.IntoHistoryInfo> rooms = new ArrayList<>();

    public WatchHistoryViewHelper(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new ProfileListView(this, inflater, container, R.string.profile_watch_history);
        setDataController(view);
        view.setAdapter(new RecyclerView.Adapter<WatchHistoryViewHolder>() {
            @NonNull
            @Override
            public WatchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each holder is given this helper.
                return new WatchHistoryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_watch_history, parent, false), WatchHistoryViewHelper.this);
            }

            @Override
            public void onBindViewHolder(@NonNull WatchHistoryViewHolder holder, int position) {
                // Row i shows the i-th entry of the last answer.
                holder.bindHistory(rooms.get(position));
            }

            @Override
            public int getItemCount() {
                return rooms.size();
            }
        });
        // The converter unpacks only for a success code and otherwise gives null; that null still
        // reaches the success callback and is posted as MSG_LOADED.
        ProtoApiClient.request(context, RoomNormalIntoHistory.Request.newBuilder().build(), APIConfigs.intoHistoryUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                        ? result.getData().unpack(RoomNormalIntoHistory.Response.class) : null,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(MSG_LOADED, result)),
                error -> sendEmptyMessage(10000));
    }

    @Override
    public void handleMessage(Message msg) {
        // The instanceof check also rejects the null from a non-success code, so the old rows stay
        // (none at first) and no toast shows.
        if (msg.what == MSG_LOADED && msg.obj instanceof RoomNormalIntoHistory.Response) {
            rooms.clear();
            rooms.addAll(((RoomNormalIntoHistory.Response) msg.obj).getInfosList());
        } else if (msg.what == 10000) {
            // Shown only for the 10000 the error callback posts.
            showToast(R.string.net_error);
        }
        // Runs for every message, whether it was a success, a failure or a null answer.
        view.showRows();
    }
}
