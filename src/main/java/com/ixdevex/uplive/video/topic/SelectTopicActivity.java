package com.ixdevex.uplive.video.topic;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The topic picker (SelectTopicFragment), opened from a topic's page to show another topic. */
public class SelectTopicActivity extends BaseSimpleActivity<SelectTopicFragment> {

    @Override
    public SelectTopicFragment createFragment() {
        return SelectTopicFragment.newInstance();
    }
}
