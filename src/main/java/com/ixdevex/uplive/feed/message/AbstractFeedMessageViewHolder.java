/*
 * Base row holder for the feed message list, where each subclass fills its views from a
 * DynamicMessage in bindMessage.
 */
package com.ixdevex.uplive.feed.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.proto.DynamicMessageOuterClass;

public abstract class AbstractFeedMessageViewHolder extends RecyclerView.ViewHolder {


  public AbstractFeedMessageViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bindMessage(DynamicMessageOuterClass.DynamicMessage message);
}
