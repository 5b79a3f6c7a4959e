package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.main.social.SocialLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.SocialHotMessage;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of the social tab: the hot list, its three most watched rooms shown as hot rows
 * (with their chat) above the other rooms, then a section for each language of the rooms. While
 * the user's multi-guest lives are open (LiveUtils.isConnecting, from the user's config) the list
 * starts with the row that starts one (10120): the home starts a live from "social".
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

    /**
     * The rooms become hot rows and social rows; the hot list's language buttons become label
     * sections under them (the rooms that carry the language), whose "more" opens the language's
     * rooms. The list's other rows (its buttons, the news) have no place here.
     */
    @Override
    protected void onLoaded(AdConfig result) {
        if (result != null) {
            List<LiveListModel> rows = new ArrayList<>();
            if (LiveUtils.isConnecting) {
                LiveListModel start = new LiveListItemModel();
                start.setViewType(LiveListItemModel.VIEW_TYPES.getMultiLiveStartViewType());
                rows.add(start);
            }
            List<FeedHotList.Button> buttons = new ArrayList<>();
            int hot = 0;
            for (LiveListModel row : result.getLiveList()) {
                if (row.getViewType() == BaseLiveListAdapter.TYPE_LABELS) {
                    buttons.addAll(row.getButtonList());
                } else if (row.getViewType() == LiveListItemModel.VIEW_TYPES.getLiveType()) {
                    row.setViewType(hot++ < HOT_ROWS ? LiveListItemModel.VIEW_TYPES.getHotViewType()
                            : LiveListItemModel.VIEW_TYPES.getSocialViewType());
                    rows.add(row);
                }
            }
            List<LiveListModel> rooms = new ArrayList<>(rows.subList(LiveUtils.isConnecting ? 1 : 0, rows.size()));
            for (FeedHotList.Button button : buttons) {
                if (button.getType() == LanguageLabelModel.LabelType.LABEL.getValue()) {
                    rows.add(section(button, rooms));
                }
            }
            result.setLiveList(rows);
            getSocialAdapter().setHotCount(Math.min(hot, HOT_ROWS));
        }
        super.onLoaded(result);
    }

    /** A label section: the button's label and the rooms that carry it. */
    private static LiveListModel section(FeedHotList.Button button, List<LiveListModel> rooms) {
        LanguageLabelModel label = new LanguageLabelModel();
        label.setKey(button.getValue());
        label.setValue(button.getName());
        label.setLabelType(LanguageLabelModel.LabelType.LABEL);
        List<LiveListModel> carrying = new ArrayList<>();
        for (LiveListModel room : rooms) {
            for (LiveDetailInfoOuterClass.LiveLabel roomLabel : room.getLabelModels()) {
                if (roomLabel.getLabelValue().equals(button.getValue())) {
                    carrying.add(room);
                    break;
                }
            }
        }
        LiveListModel section = new LiveListItemModel();
        section.setViewType(LiveListItemModel.VIEW_TYPES.getNearbyViewType());
        section.setLanguageLabelModel(new LabelLiveGroup(label, carrying));
        return section;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10120) {
            EventBusHelper.post(new PkRankEvent(0).setTag("social"));
            return;
        }
        super.handleMessage(msg);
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
