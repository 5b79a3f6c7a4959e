/*
 * Shows one of the top three members of a family ranking and is built like the hot-rank view. The
 * constructor inflates a fixed layout and reads the rank position from XML, and initViews styles
 * the background, badge, avatar frame and avatar size. setFamilyMemberModel fills in the name,
 * level, grade and hot value from a FamilyMemberModel and uses the live id to decide whether to
 * show or hide a live animation. Tapping the avatar opens live watching when a live id is present,
 * and otherwise opens the member's profile.
 */
package com.ixdevex.uplive.family.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.AppNavigator;
import unnamed.GradeView;
import unnamed.ImageUrlUtil;
import unnamed.LevelView;

public class FamilyMemberRankView extends LinearLayout {

    private ImageView memberBg;
    private SimpleDraweeView avatar;
    private ImageView avatarCover;
    private SimpleDraweeView liveAnim;
    private TextView nameView;
    private LinearLayout gradeContainer;
    private LevelView levelView;
    private GradeView tagView;

    private TextView hotView;
    private ImageView rankIcon;
    /**
     * Holds the rank position: 1, 2, or any other value, which is styled as third. It stays 1 when
     * the XML attribute is absent.
     */
    private int rank = 1;

    public FamilyMemberRankView(Context context) {
        this(context, null);
    }

    public FamilyMemberRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyMemberRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(
                R.layout.family_member_rank_top_three,
                this
        );

        // the first attribute of the styleable holds the rank position
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FamilyRankView, defStyleAttr, 0);
        // This read must come before initViews, because the switch there depends on rank.
        rank = a.getInteger(0, rank);
        a.recycle();

        initViews();
    }

    private int getPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * The lookups depend on the inflated layout, so this runs last in the constructor.
     */
    private void initViews() {
        memberBg = (ImageView) findViewById(R.id.memberRankContentBg);

        avatar = (SimpleDraweeView) findViewById(R.id.userAvatar);
        avatarCover = (ImageView) findViewById(R.id.userAvatarCover);

        liveAnim = (SimpleDraweeView) findViewById(R.id.userLiveAni);

        nameView = (TextView) findViewById(R.id.userName);

        hotView = (TextView) findViewById(R.id.memberHotTv);

        rankIcon = (ImageView) findViewById(R.id.rankingIcon);

        gradeContainer = (LinearLayout) findViewById(R.id.gradeContainer);
        // These helpers are created once from the root view and are then updated through setLevel
        // and setGrade each time a member model is bound.
        levelView = new LevelView(this);
        tagView = new GradeView(this);

        ViewGroup.LayoutParams aParams = avatar.getLayoutParams();
        ViewGroup.LayoutParams hParams = avatarCover.getLayoutParams();
        int sizeDp = 0;
        // Only ranks 1 and 2 have their own style. Rank 3 and any other value fall through to the
        // third-place look.
        switch (rank) {
            case 1:
                memberBg.setBackgroundResource(R.mipmap.family_rank_01);
                rankIcon.setImageResource(R.mipmap.family_rank_list_first);
                avatarCover.setImageResource(R.mipmap.family_member_avatar_cover_01);
                sizeDp = getPixelSize(R.dimen.eighty_four_dp);
                break;
            case 2:
                memberBg.setBackgroundResource(R.mipmap.family_rank_02);
                rankIcon.setImageResource(R.mipmap.family_rank_list_second);
                avatarCover.setImageResource(R.mipmap.family_member_avatar_cover_02);
                sizeDp = getPixelSize(R.dimen.sixty_four_dp);
                break;
            default:
                memberBg.setBackgroundResource(R.mipmap.family_rank_03);
                rankIcon.setImageResource(R.mipmap.family_rank_list_third);
                avatarCover.setImageResource(R.mipmap.family_member_avatar_cover_03);
                sizeDp = getPixelSize(R.dimen.sixty_four_dp);
                break;
        }
        // The avatar and its frame share one square size so the frame fits the picture: 84dp for
        // first place and 64dp otherwise, converted to pixels.
        aParams.width = aParams.height = hParams.width = hParams.height = sizeDp;
        avatar.setLayoutParams(aParams);
        avatarCover.setLayoutParams(hParams);
    }

    public void setFamilyMemberModel(FamilyMemberModel memberModel) {
        String avatarUrl = memberModel.getAvatar();
        // When the URL is empty the current avatar is kept, so a view that is bound again still
        // shows its previous picture.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageURI(ImageUrlUtil.withSizeSuffix(avatarUrl, "_300_300"));
        }
        nameView.setText(memberModel.getUserName());
        levelView.setLevel(memberModel.getLevel());

        // The grade row is made visible on every bind, and the change is reported to the GrowingIO
        // agent.
        gradeContainer.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(gradeContainer, VISIBLE);
        tagView.setGrade(memberModel.getGrade());

        hotView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(hotView, VISIBLE);
        hotView.setText(String.valueOf(memberModel.getHot()));

        // The live id is read once into a local variable, so the animation choice and the later
        // click handler always use the same value.
        long liveId = memberModel.getLiveId();
        // Zero means the member is not live. For example, liveId 0 hides the animation and the
        // avatar opens the profile, while any other value, such as 42, shows the animation and the
        // avatar opens live watching.
        if (liveId != 0) {
            // Builds a controller for a bundled resource URI with autoplay turned on, so the
            // animated image starts playing as soon as it loads.
            AbstractDraweeController f = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(Uri.parse("res:///2131625341"))
                    .setAutoPlayAnimations(true)
                    .build();
            liveAnim.setController(f);
            liveAnim.setVisibility(VISIBLE);
        } else {
            liveAnim.setImageURI("");
            // GONE is used rather than INVISIBLE, so the hidden animation takes up no layout
            // space.
            liveAnim.setVisibility(GONE);
        }

        // This replaces any earlier listener, so only the most recent bind decides where a tap
        // goes.
        avatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (liveId != 0) {
                AppNavigator.jumpLiveWatchByJson(
                        getContext(),
                        memberModel.getUid(),
                        liveId
                );
            } else {
                // Passes the member's uid and the avatar URL with the same size suffix that was
                // used for the picture shown above.
                AppNavigator.openProfileWithAvatarOnly(
                        getContext(),
                        memberModel.getUid(),
                        ImageUrlUtil.withSizeSuffix(avatarUrl, "_300_300")
                );
            }
        });
    }

}
