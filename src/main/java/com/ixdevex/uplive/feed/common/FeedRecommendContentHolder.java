/*
 * Renders a recommended-user card: avatar, name, follow button, a post count and a three-column,
 * non-scrolling grid of that user's posts. setDatas reads FeedItem.recommendInfo, converts each
 * DynamicRecommendDynamicInfo proto entry into a FeedInfoModel, attaching one shared
 * FeedUserModel, and refills the grid's backing list in place. Taps on the follow button and user
 * area are handled here through the FeedItem stored as their tag. Taps on a grid cell are handled
 * by RecommendItemHolder, which opens VideoDetailActivity or FeedDetailsActivity with that cell's
 * FeedInfoModel depending on DynamicTypes.isVideo.
 */
package com.ixdevex.uplive.feed.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.proto.DynamicContentOuterClass;
import com.ixdevex.uplive.proto.DynamicRecommendDynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicUserInfoOuterClass;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentGridLayoutManager;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.Analytics;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.TextFormatter;
import unnamed.FeedItem;
import unnamed.DynamicTypes;
import unnamed.FragmentPresenter2;
import unnamed.StringFormatter;

@NBSInstrumented
public class FeedRecommendContentHolder extends FeedBaseHolder implements View.OnClickListener {
    private ImageView followButton;
    private SimpleDraweeView avatarView;
    private TextView userNameView;
    private RecyclerView recommendList;
    private View userInfoLayout;
    private TextView feedCountView;

    private RecommendAdapter adapter;
    private List<FeedInfoModel> feedList;

    public FeedRecommendContentHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        // bindViews runs in the constructor and also creates the grid adapter, so the holder is
        // fully set up before its first setDatas.
        bindViews(itemView);
    }

    private void initAdapter() {
        feedList = new ArrayList<>();
        // feedList is shared with the adapter and is only changed in place by setDatas; the cast
        // holds because it was just created as an ArrayList.
        adapter = new RecommendAdapter((ArrayList<FeedInfoModel>) feedList, manager);
        // Three columns, and vertical scrolling is disabled so the grid lays out all its cells
        // inside the card.
        recommendList.setLayoutManager(new WrapContentGridLayoutManager(manager.getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendList.setAdapter(adapter);
    }

    /**
     * Converts proto content into a FeedContentModel; a null argument gives null.
     */
    private FeedContentModel buildContentModel(DynamicContentOuterClass.DynamicContent content) {
        if (content != null) {
            FeedContentModel feedContent = new FeedContentModel();
            feedContent.setCoverUrl(content.getCoverUrl());
            feedContent.setLocation(content.getLocation());
            feedContent.setResourceUrls(content.getResourceUrlsList());

            // Text is run through TextFormatter.filter unless the video source user's officialAuth
            // is exactly 1, in which case it is copied unchanged.
            if (content.getVideoSourceUserInfo().getOfficialAuth() != 1) {
                feedContent.setText(TextFormatter.filter(content.getText()));

            } else {
                feedContent.setText(content.getText());
            }

            feedContent.setResourceDesp(content.getResourceDesp());
            return feedContent;
        } else {
            return null;
        }
    }

    /**
     * Never returns null: a null userInfo yields a model with no fields set.
     */
    private FeedUserModel buildUserModel(DynamicUserInfoOuterClass.DynamicUserInfo userInfo) {
        FeedUserModel userModel = new FeedUserModel();
        if (userInfo != null) {

            userModel.setAvatar(userInfo.getAvatar());
            userModel.setCountryCode(userInfo.getCountryCode());
            userModel.setGender(userInfo.getGender());
            userModel.setUid(userInfo.getUid());
            userModel.setUserName(userInfo.getUserName());
            userModel.setOfficialAuth(userInfo.getOfficialAuth());
        }

        return userModel;
    }

    public void bindViews(View itemView) {
        // The base view setup runs first, before this holder's own lookups.
        super.initView(itemView);

        followButton = itemView.findViewById(R.id.ivFollow);
        avatarView = itemView.findViewById(R.id.ivUserAvatar);
        userNameView = itemView.findViewById(R.id.txtUserName);
        feedCountView = itemView.findViewById(R.id.txtFeedCount);
        recommendList = itemView.findViewById(R.id.feedRecommendList);
        userInfoLayout = itemView.findViewById(R.id.layoutUserInfo);


        // Must come after recommendList is assigned above, since initAdapter sets its layout
        // manager and adapter.
        initAdapter();

        followButton.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
    }

    @Override
    public void setDatas(@NonNull FeedItem s) {
        super.setDatas(s);

        // Both tags hold the whole FeedItem; onClick reads it back to get the recommended user.
        followButton.setTag(s);
        userInfoLayout.setTag(s);

        // followStatus 0 shows the follow button; any other value hides it.
        if (s.followStatus == 0) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }

        // The avatar tag remembers the last bound item, so the image is only requested again when
        // there is no such item or its user uid differs; rebinding the same user's card skips the
        // reload.
        if (avatarView.getTag() == null || !(avatarView.getTag() instanceof FeedItem) || ((FeedItem) avatarView.getTag()).recommendInfo.getUserInfo().getUid() != s.recommendInfo.getUserInfo().getUid()) {
            avatarView.setImageURI(ImageUrlUtil.getResizedUrl(s.recommendInfo.getUserInfo().getAvatar(), "_100_100"));
            avatarView.setTag(s);
        }

        //官方认证
        bindOfficialAuthLevel(s.recommendInfo.getUserInfo().getOfficialAuth());

        userNameView.setText(s.recommendInfo.getUserInfo().getUserName());

        // The post count from recommendInfo is inserted into the feed_recommend_count string
        // resource.
        feedCountView.setText(StringFormatter.format(manager.getString(R.string.feed_recommend_count), s.recommendInfo.getDynamicNum()));

        // An empty post list leaves the grid untouched, so it keeps whatever the previous bind put
        // there.
        if (ListUtils.isNotEmpty(s.recommendInfo.getDynamicInfosList())) {
            List<FeedInfoModel> modelList = new ArrayList<>();
            FeedUserModel userModel = s.recommendInfo.getUserInfo();

            // Each proto entry becomes a FeedInfoModel with id, type, time and content; all of
            // them share the one userModel, set on both the content and the info.
            for (DynamicRecommendDynamicInfoOuterClass.DynamicRecommendDynamicInfo info : s.recommendInfo.getDynamicInfosList()) {
                FeedInfoModel model = new FeedInfoModel();
                model.setRid(info.getRid());
                model.setDynamicId(info.getDynamicId());
                model.setDynamicType(info.getDynamicType());
                model.setCreateTime(info.getCreateTime());
                model.setContent(buildContentModel(info.getContent()));
                model.getContent().setUserModel(userModel);
                model.setUserInfo(userModel);
                modelList.add(model);
            }
            // Replaced in place so the adapter, which holds this same list, sees the new posts.
            feedList.clear();
            feedList.addAll(modelList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getTag() != null && view.getTag() instanceof FeedItem) {
            FeedItem item = (FeedItem) view.getTag();
            switch (view.getId()) {
                case R.id.ivFollow:
                    Analytics.onEvent(manager.getContext(), "New_user_recommendation_like_click");
                    // Posts message 10019 with the tapped FeedItem to the presenter.
                    manager.sendMessage(manager.obtainMessage(10019, item));

                    break;
                case R.id.layoutUserInfo:  //查看用户主页
                    Analytics.onEvent(manager.getContext(), "New_user_recommendation_dynamic_list_click");
                    AppNavigator.openProfileByUid(manager.getContext(), item.recommendInfo.getUserInfo().getUid());
                    break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public class RecommendAdapter extends RecyclerAdapter<FeedInfoModel> {

        private LayoutInflater inflater;

        public RecommendAdapter(List<FeedInfoModel> datas, FragmentPresenter2 manager) {
            super(datas, manager);
            // The inflater is created once from the presenter's context and reused for every cell.
            inflater = LayoutInflater.from(manager.context);
        }

        @Override
        public boolean bindHolder(RecyclerHolder holder, int position) {
            // Adds nothing to the base behaviour; it only forwards to the superclass.
            return super.bindHolder(holder, position);
        }


        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.feedlist_recommend_content_item, parent, false);
            return new RecommendItemHolder(manager, view);
        }

        @NBSInstrumented
        public class RecommendItemHolder extends RecyclerHolder<FeedInfoModel> implements View.OnClickListener {
            private SimpleDraweeView coverView;
            private ImageView videoFlag;
            private View itemLayout;

            public RecommendItemHolder(FragmentPresenter2 manager, View itemView) {
                super(manager, itemView);
                bindViews(itemView);
            }

            public void bindViews(View itemView) {
                coverView = itemView.findViewById(R.id.ivImage);
                videoFlag = itemView.findViewById(R.id.ivVideoFlag);
                itemLayout = itemView.findViewById(R.id.layoutFeedRecommendItem);

                itemLayout.setOnClickListener(this);
            }

            @Override
            public void setDatas(@NonNull FeedInfoModel s) {
                // Cover is reloaded only when the tagged model's dynamicId differs; for the same
                // id the tag keeps the earlier model instance, which onClick then uses.
                if (itemLayout.getTag() == null || !(itemLayout.getTag() instanceof FeedInfoModel) || ((FeedInfoModel) itemLayout.getTag()).getDynamicId() != s.getDynamicId()) {
                    itemLayout.setTag(s);
                    coverView.setImageURI(ImageUrlUtil.getResizedUrl(s.getContent().getCoverUrl(), "_300_300"));
                }

                // The video flag is set on every bind, independent of whether the cover was
                // reloaded.
                if (DynamicTypes.isVideo(s.getDynamicType())) {
                    videoFlag.setVisibility(View.VISIBLE);
                } else {
                    videoFlag.setVisibility(View.GONE);
                }
            }

            @Override
            @Instrumented
            public void onClick(final View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The tag was set in setDatas, so a cell is clickable only after it has been
                // bound.
                if (view.getTag() != null && view.getTag() instanceof FeedInfoModel) {
                    Analytics.onEvent(manager.getContext(), "New_user_recommendation_picture_video_cover_click");
                    FeedInfoModel item = (FeedInfoModel) view.getTag();

                    // Video posts open VideoDetailActivity, all others FeedDetailsActivity, each
                    // with the model under the "feedinfo" key.
                    if (DynamicTypes.isVideo(item.getDynamicType())) {   //点击查看视频
                        AppNavigator.startActivityWithParcelable(manager.getContext(), VideoDetailActivity.class, "feedinfo", item);
                    } else {
                        AppNavigator.startActivityWithParcelable(manager.getContext(), FeedDetailsActivity.class, "feedinfo", item);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }
}
