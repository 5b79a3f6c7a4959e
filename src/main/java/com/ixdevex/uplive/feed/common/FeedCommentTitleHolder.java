/*
 * Shows the comment section title and the feed's comment count, hiding the count for users under
 * the grade limit.
 */
package com.ixdevex.uplive.feed.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.FeedItem;
import unnamed.FragmentPresenter2;
import unnamed.NumberFormatUtils;
import unnamed.UserPrefs;

public class FeedCommentTitleHolder extends FeedBaseHolder {

    private TextView commentCountView;


    public FeedCommentTitleHolder(FragmentPresenter2 manager, View rootView) {
        super(manager, rootView);
        // Runs after the superclass constructor has already called initView, so the view is looked
        // up directly here.
        commentCountView = rootView.findViewById(R.id.commentCount);
    }

    @Override
    public void setDatas(@NonNull FeedItem item) {
        super.setDatas(item);
        // When visible, the count is read from the item's feed and formatted by NumberFormatUtils.
        if (UserPrefs.isUnderGradeLimit()) {
            commentCountView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(commentCountView, View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(commentCountView, View.VISIBLE);
            commentCountView.setText(NumberFormatUtils.format(item.feed.commentNum));
        }
    }
}
