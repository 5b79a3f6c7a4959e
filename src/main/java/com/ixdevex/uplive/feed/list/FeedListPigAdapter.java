/*
 * Shows a feed post's images in a RecyclerView as square cells sized from the screen width, and
 * opens a full-screen preview when a cell is tapped. The constructor computes itemSize once from
 * type, and ImageHolder's constructor reads type and itemSize for every new cell, so both are
 * fixed before any holder exists. onBindViewHolder loads each URL through loadImage, which picks a
 * size suffix from the post's age and owner, and sends the whole list plus the tapped index to
 * ProfileImagePreviewActivity.
 */
package com.ixdevex.uplive.feed.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.profile.ui.ProfileImagePreviewActivity;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountModeChecker;
import unnamed.AppNavigator;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.UserPrefs;

public class FeedListPigAdapter extends RecyclerView.Adapter<FeedListPigAdapter.ImageHolder> {

  private Activity activity;
  private ArrayList<String> imageUrls;
  private LayoutInflater inflater;
  private int type;
  private int itemSize = 0;
  private long timestamp;
  private long userId;

  public FeedListPigAdapter(Activity activity, List<String> imageUrls, int type, long timestamp,
      long userId) {
    this.activity = activity;
    this.type = type;
    this.timestamp = timestamp;
    this.userId = userId;
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (type == 0) {
      if (AccountModeChecker.isActive()) {
        // Three cells per row after subtracting 24dp of side margin and two 9dp gaps; at density 2
        // on a 1080px screen this gives (1080 - 48 - 36) / 3 = 332px.
        itemSize = (ListUtils.getScreenWidth(this.activity) - (dpToPx(12 * 2)) - (dpToPx(9) * 2)) / 3;
      } else {
        // Same three-cell row, but reserving 120dp instead; at density 2 on 1080px this is (1080 -
        // 240 - 36) / 3 = 268px.
        itemSize = (ListUtils.getScreenWidth(this.activity) - dpToPx(120) - (dpToPx(9) * 2)) / 3;
      }
    } else if (type == 1) {
      // Type 1 is one large cell: at density 2 on 1080px, 1080 - 240 = 840px. Other types leave
      // itemSize at 0 and the holder keeps the layout's own size.
      itemSize = ListUtils.getScreenWidth(this.activity) - dpToPx(120);
    }
    // An ArrayList is kept as the same object, so later caller changes to it show in this adapter;
    // any other List is copied, because putStringArrayList needs an ArrayList.
    if (!(imageUrls instanceof ArrayList<?>)) {
      this.imageUrls = new ArrayList<>();
      this.imageUrls.addAll(imageUrls);
    } else {
      this.imageUrls = (ArrayList<String>) imageUrls;
    }

  }

  public static int dpToPx(int dp) {
    // Uses the system display density and truncates toward zero, so 9dp at density 1.5 gives 13px.
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
  }

  @Override
  public int getItemCount() {

    if (ListUtils.isNotEmpty(imageUrls)) {
      return imageUrls.size();
    } else {
      return 0;
    }

  }

  @Override
  public void onBindViewHolder(@NonNull ImageHolder holder, final int position) {
    // Holders are recycled, so an empty URL must clear both the image and the click listener, or
    // the cell would keep a previous post's picture and open its preview.
    if (holder != null && !imageUrls.get(position).equals("")) {
      holder.loadImage(imageUrls.get(position));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          NBSActionInstrumentation.onClickEventEnter(v, this);
          Bundle bundle = new Bundle();
          bundle.putInt("position", position);
          bundle.putString("imageUrl", imageUrls.get(position));
          // The preview receives the full list with the tapped index so it can page through every
          // image of the post.
          bundle.putStringArrayList("imageUrls", imageUrls);
          AppNavigator.startActivityWithBundle(activity, ProfileImagePreviewActivity.class, bundle);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    } else if (holder != null) {
      holder.imageView.setImageURI((Uri) null);
      holder.itemView.setOnClickListener(null);
    }
  }

  @NonNull
  @Override
  public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_feed_list_big, parent,
        false);
    ImageHolder holder = new ImageHolder(view);
    return holder;
  }

  public class ImageHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView imageView;

    public ImageHolder(@NonNull View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.listitem_feed_list_big);
      // Only types 0 and 1 override the layout size with the computed square.
      if (type == 0 || type == 1) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        imageView.setLayoutParams(params);
      }
    }

    private void loadImage(String imageUrl) {
      String typeUrl;
      // The current user's images posted within the last ten minutes load in the larger size
      if (Math.abs(System.currentTimeMillis() - timestamp) < 10 * 60 * 1000
          && userId == UserPrefs.getUserId()) {
        // Example: a post by the current user stamped five minutes ago is 300000 ms old, below
        // 600000, so the larger suffix is used; Math.abs also admits timestamps up to ten minutes
        // in the future.
        typeUrl = "_800_800";
      } else {
        typeUrl = "_300_300";
      }
      Logger.log("feedList url=" + imageUrl + ",typeUrl=" + typeUrl);
      imageView.setImageURI(Uri.parse(ImageUrlUtil.appendSizeSuffix(imageUrl, typeUrl)));
    }

  }


}
