/*
 * Binds one UserInfo row in the group-creation list and switches its selection. followType drives
 * both the icon and click handling: a value of -1 ignores clicks and is never reset, while other
 * values switch between 0 and 1. A tap on the row or on txtFocus clears the adapter's shared
 * select-all flag and posts messages carrying the changed UserInfo to the presenter.
 */
package com.ixdevex.uplive.chat.group.create;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.contracts.friendslists.UserInfoListHolder;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.FragmentPresenter2;

@NBSInstrumented
public class GroupCreateHolder extends UserInfoListHolder {

    private GroupCreateAdapter.SelectionState selectionState;

    /**
     * initView runs before selectionState is assigned, so nothing reached from initView may read
     * selectionState.
     */
    public GroupCreateHolder(FragmentPresenter2 manager, View view, GroupCreateAdapter.SelectionState selectionState) {
        super(manager, view);
        initView(view);
        this.selectionState = selectionState;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initFocus(0);
    }

    @Override
    public void setItemClickListener(final UserInfo info) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The flag is cleared even for a -1 row, so any tap ends the select-all state for
                // later rebinds.
                selectionState.setChecked(false);
                if (info.getFollowType() == -1) {
                    // Every return path must call onClickEventExit to close the matching enter
                    // call.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // 0 becomes 1, and any other value other than -1 becomes 0. For example, 2 becomes
                // 0.
                info.setFollowType(info.getFollowType() == 0 ? 1 : 0);
                manager.sendMessage(manager.obtainMessage(51005, info));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setDatas(@NonNull UserInfo info) {
        // While the flag is set, each rebind forces every row whose value is not -1 to 0. This
        // makes selectAll take effect row by row as rows are redrawn.
        if (selectionState.getChecked()) {
            if (info.getFollowType() != -1) {
                info.setFollowType(0);
            }
        }
        super.setDatas(info);
        // The bound item is stored on checkView so a click handler can get it back from the view
        // tag.
        checkView.setTag(info);
    }

    @Override
    public void updateFocusIcon(UserInfo info) {
        // A value above 0 shows the purple checked icon, -1 shows uncheck, and 0 or any other
        // negative value shows check.
        if (info.getFollowType() > 0) {
            checkView.setImageResource(R.mipmap.ic_checked_purple_24dp);
        } else if (info.getFollowType() == -1) {
            checkView.setImageResource(R.mipmap.wheat_icon_uncheck);
        } else {
            checkView.setImageResource(R.mipmap.wheat_icon_check);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // Only txtFocus views tagged with a UserInfo are handled; every other click only reaches
        // super.onClick.
        if (v.getId() == R.id.txtFocus && v.getTag() != null && v.getTag() instanceof UserInfo) {
            final UserInfo info = (UserInfo) v.getTag();
            selectionState.setChecked(false);
            if (info.getFollowType() == -1) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            info.setFollowType(info.getFollowType() == 0 ? 1 : 0);
            // 51006 is sent before 51005, and both carry the same already-switched info.
            manager.sendMessage(manager.obtainMessage(51006, info));
            manager.sendMessage(manager.obtainMessage(51005, info));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
