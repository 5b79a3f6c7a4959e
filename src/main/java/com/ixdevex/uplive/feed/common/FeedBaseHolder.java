/*
 * Base holder for feed rows that adds an official badge to the shared recycler holder. The
 * two-argument constructor runs initView, which creates the badge helper; the three-argument one
 * stores feedType without calling initView, which leaves the helper null there. Both bind methods
 * show the badge for levels of 1 or more and hide it otherwise.
 */
package com.ixdevex.uplive.feed.common;

import android.view.View;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.FeedItem;
import unnamed.FragmentPresenter2;
import unnamed.Logger;
import unnamed.OfficialBadgeHelper;

public class FeedBaseHolder extends RecyclerHolder<FeedItem> {

    public int feedType;
    private OfficialBadgeHelper officialAuthHelper;



    /**
     * This constructor is the one that calls initView, so subclasses using it have their views set
     * up before their own constructor body runs.
     */
    public FeedBaseHolder(FragmentPresenter2 manager, View rootView) {
        super(manager, rootView);
        initView(rootView);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        officialAuthHelper = new OfficialBadgeHelper(rootView, manager);
    }

    /**
     * Any exception from the helper is logged and the badge is left as it was.
     */
    public void bindOfficialAuthLevel(int officialAuthLevel) {
        try {
            if (officialAuthHelper != null) {
                // A level of 1 or more shows the badge. 0 or below hides it.
                if (officialAuthLevel >= 1) {
                    officialAuthHelper.setVisibility(View.VISIBLE);
                    officialAuthHelper.setLevel(officialAuthLevel);
                } else {
                    officialAuthHelper.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same rule as bindOfficialAuthLevel, with the level read from the user model; a null user
     * model throws inside the try and only a stack trace is printed.
     */
    public void bindOfficialAuth(FeedUserModel userModel) {
        try {
            if (officialAuthHelper != null) {
                if (userModel.getOfficialAuth() >= 1) {
                    officialAuthHelper.setVisibility(View.VISIBLE);
                    officialAuthHelper.setLevel(userModel.getOfficialAuth());
                } else {
                    officialAuthHelper.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call initView itself, so the null checks in the bind methods make both of them do
     * nothing for holders built this way.
     */
    public FeedBaseHolder(FragmentPresenter2 manager, View rootView, int feedType) {
        super(manager, rootView);
        this.feedType = feedType;
    }
}
