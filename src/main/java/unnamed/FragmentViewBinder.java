/*
 * Shows the host's own fan group and pages through its members. onResume restarts from page 1, and
 * a downward scroll to the last row asks for the next page; each answer from load updates
 * groupInfo (also copied into UserPrefs), the page number, the more flag, the rows and the three
 * header texts. The buttons and rows read groupInfo when they are used, so they see the latest
 * loaded values.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.fansgroup.announcement.FansGroupAnnouncementModifyActivity;
import com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyActivity;
import com.ixdevex.uplive.main.fansgroup.mygroup.FansGroupMemberViewHolder;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's own fan group (MyFansGroupFragment): its name and announcement, which the host
 * changes on screens of their own, and its members, a page more at the end. It loads afresh when
 * shown again.
 */
public class FragmentViewBinder extends FragmentPresenter2 {

    private final FansGroupNetApi api;
    private final BaseDataController page;
    /**
     * Rows in server order; page 1 replaces them and later pages append, and the adapter reads
     * this list directly.
     */
    private final List<FansApiGroupMemberPage.GroupMember> members = new ArrayList<>();
    private final RecyclerView.Adapter<FansGroupMemberViewHolder> adapter;
    private FansGroupInfo.GroupInfo groupInfo;
    /**
     * pageNo is the last page loaded successfully, hasMore comes from that answer, and loading is
     * true while a request is out, so the scroll listener waits for the answer before asking
     * again.
     */
    private int pageNo;
    private boolean hasMore;
    private boolean loading;

    public FragmentViewBinder(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        api = new FansGroupNetApi(activity);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fansgroup_my, inflater, container);
        setDataController(page);
        // Before the first answer groupInfo is null, so the edit screens receive an empty string.
        page.findViewById(R.id.btnMyGroupRename).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, FansGroupNameModifyActivity.class).putExtra(FansGroupNameModifyDelegate.EXTRA_NAME, name())));
        page.findViewById(R.id.btnMyGroupAnnouncement).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, FansGroupAnnouncementModifyActivity.class).putExtra(
                        FansGroupAnnouncementDelegate.EXTRA_ANNOUNCEMENT, groupInfo == null ? "" : groupInfo.getAnnouncement())));
        RecyclerView list = page.findViewById(R.id.rvMyGroupMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<FansGroupMemberViewHolder>() {
            @NonNull
            @Override
            public FansGroupMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new FansGroupMemberViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fansgroup_member_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull FansGroupMemberViewHolder holder, int position) {
                // Each bind passes the current group info alongside the member.
                holder.setGroupInfo(groupInfo);
                holder.setData(members.get(position));
            }

            @Override
            public int getItemCount() {
                return members.size();
            }
        };
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only while scrolling down, when the server said more exist,
                // no request is out and the last visible row is the last member; with 20 members,
                // reaching position 19 asks for pageNo + 1.
                if (dy > 0 && hasMore && !loading && layoutManager.findLastVisibleItemPosition() >= members.size() - 1) {
                    load(pageNo + 1);
                }
            }
        });
    }

    private String name() {
        return groupInfo == null ? "" : groupInfo.getName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume picks up a new name or announcement after the host
        // returns from the edit screens.
        load(1);
    }

    private void load(int pageToLoad) {
        loading = true;
        api.getMemberPage(UserPrefs.getUserId(), pageToLoad, result -> {
            loading = false;
            // A failed request leaves the members, pageNo and hasMore as they were, so a later
            // scroll retries the same next page.
            if (result == null) {
                showDefaultError();
                return;
            }
            groupInfo = result.getGroupInfo();
            UserPrefs.fansGroupInfo = groupInfo;
            pageNo = pageToLoad;
            hasMore = result.getHasMore();
            if (pageToLoad == 1) {
                members.clear();
            }
            members.addAll(result.getMembersList());
            adapter.notifyDataSetChanged();
            page.<TextView>findViewById(R.id.tvMyGroupName).setText(TextUtils.isEmpty(name()) ? getString(R.string.fansgroup) : name());
            page.<TextView>findViewById(R.id.tvMyGroupAnnouncement).setText(TextUtils.isEmpty(groupInfo.getAnnouncement())
                    ? getString(R.string.fansgroup_announcement_none) : groupInfo.getAnnouncement());
            page.<TextView>findViewById(R.id.tvMyGroupMembers).setText(getString(R.string.fansgroup_members_value,
                    groupInfo.getMemberCount()));
        });
    }
}
