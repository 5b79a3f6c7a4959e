/*
 * Row holder for tag items in the feed message list; bindMessage changes nothing, so the row shows
 * its view as constructed.
 */
package com.ixdevex.uplive.feed.message;

import android.view.View;

import com.ixdevex.uplive.proto.DynamicMessageOuterClass;

public class FeedMessageTagViewHolder extends AbstractFeedMessageViewHolder {

  public FeedMessageTagViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindMessage(DynamicMessageOuterClass.DynamicMessage message) {

  }
}
