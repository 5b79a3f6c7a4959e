/*
 * Loads the family list page by page through FamilyApi, shows it in FamilyListPage, and sends join
 * requests for the families picked. All work goes through handler messages. Refresh loads page 1,
 * more loads the next page when hasMore is set and no load is running, and apply sends one join
 * request. pageNo, loading and hasMore hold the paging state between network callbacks, while the
 * page view keeps the rows and the ids already applied to.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.family.list.FamilyListActivity;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The family list (the home page's family tab and FamilyListActivity): the families, the hottest
 * first, a page at a time. A family opens its page; its apply button asks to join it, after which
 * the list's activity closes (FamilyOptEvent TO_FINISH_WHEN_JOIN). The fragment sends
 * {@link #MSG_REFRESH} when the list is shown.
 */
public class FamilyListDelegate extends FragmentPresenter {

    public static final int MSG_REFRESH = 102;
    public static final int MSG_MORE = 103;
    public static final int MSG_APPLY = 104;

    private final FamilyApi api;
    private final FamilyListPage page;
    /**
     * The last page that loaded; it advances only on success, so a failed more-load asks for the
     * same page again.
     */
    private int pageNo;
    /**
     * Set while a list request runs; MSG_MORE checks it so repeated scroll events don't start
     * overlapping page loads.
     */
    private boolean loading;
    private boolean hasMore;

    public FamilyListDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        api = new FamilyMapperHolder(activity);
        page = new FamilyListPage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                load(1);
                break;
            case MSG_MORE:
                // The scroll listener sends MSG_MORE on each downward scroll near the end, so this
                // guard is what drops the repeats.
                if (hasMore && !loading) {
                    load(pageNo + 1);
                }
                break;
            case MSG_APPLY:
                apply((FamilyModel) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void reloadData() {
        load(1);
    }

    private void load(int pageToLoad) {
        loading = true;
        // The empty country code asks for the families of all countries.
        api.getFamilyList(pageToLoad, "", result -> {
            loading = false;
            // Stops the pull-to-refresh spinner whichever page this was and however it ended.
            page.setRefreshing(false);
            if (result == null || result.code != ResultResponse.Code.SC_SUCCESS) {
                // A failed first page shows the error row, visible only while the list is empty; a
                // failed later page only shows a toast and keeps the rows.
                if (pageToLoad == 1) {
                    page.showError();
                } else {
                    showDefaultError();
                }
                return;
            }
            pageNo = pageToLoad;
            hasMore = result.hasMore;
            // Page 1 replaces the rows and later pages append; after pages 1 and 2 of 20 families
            // each, a refresh leaves 20 rows again.
            page.setFamilies(result.families, pageToLoad == 1);
        });
    }

    private void apply(FamilyModel family) {
        showLoading();
        api.applyJoin(family.getId(), result -> {
            hideLoading();
            if (result == null) {
                showDefaultError();
            } else if (result.code == ResultResponse.Code.SC_SUCCESS) {
                showToast(R.string.family_apply_sent);
                // Recording the id disables this family's button on every later bind of its row.
                page.markApplied(family.getId());
                EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.TO_FINISH_WHEN_JOIN, 0L, 0L, null));
            } else {
                showFamilyError(this, result.code);
            }
        });
    }

    /** The refusals of the family requests that the screens tell alike. */
    static void showFamilyError(UpFragmentPresenter presenter, ResultResponse.Code code) {
        // Three refusal codes get their own messages; any other code falls back to the default
        // error.
        if (code == ResultResponse.Code.FAMILY_ADD_LOST) {
            presenter.showToast(R.string.family_not_exist);
        } else if (code == ResultResponse.Code.FAMILY_FOLLOW_LIMIT) {
            presenter.showToast(R.string.family_join_limit);
        } else if (code == ResultResponse.Code.SC_ADMIN_NO_PERMISSION) {
            presenter.showToast(R.string.family_no_permission);
        } else {
            presenter.showDefaultError();
        }
    }

    /** The list's view: pull to refresh, a page more at the end, a row per family. */
    static final class FamilyListPage extends BaseDataController {

        private final SwipeRefreshLayout refreshLayout;
        private final TextView emptyView;
        /**
         * One entry per row; setFamilies clears it only for page 1.
         */
        private final List<FamilyDetailModel> families = new ArrayList<>();
        /**
         * Ids of families applied to in this view; a refresh doesn't clear it, so their buttons
         * stay disabled.
         */
        private final Set<Long> applied = new HashSet<>();
        private final RecyclerView.Adapter<RowHolder> adapter;

        FamilyListPage(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
            super(presenter, inflater, container);
            setContentView(R.layout.common_list_refresh, inflater, container);
            // The toolbar is shown only in FamilyListActivity; in the home page's tab the list has
            // none.
            if (getActivity() instanceof FamilyListActivity) {
                findViewById(R.id.layoutToolBar).setVisibility(View.VISIBLE);
                UpToolBar toolBar = new UpToolBar(rootView, getActivity());
                toolBar.setTitleRes(R.string.family_list_title);
            }
            refreshLayout = findViewById(R.id.swipeRefreshLayout);
            // Pulling down and tapping the error row both go through MSG_REFRESH, which reloads
            // page 1.
            refreshLayout.setOnRefreshListener(() -> presenter.sendEmptyMessage(MSG_REFRESH));
            emptyView = findViewById(R.id.layoutListError);
            emptyView.setOnClickListener(v -> presenter.sendEmptyMessage(MSG_REFRESH));
            RecyclerView list = findViewById(R.id.recyclerCommon);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            list.setLayoutManager(layoutManager);
            adapter = new RecyclerView.Adapter<RowHolder>() {
                @NonNull
                @Override
                public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.family_list_item, parent, false));
                }

                @Override
                public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                    // Each row reads both the family and its detail, which holds the IM group for
                    // the member count.
                    holder.bind(families.get(position).getFamily(), families.get(position));
                }

                @Override
                public int getItemCount() {
                    return families.size();
                }
            };
            list.setAdapter(adapter);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Fires on downward scrolls once the last row shows; with 20 rows, a last
                    // visible position of 19 or more triggers it.
                    if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= families.size() - 1) {
                        presenter.sendEmptyMessage(MSG_MORE);
                    }
                }
            });
        }

        void setRefreshing(boolean refreshing) {
            refreshLayout.setRefreshing(refreshing);
        }

        void setFamilies(List<FamilyDetailModel> page, boolean first) {
            if (first) {
                families.clear();
            }
            families.addAll(page);
            adapter.notifyDataSetChanged();
            // The empty text is reset here because showError may have replaced it with the network
            // error.
            emptyView.setText(R.string.family_list_empty);
            emptyView.setVisibility(families.isEmpty() ? View.VISIBLE : View.GONE);
        }

        void showError() {
            emptyView.setText(R.string.net_error);
            // With rows already shown, the error row stays hidden and the old rows remain.
            emptyView.setVisibility(families.isEmpty() ? View.VISIBLE : View.GONE);
        }

        void markApplied(long familyId) {
            applied.add(familyId);
            // A full redraw is used because the applied family's position isn't tracked.
            adapter.notifyDataSetChanged();
        }

        final class RowHolder extends RecyclerView.ViewHolder {
            private final SimpleDraweeView avatar;
            private final TextView name;
            private final TextView notice;
            private final TextView members;
            private final TextView hot;
            private final Button apply;

            RowHolder(View view) {
                super(view);
                avatar = view.findViewById(R.id.ivFamilyAvatar);
                name = view.findViewById(R.id.tvFamilyName);
                notice = view.findViewById(R.id.tvFamilyNotice);
                members = view.findViewById(R.id.tvFamilyMembers);
                hot = view.findViewById(R.id.tvFamilyHot);
                apply = view.findViewById(R.id.btnFamilyApply);
            }

            void bind(FamilyModel family, FamilyDetailModel detail) {
                // An empty avatar clears the image so a recycled row doesn't show another family's
                // picture.
                if (!TextUtils.isEmpty(family.getAvatar())) {
                    avatar.setImageURI(family.getAvatar());
                } else {
                    avatar.setImageURI((String) null);
                }
                name.setText(family.getName());
                notice.setText(family.getNotice());
                members.setText(context.getString(R.string.family_members_value, detail.getImGroup().getTotal(),
                        detail.getImGroup().getLimit()));
                hot.setText(String.valueOf(family.getHot()));
                // Tapping a row opens that family's page by its id.
                itemView.setOnClickListener(v -> AppNavigator.openFamilyMine(context, family.getId()));
                // The apply button is hidden for the family the user already belongs to, matched
                // by the family id in UserPrefs.
                boolean mine = UserPrefs.getFamilyId() == family.getId();
                apply.setVisibility(mine ? View.GONE : View.VISIBLE);
                boolean sent = applied.contains(family.getId());
                apply.setEnabled(!sent);
                apply.setText(sent ? R.string.family_applied : R.string.apply);
                // The click hands the family to the presenter as MSG_APPLY, where the join request
                // is made.
                apply.setOnClickListener(v -> presenter.obtainMessage(MSG_APPLY, family).sendToTarget());
            }
        }
    }
}
