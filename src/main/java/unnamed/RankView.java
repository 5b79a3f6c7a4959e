package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.model.json.RankHostModel;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;

/**
 * The rank list's view: the users in rank order with what they gave or got, each opening the
 * user's profile. It asks its manager for the first page (13006) when built.
 */
public class RankView extends SimpleListPage {

    private final RankListManager.RankDateType selectedType;
    private final RankTypeModel model;
    private int rank;

    public RankView(RankListManager manager, LayoutInflater inflater, ViewGroup container) {
        this(manager, inflater, container, RankPresenter.rankTypeModel(manager));
    }

    /** A list of the given rank type (a page of the ranks screen); its date type is the model's sub type. */
    public RankView(FragmentPresenter2 manager, LayoutInflater inflater, ViewGroup container, RankTypeModel model) {
        super(manager, inflater, container);
        this.model = model;
        RankListManager.RankType rankType = RankListManager.RankType.ANCHOR;
        for (RankListManager.RankType type : RankListManager.RankType.values()) {
            if (type.toString().equals(model.getType())) {
                rankType = type;
            }
        }
        RankListManager.RankDateType[] dateTypes = rankType.getTypes();
        String selected = model.getSelectedRankType() != null ? model.getSelectedRankType() : model.getSubTypeName();
        selectedType = selected != null
                ? RankListManager.RankDateType.getRankDateType(selected)
                : dateTypes[Math.max(0, Math.min(model.getTab(), dateTypes.length - 1))];
        setTitle(rankType.toString());
        reload();
    }

    /** Asks the manager for the first page. */
    public void reload() {
        presenter.sendEmptyMessage(13006);
    }

    public RankTypeModel getRankType() {
        return model;
    }

    public RankListManager.RankDateType getSelectedType() {
        return selectedType;
    }

    /** The first page (or a fresh list) arrived. */
    public void updateContribution(ContributionEvent event, int page) {
        refreshContribution(event);
    }

    public void refreshContribution(ContributionEvent event) {
        clear();
        rank = 0;
        addContribution(event);
    }

    /** A further page arrived. */
    public void addContribution(ContributionEvent event) {
        if (event != null && event.getRankItems() != null) {
            for (RankItem item : event.getRankItems()) {
                RankHostModel host = item.getHost();
                rank++;
                addRow(rank + ". " + host.getUsername() + "  " + host.getMoneyAmount(),
                        v -> AppNavigator.openProfileByUid(context, host.getUid()));
            }
        }
        showEmpty(getString(R.string.rank_empty));
    }
}
