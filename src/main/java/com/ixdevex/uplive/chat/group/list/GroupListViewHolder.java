/*
 * Binds one group row: its name, member avatars in a nested RecyclerView, and, when an extra JSON
 * object was given, a check icon. The extra fixes the row's mode for the holder's whole life. With
 * it, a tap flips the GroupInfo's selected flag and posts a ManorModel on the event bus, which
 * GroupListFragment forwards to its list view. Without it, a tap opens ChatActivity for the group.
 * The adapter calls bind for full refreshes and updateCheckState alone for payload updates.
 */
package com.ixdevex.uplive.chat.group.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarAdapter;
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarLayoutManager;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppNavigator;
import unnamed.Analytics;
import unnamed.EventBusHelper;

@NBSInstrumented
public class GroupListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView nameText;
    private ImageView focusIcon;
    /**
     * Set in bind and read by onClick, so a click acts on the most recently bound group.
     */
    private GroupInfo groupInfo;
    private JsonObject extras;
    private GroupAvatarAdapter avatarAdapter;

    public GroupListViewHolder(View itemView, JsonObject extra) {
        super(itemView);
        this.extras = extra;
        nameText = itemView.findViewById(R.id.name);
        focusIcon = itemView.findViewById(R.id.txtFocus);

        RecyclerView iconRcl = itemView.findViewById(R.id.iconRecycler);
        // Each row gets its own layout manager and avatar adapter, created once here and reused
        // across rebinds.
        iconRcl.setLayoutManager(new GroupAvatarLayoutManager());
        avatarAdapter = new GroupAvatarAdapter();
        iconRcl.setAdapter(avatarAdapter);
    }

    private void toggleSelection(int position, View v) {
        VdsAgent.lambdaOnClick(v);
        // Changes the GroupInfo object the adapter's list holds, so the new selection is kept for
        // later binds of this position.
        groupInfo.setSelectedStatus(!groupInfo.isSelectedStatus());
        // The position captured at bind time travels with the event, so the receiver can tell
        // which row changed.
        EventBusHelper.post(new ManorModel(groupInfo, ManorModel.ManorModelType.GROUP_CHAT, position));
    }

    public void bind(GroupInfo groupInfo, int position) {
        this.groupInfo = groupInfo;
        nameText.setText(groupInfo.getName());
        if (extras != null) {
            // The lambda captures this bind's position; each rebind installs a new listener that
            // replaces the old one.
            itemView.setOnClickListener(v -> toggleSelection(position, v));
        } else {
            itemView.setOnClickListener(this);
        }
        avatarAdapter.setAvatars(this.groupInfo.getAvatars());
        avatarAdapter.notifyDataSetChanged();
        // Without the extra, the check icon's visibility is left as the layout defines it.
        if (extras != null) {
            focusIcon.setVisibility(View.VISIBLE);
            updateCheckState(this.groupInfo);
        }
    }

    public void updateCheckState(GroupInfo groupInfo) {
        if (groupInfo.isSelectedStatus()) {
            focusIcon.setImageResource(R.mipmap.ic_checked_purple_24dp);
        } else {
            focusIcon.setImageResource(R.mipmap.ic_circle_purple_24dp);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The group is passed as a Parcelable under "KEY_GROUP_INFO", the key the chat screen has
        // to read.
        AppNavigator.startActivityWithParcelable(
                itemView.getContext(),
                ChatActivity.class,
                "KEY_GROUP_INFO",
                groupInfo);
        Analytics.onEvent("im_group_list_click");
        NBSActionInstrumentation.onClickEventExit();
    }
}
