/*
 * Shows one entry of the top three in a family hot ranking. The constructor inflates a fixed
 * layout and reads the rank position from XML, and initViews then styles the background, rank
 * badge, avatar frame and avatar size for that position. setTopHostModel fills in the name,
 * description, hot value and avatar from a RankHostInfo and makes the avatar open that family's
 * page. The rank is read only during construction, so the styling never changes afterwards.
 */
package com.ixdevex.uplive.family.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.AppNavigator;
import unnamed.ImageUrlUtil;
import unnamed.RankHostInfo;

public class FamilyHotRankView extends LinearLayout {

    private ImageView hotRankBg;
    private SimpleDraweeView avatar;
    private ImageView avatarCover;
    private TextView nameView;
    private TextView descView;
    private TextView hotView;
    private ImageView rankIcon;
    /**
     * Holds the rank position: 1, 2, or any other value, which is styled as third. It stays 1 when
     * the XML attribute is absent.
     */
    private int rank = 1;

    public FamilyHotRankView(Context context) {
        this(context, null);
    }

    public FamilyHotRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyHotRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(
                R.layout.family_hot_rank_top_three,
                this
        );

        // the first attribute of the styleable holds the rank position
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FamilyRankView, defStyleAttr, 0);
        // This read must happen before initViews, because the switch there depends on rank. For
        // example, with no attribute set the value stays 1 and the first-place style is used.
        rank = a.getInteger(0, rank);
        a.recycle();
        initViews();
    }

    private int getPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * The child lookups only work after the layout has been inflated into this view, so this runs
     * at the end of the constructor.
     */
    private void initViews() {
        hotRankBg = (ImageView) findViewById(R.id.hotRankContentBg);

        avatar = (SimpleDraweeView) findViewById(R.id.familyAvatar);
        avatarCover = (ImageView) findViewById(R.id.familyAvatarCover);
        nameView = (TextView) findViewById(R.id.familyName);

        descView = (TextView) findViewById(R.id.familyDesc);
        hotView = (TextView) findViewById(R.id.familyHot);

        rankIcon = (ImageView) findViewById(R.id.rankingIcon);

        ViewGroup.LayoutParams aParams = avatar.getLayoutParams();
        ViewGroup.LayoutParams hParams = avatarCover.getLayoutParams();
        int sizeDp = 0;
        // Only ranks 1 and 2 have their own style. Rank 3 and any other value, such as 0 or 5,
        // fall through to the third-place look.
        switch (rank) {
            case 1:
                hotRankBg.setBackgroundResource(R.mipmap.family_rank_01);
                rankIcon.setImageResource(R.mipmap.family_rank_list_first);
                avatarCover.setImageResource(R.mipmap.family_hot_avatar_cover_01);
                sizeDp = getPixelSize(R.dimen.eighty_four_dp);
                break;
            case 2:
                hotRankBg.setBackgroundResource(R.mipmap.family_rank_02);
                rankIcon.setImageResource(R.mipmap.family_rank_list_second);
                avatarCover.setImageResource(R.mipmap.family_hot_avatar_cover_02);
                sizeDp = getPixelSize(R.dimen.sixty_four_dp);
                break;
            default:
                hotRankBg.setBackgroundResource(R.mipmap.family_rank_03);
                rankIcon.setImageResource(R.mipmap.family_rank_list_third);
                avatarCover.setImageResource(R.mipmap.family_hot_avatar_cover_03);
                sizeDp = getPixelSize(R.dimen.sixty_four_dp);
                break;
        }
        // The avatar and its frame get the same square size so the frame overlays the picture.
        // That size is 84dp for first place and 64dp otherwise, converted to pixels for the screen
        // density.
        aParams.width = aParams.height = hParams.width = hParams.height = sizeDp;
        avatar.setLayoutParams(aParams);
        avatarCover.setLayoutParams(hParams);
    }

    public void setTopHostModel(RankHostInfo topHostModel) {
        String avatarUrl = topHostModel.getAvatar();
        // When the URL is empty the avatar is left untouched, so a view that is bound again keeps
        // its earlier picture.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageURI(ImageUrlUtil.withSizeSuffix(avatarUrl, "_300_300"));
        }
        nameView.setText(topHostModel.getName());

        descView.setVisibility(VISIBLE);
        // Each visibility change is also reported to the GrowingIO agent.
        VdsAgent.onSetViewVisibility(descView, VISIBLE);
        descView.setText(topHostModel.getDescription());

        hotView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(hotView, VISIBLE);
        hotView.setText(String.valueOf(topHostModel.getHot()));

        // This replaces any earlier listener. A tap opens the family page for the model passed in
        // this call.
        avatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            AppNavigator.openFamilyMine(
                    getContext(),
                    topHostModel.getFamilyId()
            );
        });
    }

}
