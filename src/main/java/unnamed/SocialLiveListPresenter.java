package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.main.social.SocialLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.SocialHotMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of the social tab: the hot list, its three most watched rooms shown as hot rows
 * (with their chat) above the other rooms.
 */
public class SocialLiveListPresenter extends LiveListPresenter {

    static final int HOT_ROWS = 3;
    private final List<SocialHotMessage> hotMessages = new ArrayList<>();

    public SocialLiveListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new LiveLabelListFragment(this, inflater, container, 1, "e_explore_social_click", listState) {
            @Override
            protected BaseLiveListAdapter createAdapter(String tag, RequestContext listState) {
                return new SocialLiveListAdapter(datas, SocialLiveListPresenter.this, listState);
            }
        };
    }

    public SocialLiveListAdapter getSocialAdapter() {
        return (SocialLiveListAdapter) getListController().adapter;
    }

    /** The chat lines the hot rows start with. */
    @Override
    public List<SocialHotMessage> getData() {
        return hotMessages;
    }

    @Override
    protected void onLoaded(AdConfig result) {
        if (result != null) {
            int hot = 0;
            for (LiveListModel row : result.getLiveList()) {
                if (row.getViewType() == LiveListItemModel.VIEW_TYPES.getLiveType()) {
                    row.setViewType(hot++ < HOT_ROWS ? LiveListItemModel.VIEW_TYPES.getHotViewType()
                            : LiveListItemModel.VIEW_TYPES.getSocialViewType());
                }
            }
            getSocialAdapter().setHotCount(Math.min(hot, HOT_ROWS));
        }
        super.onLoaded(result);
    }

    public void startHotMessages() {
        getSocialAdapter().startHotMessages();
    }

    public void stopHotMessages() {
        getSocialAdapter().stopHotMessages();
    }

    @Override
    public void onDestroy() {
        getSocialAdapter().destroy();
        super.onDestroy();
    }
}
