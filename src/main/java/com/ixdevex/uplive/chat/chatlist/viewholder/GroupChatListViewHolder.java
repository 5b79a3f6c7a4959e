/*
 * Binds a group conversation row in the chat list. The constructor attaches a GroupAvatarAdapter
 * to a nested avatar RecyclerView. setData lets the base ChatViewHolder bind first, then fills the
 * adapter with resized avatar URLs from the group info. It also replaces the name with the group
 * name when present and sets a click listener. A click posts message 1001 with the bound item
 * through the presenter from getManager().
 */
package com.ixdevex.uplive.chat.chatlist.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarAdapter;
import com.ixdevex.uplive.chat.group.list.groupavatar.GroupAvatarLayoutManager;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ChatItemModel;
import unnamed.ChatListItem;
import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;

public final class GroupChatListViewHolder extends ChatViewHolder {
    /**
     * Created once per holder and reused across binds; each bind only swaps its avatar list.
     */
    private GroupAvatarAdapter adapter;

    public GroupChatListViewHolder(View itemView, FragmentPresenter2 manager) {
        super(itemView, manager);
        // The item layout must contain avatarRecycler; otherwise findViewById returns null and
        // setLayoutManager throws.
        RecyclerView avatarRecycler = itemView.findViewById(R.id.avatarRecycler);
        avatarRecycler.setLayoutManager(new GroupAvatarLayoutManager());
        adapter = new GroupAvatarAdapter();
        avatarRecycler.setAdapter(adapter);
    }

    @Override
    public ChatItemModel getData() {
        return super.getData();
    }

    @Override
    public void setData(ChatItemModel model) {
        // Any other ChatItemModel type is ignored, leaving whatever a previous bind put on screen.
        if (!(model instanceof ChatListItem)) {
            return;
        }
        final ChatListModel chatListModel = ((ChatListItem) model).getModel();
        // The base fields are bound before the group-info check. A null group info then clears the
        // avatars and keeps the base name and click listener.
        super.setData(model);
        if (chatListModel.getGroupInfo() == null) {
            adapter.setAvatars(null);
            return;
        }
        Iterable<String> avatars = chatListModel.getGroupInfo().getAvatars();
        ArrayList<String> tmpAvatars;
        if (avatars != null) {
            // The list is pre-sized when the size is known. For example, a Collection of 4 URLs
            // gives capacity 4, while a plain Iterable starts at 10 and grows.
            tmpAvatars = new ArrayList<>(avatars instanceof Collection ? ((Collection<String>) avatars).size() : 10);
            for (String avatar : avatars) {
                // Each URL passes through ImageUrlUtil.resize with "_80_80", in source order.
                String resizeImage = ImageUrlUtil.resize(avatar, "_80_80");
                tmpAvatars.add(resizeImage);
            }
        } else {
            // A null avatar source passes null to the adapter, just as missing group info does.
            tmpAvatars = null;
        }
        adapter.setAvatars(tmpAvatars);
        String name = chatListModel.getGroupInfo().getName();
        // A null group name keeps the name the base class bound.
        if (name != null) {
            getNameView().setText(name);
        }
        // This replaces the listener set by super.setData, so group rows use only this handler.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The model is captured at bind time, so its group info is checked again on click;
                // if it is null, nothing is sent.
                if (chatListModel.getGroupInfo() == null) {
                    // The exit hook runs on both paths, so each enter call is paired with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The what code 1001 is sent with the bound item as its payload.
                getManager().sendMessage(getManager().obtainMessage(1001, model));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
