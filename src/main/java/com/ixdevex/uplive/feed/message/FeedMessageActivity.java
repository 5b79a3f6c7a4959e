package com.ixdevex.uplive.feed.message;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The user's feed messages: comments on and likes of the user's posts. */
public class FeedMessageActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return FeedMessageFragment.newInstance(getIntent().getParcelableExtra("msg_list_param"));
    }
}
