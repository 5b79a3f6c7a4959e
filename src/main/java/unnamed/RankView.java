package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.RankDetailAdapter;
import com.ixdevex.uplive.profile.manager.RankListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rank list's view: the users in rank order with what they gave or got (the rows of
 * RankDetailAdapter, by rank type), each opening the user's profile. It asks its manager for the
 * first page (13006) when built.
 */
public class RankView extends BaseFragment2 {

    private final RankListManager.RankDateType selectedType;
    private final RankTypeModel model;
    private final List<RankItem> items = new ArrayList<>();
    private final RankDetailAdapter adapter;
    private final TextView emptyView;

    public RankView(RankListManager manager, LayoutInflater inflater, ViewGroup container) {
        this(manager, inflater, container, RankPresenter.rankTypeModel(manager));
    }

    /** A list of the given rank type (a page of the ranks screen); its date type is the model's sub type. */
    public RankView(FragmentPresenter2 manager, LayoutInflater inflater, ViewGroup container, RankTypeModel model) {
        super(manager, inflater, container);
        setContentView(R.layout.rank_list_page, inflater, container);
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
        ((TextView) findViewById(R.id.rankListTitle)).setText(rankType.toString());
        emptyView = findViewById(R.id.rankListEmpty);
        adapter = new RankDetailAdapter(manager, items, model, selectedType.toString(), null);
        RecyclerView list = findViewById(R.id.rankList);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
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
        items.clear();
        addContribution(event);
    }

    /** A further page arrived. */
    public void addContribution(ContributionEvent event) {
        if (event != null && event.getRankItems() != null) {
            items.addAll(event.getRankItems());
        }
        adapter.notifyDataSetChanged();
        emptyView.setText(R.string.rank_empty);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
