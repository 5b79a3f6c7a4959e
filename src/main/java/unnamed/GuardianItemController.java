package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.guardian.list.GuardianListItemAdapter;
import com.ixdevex.uplive.guardian.list.GuardianListItemHostAdapter;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A guard list page's view (GuardianListItemFragment): with its configs enabled, the users who guard
 * the configs' user (GuardianMyGuardHolder rows); otherwise the hosts that user guards
 * (GuardianGuardedHolder rows, whose renew button asks the presenter with 19010).
 */
public class GuardianItemController extends BaseDataController {

    private final boolean guardians;
    private final List<MallGiftGuardWithGradeListInfo.GuardInfo> guards = new ArrayList<>();
    private final List<MallGiftGuardWithGradeListInfo.GuardHost> hosts = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private TextView emptyText;

    public GuardianItemController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, GuardianConfigs configs) {
        super(presenter, inflater, container);
        guardians = configs == null || configs.isEnable();
        setContentView(R.layout.guardian_list_item, inflater, container);
    }

    @Override
    public void initViews() {
        RecyclerView list = findViewById(R.id.rvGuardian);
        emptyText = findViewById(R.id.txtGuardianEmpty);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = guardians ? new GuardianListItemAdapter(guards, presenter) : new GuardianListItemHostAdapter(hosts, presenter);
        list.setAdapter(adapter);
        refresh();
    }

    /** Asks the presenter to read the lists again. */
    public void refresh() {
        presenter.sendEmptyMessage(19013);
    }

    /** A guard changed somewhere: the page reads its list again. */
    public void handleEvent(GuardianItemEvent event) {
        refresh();
    }

    public void setLists(MallGiftGuardWithGradeListInfo.Response response) {
        guards.clear();
        guards.addAll(response.getGuardInfoList());
        hosts.clear();
        hosts.addAll(response.getGuardHostList());
        adapter.notifyDataSetChanged();
        emptyText.setVisibility((guardians ? guards.isEmpty() : hosts.isEmpty()) ? View.VISIBLE : View.GONE);
    }
}
