package com.ixdevex.uplive.feed.model.db;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

/** A post was published; model is the local draft it came from. */
public class FeedPublishSuccessEvent {

    private FeedPublishLocalModel model;

    public FeedPublishSuccessEvent(FeedPublishLocalModel model) {
        this.model = model;
    }

    public FeedPublishLocalModel getModel() {
        return model;
    }
}
