/*
 * Feeds a RecyclerView with group rows, where each GroupInfo is shown by a GroupListViewHolder.
 * Every holder receives the same extra JSON object, which decides whether a row opens a chat or
 * acts as a selectable item. A row may be rebound in full, or only have its check icon refreshed
 * when a payload arrives.
 */
package com.ixdevex.uplive.chat.group.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.chat.model.GroupInfo;
import com.cia.lv.R;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.ListUtils;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListViewHolder> {

    public List<GroupInfo> groups;
    /**
     * Passed unchanged to every holder; null selects the chat-opening mode.
     */
    private JsonObject groupExtra;

    public GroupListAdapter(JsonObject extra) {
        this.groupExtra = extra;
    }

    /**
     * Stores the list reference without notifying, so the caller must trigger a notify call for
     * the RecyclerView to refresh.
     */
    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so no bind is attempted before setGroups is called.
        return groups == null ? 0 : groups.size();
    }

    @NonNull
    @Override
    public GroupListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GroupListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_list_item, viewGroup, false), groupExtra);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupListViewHolder groupListViewHolder, int position) {
        groupListViewHolder.bind(groups.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupListViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof GroupListViewHolder) {
            // A payload means only the selection state changed
            if (ListUtils.isNotEmpty(payloads)) {
                holder.updateCheckState(groups.get(position));
            } else {
                // With no payloads, the base implementation falls through to the two-argument
                // onBindViewHolder, which does the full bind.
                super.onBindViewHolder(holder, position, payloads);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
