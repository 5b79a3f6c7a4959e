package com.ixdevex.uplive.feed.details;

import android.os.Bundle;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/**
 * A post with its likes and comments. The intent carries the post ("feedinfo", a FeedInfoModel)
 * and whether to open ready to comment ("comment").
 */
public class FeedDetailsActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        Bundle extras = getIntent().getExtras();
        return FeedDetailsFragment.newInstance(extras != null ? extras : new Bundle());
    }
}
