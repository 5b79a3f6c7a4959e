/*
 * Lets the user mark friends in a list. It reuses UserInfoListHolder's binding but drives the
 * check icon from followType instead of selection status. followType acts in three ways: -1 makes
 * taps do nothing, 0 is unmarked, and 1 is marked. A tap on the row or on the check view toggles
 * between 0 and 1 and sends message 51005 with the user to the presenter. All rows share one
 * SelectionState. While its checked flag is true, marks are cleared as rows bind.
 */
package com.ixdevex.uplive.chat.contracts.friendslists;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.group.create.GroupCreateAdapter;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.FragmentPresenter2;

@NBSInstrumented
public class LiveShareFriendListHolder extends UserInfoListHolder {

    private GroupCreateAdapter.SelectionState listener;

    public LiveShareFriendListHolder(FragmentPresenter2 manager, View itemView, GroupCreateAdapter.SelectionState listener) {
        super(manager, itemView);
        initView(itemView);
        this.listener = listener;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // The check view is always shown here, and its clicks go to onClick below.
        initFocus(View.VISIBLE);
    }

    @Override
    public void setItemClickListener(UserInfo userInfo) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Any tap clears the shared checked flag, so later binds in setDatas stop
                // resetting marks.
                listener.setChecked(false);
                if (userInfo.getFollowType() == -1) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Toggles 0 to 1 and any other value to 0; for example, 1 becomes 0 and 2 becomes
                // 0.
                userInfo.setFollowType(userInfo.getFollowType() == 0 ? 1 : 0);
                manager.sendMessage(manager.obtainMessage(51005, userInfo));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setDatas(@NonNull UserInfo userInfo) {
        // While the shared flag is checked, each row whose followType is not -1 is reset to 0 as
        // it binds. Rows at -1 keep their value.
        if (listener.getChecked() && userInfo.getFollowType() != -1)
            userInfo.setFollowType(0);
        super.setDatas(userInfo);
        // The tag lets onClick find which user this check view belongs to.
        checkView.setTag(userInfo);
    }

    @Override
    public void updateFocusIcon(UserInfo userInfo) {
        // Three bands each get their own icon: above 0, exactly -1, and anything else (0 or other
        // negatives).
        if (userInfo.getFollowType() > 0) {
            checkView.setImageResource(R.mipmap.ic_checked_purple_24dp);
        } else if (userInfo.getFollowType() == -1) {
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
        // The parent handles avatar taps. The branch below only runs for the check view.
        super.onClick(v);
        if (v.getId() == R.id.txtFocus) {
            if (v.getTag() != null && v.getTag() instanceof UserInfo) {
                UserInfo current = (UserInfo) v.getTag();

                listener.setChecked(false);

                if (current.getFollowType() == -1) {
                    // The exit hook is called before each early return, so every enter call stays
                    // paired with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                current.setFollowType(current.getFollowType() == 0 ? 1 : 0);

                manager.sendMessage(manager.obtainMessage(51005, current));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
