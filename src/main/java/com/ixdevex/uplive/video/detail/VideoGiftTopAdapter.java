/*
 * Adapter for the compact top-contributor strip. Each VideoGiftTopItemHolder shows an avatar and,
 * at positions 0 to 2, a medal icon and a star frame. A uid of -1 marks a placeholder whose avatar
 * is a fixed local resource and whose rank decorations are hidden. Avatar taps do not open a
 * profile here; they send MSG_AVATAR_CLICK to the presenter passed in as manager.
 */
package com.ixdevex.uplive.video.detail;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;
import unnamed.VideoDetailPresenter;

public class VideoGiftTopAdapter extends RecyclerAdapter<MallGiftSmallVideoRank.TopUser> {

    public VideoGiftTopAdapter(List<MallGiftSmallVideoRank.TopUser> list, FragmentPresenter2 manager) {
        super(list, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with the parent for layout params but left unattached, for the
        // RecyclerView to add.
        return new VideoGiftTopItemHolder(manager, LayoutInflater.from(manager.getContext()).inflate(R.layout.video_gift_top_item, parent, false));
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class VideoGiftTopItemHolder extends RecyclerHolder<MallGiftSmallVideoRank.TopUser> {

        public SimpleDraweeView avatar;
        public ImageView rankImage;
        public SimpleDraweeView rankAvatar;

        public VideoGiftTopItemHolder(FragmentPresenter2 manager, View view) {
            super(manager, view);

            avatar = (SimpleDraweeView) view.findViewById(R.id.sdAvatar);
            rankImage = (ImageView) view.findViewById(R.id.sdRank);
            rankAvatar = (SimpleDraweeView) view.findViewById(R.id.sdRankAvatar);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Only the message code is sent, with no uid, so the presenter's handler
                    // decides what a tap does.
                    manager.sendEmptyMessage(VideoDetailPresenter.MSG_AVATAR_CLICK.getValue());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        @Override
        public void setDatas(@NonNull MallGiftSmallVideoRank.TopUser data, int position) {
            super.setDatas(data, position);
            // An empty avatar URL clears the image the recycled view showed last, unless the
            // uid -1 branch below replaces it.
            if (data != null && !TextUtils.isEmpty(data.getAvatar())) {
                avatar.setImageURI(Uri.parse(ImageUrlUtil.withSuffix(data.getAvatar(), "_100_100")));//数据显示
            } else {
                avatar.setImageURI((Uri) null);
            }
            // Placeholder entries hide both rank views and override any avatar set above with the
            // fixed resource URI.
            if (data.getUid() == -1) {
                rankImage.setVisibility(View.GONE);
                rankAvatar.setVisibility(View.GONE);
                avatar.setImageURI(Uri.parse("res:///2131625529"));
            } else {
                // Position 1, for example, gets the second-place medal and star. Beyond position 2
                // both views are GONE, so the item shrinks, unlike the ranking list's INVISIBLE.
                if (position <= 2) {
                    rankImage.setVisibility(View.VISIBLE);
                    rankAvatar.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        rankImage.setBackgroundResource(R.mipmap.video_icon_first);
                        rankAvatar.setImageResource(R.mipmap.rank_star_first_photo);
                    } else if (position == 1) {
                        rankAvatar.setImageResource(R.mipmap.rank_star_second_photo);
                        rankImage.setBackgroundResource(R.mipmap.video_icon_second);
                    } else if (position == 2) {
                        rankAvatar.setImageResource(R.mipmap.rank_star_third_photo);
                        rankImage.setBackgroundResource(R.mipmap.video_icon_third);
                    }
                } else {
                    rankImage.setVisibility(View.GONE);
                    rankAvatar.setVisibility(View.GONE);
                }
            }
        }
    }
}
