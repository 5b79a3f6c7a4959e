package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.cia.lv.R;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.RankDetailAdapter;
import com.ixdevex.uplive.profile.manager.RankListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rank list's view: the periods of its rank type to choose from (hour, day, week ...), and the
 * users in rank order with what they gave or got in the period chosen (the rows of
 * RankDetailAdapter, by rank type), each opening the user's profile. It asks its manager for the
 * first page (13006) when built and when another period is chosen.
 */
public class RankView extends BaseFragment2 {

    private RankListManager.RankDateType selectedType;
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
        showDateTypes(rankType);
        emptyView = findViewById(R.id.rankListEmpty);
        adapter = new RankDetailAdapter(manager, items, model, selectedType.toString(), null);
        RecyclerView list = findViewById(R.id.rankList);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        reload();
    }

    /** A tab per period of the rank type (the titles of its array); choosing one lists that period. */
    private void showDateTypes(RankListManager.RankType rankType) {
        RankListManager.RankDateType[] dateTypes = rankType.getTypes();
        if (rankType.getType() == 0 || dateTypes.length < 2
                || !"array".equals(context.getResources().getResourceTypeName(rankType.getType()))) {
            return;
        }
        String[] titles = context.getResources().getStringArray(rankType.getType());
        TabLayout tabs = findViewById(R.id.rankDateTabs);
        tabs.setVisibility(View.VISIBLE);
        for (int i = 0; i < dateTypes.length && i < titles.length; i++) {
            tabs.addTab(tabs.newTab().setText(titles[i]).setTag(dateTypes[i]), dateTypes[i] == selectedType);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedType = (RankListManager.RankDateType) tab.getTag();
                adapter.setDateType(selectedType.toString());
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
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
