/*
 * Shows a host's fan group to the user in one of three parts, only one visible at a time: an error
 * line, the task list for members, or a join panel. reloadData asks FansGroupNetApi for the task
 * page, and the answer picks the part through show. When the user is not a member, the mall API
 * also fills in the join price. Joining buys membership in diamonds through the mall API and, on
 * success, reloads the page so it switches to the member list. The adapter reads the taskPage
 * field, which each successful load replaces.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.fansgroup.task.BaseFansGroupTaskViewHolder;
import com.ixdevex.uplive.main.fansgroup.task.FansgroupTaskHeaderViewHolder;
import com.ixdevex.uplive.main.fansgroup.task.FansgroupTaskViewHolder;
import com.ixdevex.uplive.proto.MallFansBuyDiamond;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;

/**
 * A host's fan group as the user sees it (FansGroupFragment; arguments "uid", "name"): not in it,
 * what joining costs and a button to join, paid in diamonds; in it, the user's place (level,
 * points, days) and the group's tasks with what each brings.
 */
public class FansGroupPresenter extends FragmentPresenter2 {

    private final FansGroupNetApi groups;
    private final FansApi mall;
    private final BaseDataController page;
    private final long anchorUid;
    private FansApiGroupTaskPage.Response taskPage;
    private final RecyclerView.Adapter<BaseFansGroupTaskViewHolder> adapter;

    public FansGroupPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // Missing arguments fall back to an empty Bundle, so the host uid becomes 0 and the join
        // title an empty string.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        anchorUid = args.getLong("uid", 0L);
        groups = new FansGroupNetApi(activity);
        mall = new MallFansApi(activity);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fansgroup_page, inflater, container);
        setDataController(page);
        page.<TextView>findViewById(R.id.tvFansGroupJoinTitle).setText(args.getString("name", ""));
        page.findViewById(R.id.btnFansGroupJoin).setOnClickListener(v -> join());
        // Tapping the error line runs the whole load again.
        page.findViewById(R.id.tvFansGroupError).setOnClickListener(v -> reloadData());
        RecyclerView list = page.findViewById(R.id.rvFansGroupTasks);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<BaseFansGroupTaskViewHolder>() {
            @NonNull
            @Override
            public BaseFansGroupTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                // View type 0 is the header with the user's place in the group; any other type is
                // a task row.
                return viewType == 0 ? new FansgroupTaskHeaderViewHolder(from.inflate(R.layout.fansgroup_task_header, parent, false))
                        : new FansgroupTaskViewHolder(from.inflate(R.layout.fansgroup_task_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseFansGroupTaskViewHolder holder, int position) {
                // Position 0 is the header, so task rows are shifted by one: position 3 binds task
                // index 2.
                if (holder instanceof FansgroupTaskHeaderViewHolder) {
                    ((FansgroupTaskHeaderViewHolder) holder).setTaskPage(taskPage);
                } else {
                    ((FansgroupTaskViewHolder) holder).setTaskInfo(taskPage.getTaskList(position - 1));
                }
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }

            @Override
            public int getItemCount() {
                // The list is empty until the first successful load; after it, it holds the header
                // plus one row per task, so 4 tasks give 5 rows.
                return taskPage == null ? 0 : 1 + taskPage.getTaskListCount();
            }
        };
        list.setAdapter(adapter);
        reloadData();
    }

    @Override
    public void reloadData() {
        groups.getTaskPage(anchorUid, result -> {
            // A null result means the request failed or was refused, so only the error line shows.
            // A page with fans info means the user is a member and sees the tasks; any other page
            // shows the join panel.
            show(result == null ? R.id.tvFansGroupError : result.hasFansInfo() ? R.id.rvFansGroupTasks : R.id.layoutFansGroupJoin);
            if (result == null) {
                return;
            }
            // The page is stored and the adapter refreshed even for non-members, whose list stays
            // hidden.
            taskPage = result;
            adapter.notifyDataSetChanged();
            if (!result.hasFansInfo()) {
                // The join price is fetched only for non-members. A null config leaves the price
                // text as it was, and a failed request shows the default error.
                mall.getSubConfig(config -> {
                    if (config != null) {
                        page.<TextView>findViewById(R.id.tvFansGroupJoinPrice).setText(
                                getString(R.string.fansgroup_join_price, config.getPrice(), config.getDays()));
                    }
                }, error -> showDefaultError());
            }
        });
    }

    /**
     * Makes exactly the given part visible and collapses the other two with GONE.
     */
    private void show(int part) {
        for (int id : new int[]{R.id.tvFansGroupError, R.id.rvFansGroupTasks, R.id.layoutFansGroupJoin}) {
            page.findViewById(id).setVisibility(id == part ? View.VISIBLE : View.GONE);
        }
    }

    private void join() {
        // The loading indicator is hidden on every outcome of the purchase, success or failure.
        showLoading();
        mall.buyDiamond(MallFansBuyDiamond.Request.newBuilder().setAnchorUid(anchorUid).build(), result -> {
            hideLoading();
            // A success reloads the page so it switches to the member view. Too few diamonds gets
            // its own message, and any other code or a null result gets the default error.
            if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS_VALUE) {
                showToast(R.string.fansgroup_join_success);
                reloadData();
            } else if (result != null && result.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH_VALUE) {
                showToast(R.string.fansgroup_diamond_not_enough);
            } else {
                showDefaultError();
            }
        }, error -> {
            hideLoading();
            showDefaultError();
        });
    }
}
