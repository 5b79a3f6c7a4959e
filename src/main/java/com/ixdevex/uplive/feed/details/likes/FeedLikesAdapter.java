/*
 * Shows the users who liked a feed as a RecyclerView list, one row per FeedLikeUserModel.
 * getViewHolder inflates the feed_item_user layout into a VHLikeUser for each position, because
 * getItemViewType only returns the single user type. setDatas fills the row and stores the model
 * as the row view's tag. The row's click handler reads that tag back to open the liked user's
 * profile and send an analytics event. The manager passed to the constructor goes to each holder,
 * which uses it for strings and the analytics context.
 */
package com.ixdevex.uplive.feed.details.likes;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.feed.model.FeedLikeUserModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.Analytics;
import unnamed.AppNavigator;
import unnamed.AvatarFrameDecorator;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.ImageUrlUtil;
import unnamed.PremiumUtil;
import unnamed.ScreenUtils;

public class FeedLikesAdapter extends RecyclerAdapter<FeedLikeUserModel> {

    public static final int VIEW_TYPE_USER = 0;

    public FeedLikesAdapter(List<FeedLikeUserModel> data, FragmentPresenter2 manager) {
        super(data, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only VIEW_TYPE_USER is ever returned by getItemViewType below, so the default branch is
        // reached only if that method starts returning another type without a matching case here.
        switch (viewType) {
            case VIEW_TYPE_USER:
                return new VHLikeUser(manager, inflater.inflate(R.layout.feed_item_user, parent, false));
            default:
                throw new IllegalStateException("View type not supported");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_USER;
    }

    @NBSInstrumented
    public static class VHLikeUser extends RecyclerHolder<FeedLikeUserModel> implements View.OnClickListener {

        private SimpleDraweeView avatarView;
        private TextView nameView;
        private TextView signView;
        private ImageView genderView;
        private GradeView infoBinder;
        private AvatarFrameDecorator avatarFrameBinder;
        private VipGradeTagView vipGradeTagView;

        /**
         * Child views are looked up once per holder. The grade and avatar-frame helpers are built
         * over the whole itemView, and the row itself, not a child, is the click target.
         */
        public VHLikeUser(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            avatarView = itemView.findViewById(R.id.sdAvatar);
            nameView = itemView.findViewById(R.id.tvName);
            signView = itemView.findViewById(R.id.tvSign);
            genderView = itemView.findViewById(R.id.ivGender);
            infoBinder = new GradeView(itemView);
            itemView.setOnClickListener(this);
            avatarFrameBinder = new AvatarFrameDecorator(itemView);
            vipGradeTagView = itemView.findViewById(R.id.vipGradeTagView);
        }

        @Override
        public void setDatas(@NonNull FeedLikeUserModel data) {
            super.setDatas(data);

            // This tag links the row to onClick. The listener is on itemView, so v is itemView and
            // v.getTag() returns the model bound most recently, which stays correct when the
            // holder is recycled for another row.
            itemView.setTag(data);
            genderView.setImageResource(ScreenUtils.getGenderIcon(data.getGender()));
            nameView.setText(data.getUserName());
            // A null or empty signature falls back to the sign_default_other string, so the line
            // is never left blank.
            String signature = TextUtils.isEmpty(data.getSignature()) ? manager.getString(R.string.sign_default_other) : data.getSignature();
            signView.setText(signature);
            // The URL loaded is the one ImageUrlUtil.withSize builds from the avatar and the
            // "_80_80" suffix.
            avatarView.setImageURI(ImageUrlUtil.withSize(data.getAvatar(), "_80_80"));
            // VIP level and premium state drive both the avatar frame and the grade tag below, and
            // isPremium is evaluated on the same premium info for each.
            avatarFrameBinder.setAvatarFrame(data.getVipLevel(), PremiumUtil.isPremium(data.getPremiumInfo()), data.getFixedAvartarFramInfo());
            vipGradeTagView.setGrade(data.getVipLevel());
            vipGradeTagView.setShowMember(PremiumUtil.isPremium(data.getPremiumInfo()));
            infoBinder.setGrade(data.getGrade());
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The cast relies on setDatas having stored a FeedLikeUserModel as the tag. Only the
            // uid is read from it.
            FeedUserModel item = (FeedLikeUserModel) v.getTag();

            AppNavigator.openProfileByUid(v.getContext(), item.getUid());
            Analytics.onEvent(manager.context, "feed_details_liked_list_click");
            NBSActionInstrumentation.onClickEventExit();
        }
    }

}
