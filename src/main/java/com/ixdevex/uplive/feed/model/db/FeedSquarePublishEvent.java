package com.ixdevex.uplive.feed.model.db;

/** A post was published to the square. */
public class FeedSquarePublishEvent {
}
