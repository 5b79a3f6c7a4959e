/*
 * Binds one FollowUserModel to a user row in search results. The constructor looks up the row's
 * views and helper objects once, and each setDatas call fills them from the model. That includes
 * the avatar, auth badge, VIP frame and tag, name, gender icon, grade and code text. The click
 * listener opens the user's profile by uid and logs an analytics event first when the row comes
 * from the explore search.
 */
package com.ixdevex.uplive.main.search;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.holder.UserBaseHolder;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.Analytics;
import unnamed.AppNavigator;
import unnamed.AuthBadgeHelper;
import unnamed.AvatarFrameDecorator;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.ImageUrlUtil;
import unnamed.ScreenUtils;

public class SearchUserHolder extends UserBaseHolder {
    private VipGradeTagView vipTagView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView descView;
    private ImageView genderView;
    private GradeView gradeTagHolder;
    private AvatarFrameDecorator levelHolder;
    /**
     * Set by the adapter when the holder is created and read only in the click handler.
     */
    private boolean exploreSource;
    private AuthBadgeHelper authHolder;

    public SearchUserHolder(FragmentPresenter2 manager, View view) {
        super(manager, view);
        // Views must be looked up here, before any setDatas call uses them.
        this.initViews(view);
    }

    private void initViews( View view) {
        // The base holder initialises its own views from the same row first.
        super.initView(view);
        this.avatarView = (SimpleDraweeView)view.findViewById(R.id.ivPhoto);
        this.nameView = (TextView)view.findViewById(R.id.txtName);
        this.descView = (TextView)view.findViewById(R.id.txtDes);
        this.genderView = (ImageView)view.findViewById(R.id.ivGender);
        this.vipTagView = (VipGradeTagView) view.findViewById(R.id.vgtv_profile_vip);

        // Each helper is given the whole row view and works with its own parts of it.
        this.gradeTagHolder = new GradeView(view);
        this.levelHolder = new AvatarFrameDecorator(view);
        this.authHolder = new AuthBadgeHelper(view);
    }

    @Override
    public void setDatas( @NonNull final FollowUserModel model,  int position) {
        // The base binding runs first; this holder then fills its own views.
        super.setDatas(model, position);
        // The avatar tag holds the last loaded avatar string. The image reloads only when it
        // changes, and getAvatar must not be null once a tag is set.
        if(this.avatarView.getTag() == null || !model.getAvatar().equals(this.avatarView.getTag())) {
            // The image view receives the resized URL, while the tag stores the raw avatar string
            // that the check above compares against.
            this.avatarView.setImageURI(Uri.parse(ImageUrlUtil.resize(model.getAvatar(), "_80_80")));
            this.avatarView.setTag(model.getAvatar());
        }
        // The fourteen_dp dimension resource is passed for both size arguments.
        this.authHolder.showAuth(model.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);

        // The same VIP grade drives both the avatar frame decoration and the VIP tag view.
        this.levelHolder.setVipGrade(model.getVipGrade());
        this.vipTagView.setGrade(model.getVipGrade());
        this.nameView.setText(model.getUsername());
        this.genderView.setImageResource(ScreenUtils.getGenderIcon(model.getGender()));
        this.gradeTagHolder.setGrade(model.getGrade());
        // Each bind sets a new listener that replaces the previous one. The listener captures this
        // model, so a recycled row opens the profile of the user it currently shows.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick( View view) {
                // The two agents are notified on entry. onClickEventExit at the end closes the
                // click span after navigation has started.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The explore-search event is sent only for holders created while the title row
                // was shown.
                if(SearchUserHolder.this.exploreSource) {
                    Analytics.onEvent(SearchUserHolder.this.manager.getContext(), "e_explore_search_anchor_click");
                }

                AppNavigator.openProfileByUid(SearchUserHolder.this.manager.getContext(), model.getUid());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The description line shows the model's uplive code.
        this.descView.setText(model.getUpliveCode());
    }

    public void setExploreSource(boolean exploreSource) {
        this.exploreSource = exploreSource;
    }
}
