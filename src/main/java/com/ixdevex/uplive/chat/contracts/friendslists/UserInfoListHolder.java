/*
 * Binds one user to a list row: avatar, name, gender, grade, VIP tag, avatar frame and a check
 * icon. It also decides what tapping the row or the avatar does. Two values fixed at construction
 * set the behaviour. With showFollow, a row tap toggles followType and notifies the presenter.
 * With a non-null selectConfig, a row tap toggles selection status and posts a ManorModel event
 * carrying the row's position. With neither, a tap opens a chat, and a uid of 0 opens add-friends
 * instead. setDatas must run before any clicks, because it installs the row listener and tags the
 * avatar with the user that onClick reads.
 */
package com.ixdevex.uplive.chat.contracts.friendslists;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppNavigator;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.AvatarFrameDecorator;
import unnamed.DensityUtils;
import unnamed.EventBusUtils;
import unnamed.FragmentPresenter2;
import unnamed.NullUtils;
import unnamed.GradeView;
import unnamed.AuthBadgeHelper;

@NBSInstrumented
public class UserInfoListHolder extends RecyclerHolder<UserInfo> implements View.OnClickListener {

    private SimpleDraweeView avatarView;

    private AuthBadgeHelper authView;

    private TextView nameView;

    private android.widget.ImageView genderView;

    /**
     * Public so that subclasses can set its image. It is shown only in follow or select mode.
     */
    public android.widget.ImageView checkView;

    private GradeView gradeView;

    private VipGradeTagView brandView;
    private AvatarFrameDecorator avatarFrameView;
    private VipGradeTagView vipGradeView;
    private int bottomMargin;
    /**
     * The last bound user, which onClick reads to build the avatar URL.
     */
    public UserInfo userInfo;

    /**
     * Set by the adapter on every bind and sent in selection events.
     */
    public int position = 0;
    private boolean showFollow;
    /**
     * A non-null value switches the row to multi-select behaviour, both for the icon and for row
     * taps.
     */
    private JsonObject selectConfig;

    public UserInfoListHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void initView(View view) {
        avatarView = view.findViewById(R.id.ivPhoto);
        nameView = view.findViewById(R.id.txtName);
        genderView = view.findViewById(R.id.ivGender);
        checkView = view.findViewById(R.id.txtFocus);
        View desView = view.findViewById(R.id.txtDes);
        desView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(desView, View.GONE);
        brandView = itemView.findViewById(R.id.vgtv_profile_vip);

        authView = new AuthBadgeHelper(view);
        gradeView = new GradeView(view);
        // The check view is visible in follow or select mode and hidden otherwise. The
        // two-argument constructor leaves both values at their defaults, so the check view starts
        // hidden.
        if (checkView != null) {
            if (showFollow) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                if (selectConfig == null) {
                    checkView.setVisibility(View.GONE);
                } else {
                    checkView.setVisibility(View.VISIBLE);
                }
            }
        }
        // 10dp converted to pixels, used only for the bottom margin in setDatas.
        bottomMargin = DensityUtils.dip2px(manager.getActivity(), 10.0F);

        avatarFrameView = new AvatarFrameDecorator(view);
        vipGradeView = view.findViewById(R.id.vgtv_profile_vip);
    }

    /**
     * 初始化
     */
    public void initFocus(int visibility) {
        // Also makes this holder the check view's click target, and onClick then dispatches on the
        // view id.
        checkView.setVisibility(visibility);

        checkView.setOnClickListener(this);
    }

    public void setItemClickListener(UserInfo userInfo) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // selectConfig and showFollow are read when the click happens, not when the
                // listener is installed.
                if (selectConfig == null) {
                    if (userInfo.getUid() == 0) {
                        AppNavigator.openAddFriends(manager.getActivity());
                    } else {
                        if (showFollow) {
                            // Toggles 0 to 1 and any other value to 0 (for example, 2 becomes 0).
                            // It then hands the user to the presenter as message 51005 and returns
                            // without opening a chat.
                            userInfo.setFollowType(userInfo.getFollowType() == 0 ? 1 : 0);
                            manager.sendMessage(manager.obtainMessage(51005, userInfo));
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AppNavigator.startActivityWithParcelable(manager.getActivity(), ChatActivity.class, "KEY_USER_INFO", userInfo);
                    }

                } else {
                    // Flips the selection and posts the change with the row's position, so
                    // listeners can find which row changed.
                    userInfo.setSelectedStatus(!userInfo.isSelectedStatus());
                    EventBusUtils.post(new ManorModel(userInfo, ManorModel.ManorModelType.FRIEND, position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setDatas(@NonNull UserInfo userInfo) {
        this.userInfo = userInfo;
        // The avatar is reloaded only when the URL differs from the tagged user's. getAvatar()
        // must be non-null because equals is called on it.
        if (avatarView.getTag() == null ||
                !(avatarView.getTag() instanceof UserInfo) ||
                !userInfo.getAvatar().equals(((UserInfo) avatarView.getTag()).getAvatar())) {
            avatarView.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(userInfo.getAvatar(), "_80_80")));
        }
        // The tag is set after the check, so the next bind compares against this user and onClick
        // can read it.
        avatarView.setTag(userInfo);

        authView.setOfficialAuth(userInfo.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        updateFocusIcon(userInfo);
        nameView.setText(userInfo.getUserName());

        // Rows with a real uid show gender and grade and make the avatar clickable. A uid of 0
        // hides gender and grade.
        if (!NullUtils.isNull(userInfo.uid) && userInfo.uid != 0) {
            genderView.setImageResource(ScreenUtils.getGenderIcon(userInfo.getGender()));
            gradeView.setGrade(userInfo.getGrade());
            gradeView.setVisibility(View.VISIBLE);
            genderView.setVisibility(View.VISIBLE);
            avatarView.setOnClickListener(this);
        } else {
            genderView.setVisibility(View.GONE);
            gradeView.setVisibility(View.GONE);
        }

        // The listener is installed again on every bind, so it captures the current user.
        setItemClickListener(userInfo);

        this.avatarFrameView.setFrame(userInfo.getVipLevel(), userInfo.getAvatarFrame());

        // Both branches set the name colour and the VIP grade, so a recycled holder does not keep
        // the previous user's VIP styling.
        if (userInfo.getVipLevel() > 0){
            this.vipGradeView.setGrade(userInfo.getVipLevel());
            this.nameView.setTextColor(manager.context.getResources().getColor(R.color.friend_vip));
        }else{
            this.nameView.setTextColor(manager.context.getResources().getColor(R.color.black_profile_6));
            this.vipGradeView.setGrade(-1);
        }

        this.brandView.setBrand(userInfo.getFamilyBrand());

        // Only uid 10005 outside follow mode gets the 10dp bottom margin. Every other row is reset
        // to zero, which clears a margin left behind by recycling.
        if (userInfo.getUid() != 10005L || showFollow) {
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).setMargins(0, 0, 0, bottomMargin);
        }
    }

    public void updateFocusIcon(UserInfo userInfo) {
        // In select mode the icon follows the selection status. Otherwise a followType above 0
        // shows the checked icon, so 0 and negative values show the empty circle.
        if (selectConfig != null) {
            if (userInfo.isSelectedStatus()) {
                checkView.setImageResource(R.mipmap.ic_checked_purple_24dp);
            } else {
                checkView.setImageResource(R.mipmap.ic_circle_purple_24dp);
            }
        } else {
            if (userInfo.getFollowType() > 0) {
                checkView.setImageResource(R.mipmap.ic_checked_purple_24dp);
            } else {
                checkView.setImageResource(R.mipmap.ic_circle_purple_24dp);
            }
        }

    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only avatar taps act here. setDatas tags the avatar with its user.
        if (v.getId() == R.id.ivPhoto) {
            if (v.getTag() != null) {
                UserInfo userInfo = (UserInfo) v.getTag();
                // A uid of 0 opens add-friends instead of a profile.
                if (userInfo.getUid() == 0) {
                    AppNavigator.openAddFriends(manager.getActivity());
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The avatar URL comes from the last bound user, or is an empty string if no user
                // has been bound.
                AppNavigator.openProfileWithAvatarOnly(manager.getActivity(), userInfo.getUid(), this.userInfo != null ? ImageUrlUtil.getSizedUrl(this.userInfo.getAvatar(), "_80_80") : "");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 添加参数，时selectConfig 不为空时候，带选择功能
     *
     * @param manager
     * @param itemView
     * @param showFollow
     * @param selectConfig
     */
    public UserInfoListHolder(FragmentPresenter2 manager, View itemView, boolean showFollow, JsonObject selectConfig) {
        // The flags are stored before initView runs, so initView can choose the check view's
        // visibility from them.
        super(manager, itemView);
        this.showFollow = showFollow;
        this.selectConfig = selectConfig;

        initView(itemView);
    }
}
