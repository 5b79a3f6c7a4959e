/*
 * Reuses FansHolder's row binding and changes only what happens when the follow button is tapped.
 */
package com.ixdevex.uplive.main.discover;

import android.view.View;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.holder.FansHolder;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.FragmentPresenter2;

/**
 * 我的关注Holder
 */
public class DiscoverLanguageFollowHolder extends FansHolder {

    public DiscoverLanguageFollowHolder(FragmentPresenter2 manager, View itemView, boolean showWeb) {
        super(manager, itemView, showWeb);
    }

    /**
     * 根据关注类型发送不同的消息，未关注时记录统计事件
     */
    @Override
    public void onFollowClick(FollowUserModel item, int position) {
        // Follow types 1 and 3 send message 10022. Every other type first records the
        // e_fb_subscribe analytics event and then sends 10019. Both messages carry the row
        // position, 0 and the item.
        if (item.getFollowType() == 1 || item.getFollowType() == 3) {
            manager.sendMessage(manager.obtainMessage(10022, position, 0, item));
        } else {
            Analytics.track(new AnalyticsEvent(manager.getContext(), "e_fb_subscribe"));
            manager.sendMessage(manager.obtainMessage(10019, position, 0, item));
        }
    }
}
