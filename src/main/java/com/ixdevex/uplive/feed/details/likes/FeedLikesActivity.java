package com.ixdevex.uplive.feed.details.likes;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The users who liked a post: the intent's "rid" is the post, "likes" its like count. */
public class FeedLikesActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return FeedLikesFragment.newInstance(getIntent().getLongExtra("rid", 0L), getIntent().getLongExtra("likes", 0L));
    }
}
