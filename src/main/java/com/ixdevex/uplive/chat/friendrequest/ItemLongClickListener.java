/*
 * Handles a long press on a friend-request row by showing an options dialog with a single delete
 * entry. Choosing that entry sends message 10020 with the stored UserInfo through the holder's
 * presenter.
 */
package com.ixdevex.uplive.chat.friendrequest;

import android.view.View;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.cia.lv.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Both fields are fixed at construction, so each bind needs a new listener to follow a
     * recycled row.
     */
    public final FriendRequestHolder holder;
    public final UserInfo info;

    public ItemLongClickListener(FriendRequestHolder friendRequestHolder, UserInfo userInfo) {
        holder = friendRequestHolder;
        info = userInfo;
    }

    @Override
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        // The which index is ignored because the dialog has only one option.
        holder.manager.showOptionsDialog(new Integer[]{R.string.chat_action_delete}, (dialog, which) -> {
            holder.manager.sendMessage(holder.manager.obtainMessage(10020, info));
        });
        NBSActionInstrumentation.onLongClickEventExit();
        // Returns true, so this listener consumes the long press.
        return true;
    }
}
