/*
 * Shows a family's members who have a live room, reading the member list page by page until every
 * member has been read. loadFamily starts at page 1. Each answer from the family API adds its live
 * members to the shared live list and refreshes the adapter, then asks for the next page while
 * fewer members than the total have been read. The adapter reads that same list on every bind, so
 * the list and notifyDataSetChanged must always change together. A failed page ends the chain and
 * shows the network error text in the list's error view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/** A family's members who are live now (FamilyLiveFragment): a member opens their live room. */
public class FamilyLiveManager extends FragmentPresenter2 {

    /**
     * Bound to the hosting activity; on a failed request its callbacks get null instead of a
     * result.
     */
    private final FamilyApi api;
    private final BaseDataController page;
    /**
     * Members with a live room, in the order the pages return them; cleared when page 1 arrives,
     * so a reload starts over instead of adding to the old rows.
     */
    private final List<FamilyMemberModel> live = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public FamilyLiveManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        api = new FamilyMapperHolder(activity);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.common_list_refresh, inflater, container);
        setDataController(page);
        RecyclerView list = page.findViewById(R.id.recyclerCommon);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows its 1-based position, the member's avatar, name and hot value, and opens
        // that member's live room when tapped.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.family_rank_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FamilyMemberModel member = live.get(position);
                holder.itemView.<TextView>findViewById(R.id.tvRankNo).setText(String.valueOf(position + 1));
                if (!TextUtils.isEmpty(member.getAvatar())) {
                    holder.itemView.<SimpleDraweeView>findViewById(R.id.ivRankAvatar).setImageURI(member.getAvatar());
                } else {
                    // Clearing the image on an empty avatar matters because holders are recycled:
                    // without it a reused row would keep the previous member's picture.
                    holder.itemView.<SimpleDraweeView>findViewById(R.id.ivRankAvatar).setImageURI((String) null);
                }
                holder.itemView.<TextView>findViewById(R.id.tvRankName).setText(member.getUserName());
                holder.itemView.<TextView>findViewById(R.id.tvRankHot).setText(String.valueOf(member.getHot()));
                // The listener captures this position's member, so rebinding a recycled holder
                // replaces the old target with the current one.
                holder.itemView.setOnClickListener(v -> AppNavigator.jumpLiveWatchByJson(context, member.getUid(), member.getLiveId()));
            }

            @Override
            public int getItemCount() {
                return live.size();
            }
        };
        list.setAdapter(adapter);
    }

    /** Loads the family's members and keeps those who are live. */
    public void loadFamily(long familyId) {
        // Nothing has been read yet, so read starts at 0; page 1 also clears the list.
        load(familyId, 1, 0);
    }

    /** Loads page {@code pageNo} of the members ({@code read} read before it), then the next while fewer than the total are read. */
    private void load(long familyId, int pageNo, int read) {
        api.getMembers(familyId, pageNo, result -> {
            TextView empty = page.findViewById(R.id.layoutListError);
            // Null comes from a failed request or an answer the mapper couldn't read; either one
            // stops the chain here and keeps the rows from earlier pages.
            if (result == null || result.code != ResultResponse.Code.SC_SUCCESS) {
                empty.setText(R.string.net_error);
                empty.setVisibility(View.VISIBLE);
                return;
            }
            if (pageNo == 1) {
                live.clear();
            }
            // Only a non-zero live id counts as live, but read advances by every member returned,
            // live or not.
            for (FamilyMemberModel member : result.members) {
                if (member.getLiveId() != 0L) {
                    live.add(member);
                }
            }
            adapter.notifyDataSetChanged();
            // Example with a total of 45 and pages of 20: after page 1 read is 20, after page 2 it
            // is 40, page 3 returns 5 and 45 is not below 45, so the chain stops. An empty page
            // also stops it, so a total the server never reaches cannot loop forever.
            if (!result.members.isEmpty() && read + result.members.size() < result.total) {
                load(familyId, pageNo + 1, read + result.members.size());
                return;
            }
            // Reached only after the last page, so the empty text is decided once, on the full
            // list.
            empty.setText(R.string.family_live_empty);
            empty.setVisibility(live.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
