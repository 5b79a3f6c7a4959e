package com.ixdevex.uplive.video.topic;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/** All topics, each with its latest videos. */
public class VideoTopicListActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return VideoTopicListFragment.newInstance();
    }
}
