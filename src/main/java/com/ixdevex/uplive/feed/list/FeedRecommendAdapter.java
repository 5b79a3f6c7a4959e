/*
 * Lists recommended users with avatar, name and a check mark, letting the user toggle each one.
 * The click listener is attached once per holder in its constructor and acts on the user field,
 * which setDatas replaces on every bind, so a tap always affects the row's current model.
 * Selection is stored on the FeedUserModel itself; after each toggle the whole list is redrawn and
 * the presenter receives message 22.
 */
package com.ixdevex.uplive.feed.list;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;
import unnamed.OnClickCallback;

public class FeedRecommendAdapter extends RecyclerAdapter<FeedUserModel> {

  public FeedRecommendAdapter(List<FeedUserModel> models,
      FragmentPresenter2 presenter) {
    super(models, presenter);
  }

  @Override
  public RecyclerHolder getViewHolder(ViewGroup viewGroup, int viewType) {
    // manager, inherited from RecyclerAdapter, supplies the Context for inflation and is passed on
    // as the holder's presenter.
    View view = LayoutInflater.from(manager.getContext())
        .inflate(R.layout.feedlist_recommend_item, viewGroup, false);
    return new FeedRecommendHolder(manager, view);
  }

  public class FeedRecommendHolder extends RecyclerHolder<FeedUserModel> {

    private ImageView checkView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    /**
     * Null until the first setDatas call, so a tap before binding does nothing.
     */
    private FeedUserModel user;

    public FeedRecommendHolder(FragmentPresenter2 presenter, View itemView) {
      super(presenter, itemView);
      nameView = itemView.findViewById(R.id.tvName);
      avatarView = itemView.findViewById(R.id.sdAvatar);
      checkView = itemView.findViewById(R.id.ivCheckStatus);
      itemView.setOnClickListener(new OnClickCallback() {
        @Override
        public void onClicked(View v) {
          super.onClicked(v);
          if (user != null) {
            user.setSelected(!user.isSelected());
            // Rebinding all rows lets setDatas redraw the check icon from the flipped flag.
            FeedRecommendAdapter.this.notifyDataSetChanged();
            presenter.sendEmptyMessage(22);
          }
        }
      });
    }

    @Override
    public void setDatas(@NonNull FeedUserModel feedUserModel, int position) {
      super.setDatas(feedUserModel, position);
      this.user = feedUserModel;
      if (feedUserModel.isSelected()) {
        checkView.setBackgroundResource(R.mipmap.feed_icon_check);
      } else {
        checkView.setBackgroundResource(R.mipmap.feed_icon_uncheck);
      }
      nameView.setText(feedUserModel.getUserName());
      // Avatars are requested with the 100x100 size suffix.
      avatarView.setImageURI(Uri.parse(ImageUrlUtil.appendSizeSuffix(feedUserModel.getAvatar(), "_100_100")));
    }
  }
}
