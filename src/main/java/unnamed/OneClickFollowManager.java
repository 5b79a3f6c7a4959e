/*
 * Runs the one-click follow screen through its message handler. The holder shows the suggested
 * users and posts the picked ids back as a message. FollowUserPresenter is built with this
 * manager, and the result codes handled here are its constants. The first onResume queues a single
 * load of suggestions; success hands the users to the holder, and failure or error shows the
 * holder's error state. A non-empty pick list is sent to be followed, and a successful follow
 * shows a toast, posts TypeEvent(4) and closes.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixdevex.base.BaseFragment;
import com.cia.lv.R;

import java.util.List;

/**
 * The presenter of the one-click follow: the suggested hosts come from FollowUserPresenter (codes
 * 10090-10099, 10000); the picked ones are followed at once, which the backend keeps, and the
 * followed tab loads again (TypeEvent 4). Done, skipped or closed, the dialog around it goes away.
 */
public class OneClickFollowManager extends BaseManager {

    private final FollowUserPresenter followUserPresenter;
    /**
     * Set on the first onResume so that coming back to the screen does not load the suggestions
     * again; nothing resets it, so a fresh load needs a new manager.
     */
    private boolean loaded;

    public OneClickFollowManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        setDataController(new OneClickFollowHolder(this, inflater, container));
        followUserPresenter = new FollowUserPresenter(this);
    }

    @Override
    public OneClickFollowHolder getHolder() {
        // The cast holds only while the controller set in the constructor stays an
        // OneClickFollowHolder; any other controller would throw ClassCastException here.
        return (OneClickFollowHolder) getDataController();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the one load per manager; later resumes fall through without sending anything.
        if (!loaded) {
            loaded = true;
            sendEmptyMessage(FollowUserPresenter.MSG_LOAD_RECOMMEND);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FollowUserPresenter.MSG_LOAD_RECOMMEND:
                followUserPresenter.loadRecommendList();
                break;
            case FollowUserPresenter.MSG_LOAD_RECOMMEND_SUCCESS:
                // The success message must carry a RankingSuggestResult in obj, or this cast
                // throws.
                getHolder().setUsers(((RankingSuggestResult) msg.obj).getUsers());
                break;
            case FollowUserPresenter.MSG_LOAD_RECOMMEND_FAIL:
            case FollowUserPresenter.MSG_LOAD_RECOMMEND_ERROR:
                getHolder().showError();
                break;
            case FollowUserPresenter.MSG_SELECT_ALL:
                getHolder().selectAll(true);
                break;
            case FollowUserPresenter.MSG_UNSELECT_ALL:
                getHolder().selectAll(false);
                break;
            case OneClickFollowHolder.MSG_FOLLOW_PICKED:
                // Unchecked cast: the holder's message must carry a List of ids, and a null obj
                // would throw at isEmpty below.
                List<Long> picked = (List<Long>) msg.obj;
                // With nothing picked, nothing is sent and the dialog stays open.
                if (!picked.isEmpty()) {
                    followUserPresenter.followUsers(picked);
                }
                break;
            case FollowUserPresenter.MSG_FOLLOW_SUCCESS:
                showToast(R.string.live_attention_success);
                EventBus.post(new TypeEvent(4));
                close();
                break;
            case FollowUserPresenter.MSG_FOLLOW_FAIL:
                // A failed follow only shows a toast, so the user can pick again and retry.
                showToast(R.string.live_attention_failure);
                break;
            case FollowUserPresenter.MSG_SKIP:
            case FollowUserPresenter.MSG_CLOSE:
                close();
                break;
            // Code 10000 falls to the shared default error and leaves the screen as it is.
            case 10000:
                showDefaultError();
                break;
            default:
                break;
        }
    }

    /**
     * Inside a parent DialogFragment, only the dialog is dismissed, and this works even after
     * state is saved. Otherwise the hosting activity finishes. With neither, the call does
     * nothing.
     */
    private void close() {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
