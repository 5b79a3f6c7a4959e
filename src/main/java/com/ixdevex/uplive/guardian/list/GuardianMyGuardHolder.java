/*
 * Binds one row of the GuardInfo list. The constructor caches a padding size and looks up child
 * views, setDatas fills them from a GuardInfo record, and onClick opens the tapped user's profile.
 * The whole rank layout is the click target and carries the bound record as its tag, which onClick
 * reads back. Border frames come from the cached guardian config for the guard level, with a
 * separate star frame for guard stars. Inside ProfileActivity the last row gets extra bottom
 * padding.
 */
package com.ixdevex.uplive.guardian.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.profile.ui.MysteryUserDialog;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.DecimalFormat;

import unnamed.AppNavigator;
import unnamed.AuthBadgeHelper;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.ImageUrlUtil;
import unnamed.ScreenUtils;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

@NBSInstrumented
public class GuardianMyGuardHolder extends RecyclerHolder<MallGiftGuardWithGradeListInfo.GuardInfo> implements View.OnClickListener {

    /**
     * Row container and click target; its padding is also the one changed for the last row in
     * ProfileActivity.
     */
    private View rankLayout;
    private SimpleDraweeView avatarView;
    /**
     * This view and the star view below overlap; setDatas fills at most one of them and empties
     * the other.
     */
    private SimpleDraweeView borderAvatarView;
    private SimpleDraweeView borderAvatarStarView;

    private GradeView gradeHelper;
    private TextView nameView;
    private ImageView genderView;
    private VipGradeTagView vipGradeTag;
    private TextView timeLimitView;
    private View guardStarView;
    private AuthBadgeHelper authHelper;

    /**
     * Pixel size of fifteen_dp, resolved once per holder from the activity's resources.
     */
    private int padding;

    public GuardianMyGuardHolder(FragmentPresenter2 manager, View view) {
        super(manager, view);
        // Read before initView, since it needs only the activity and not the row's views.
        padding = manager.getActivity().getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        initView(view);
    }

    /**
     * Same scaling as the host row: the value over ten with at most one decimal, so 125 gives
     * "12.5" and 40 gives "4".
     */
    private String formatTime(long milliseconds) {
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        return decimalFormat.format(milliseconds / 10.0) + "";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        avatarView = view.findViewById(R.id.ivUserAvatar);
        borderAvatarView = view.findViewById(R.id.ivUserBorderAvatar);
        borderAvatarStarView = view.findViewById(R.id.ivUserBorderAvatarStar);
        nameView = view.findViewById(R.id.txtName);
        genderView = view.findViewById(R.id.ivGender);
        gradeHelper = new GradeView(view);
        vipGradeTag = view.findViewById(R.id.vipGrade);
        timeLimitView = view.findViewById(R.id.txtTimeLimit);
        guardStarView = view.findViewById(R.id.txtGuardianStar);
        rankLayout = view.findViewById(R.id.layoutGuardRank);
        rankLayout.setOnClickListener(this);
        authHelper = new AuthBadgeHelper(view);
    }

    @Override
    public void setDatas(@NonNull MallGiftGuardWithGradeListInfo.GuardInfo info, int position, int number) {
        super.setDatas(info);
        rankLayout.setTag(info);
        avatarView.setImageURI(ImageUrlUtil.resize(info.getUrl(), "_50_50"));
        authHelper.showAuth(info.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        GuardianResourceConfigs resourceConfigs = UserPrefs.getGuardianConfig(info.getGuardLevel());
        // Every branch sets both border views, so a recycled row never keeps a frame from its
        // previous record, and a missing config empties both.
        if (resourceConfigs != null) {
            if (info.getIsGuardStar()) {
                borderAvatarStarView.setImageURI(resourceConfigs.getGuardBorderUrlStar());
                borderAvatarView.setImageURI("");
            } else {
                borderAvatarStarView.setImageURI("");
                borderAvatarView.setImageURI(resourceConfigs.getGuardBorderMiddle());
            }
        } else {
            borderAvatarStarView.setImageURI("");
            borderAvatarView.setImageURI("");
        }

        nameView.setText(info.getName());

        // Gender values below 1 are raised to 1, so 0 shows the same icon as 1.
        genderView.setImageResource(ScreenUtils.getGenderIcon(Math.max(1, info.getGender())));
        gradeHelper.setGrade(info.getGrade());
        // A VIP level of 0 becomes -1; other levels pass through unchanged.
        vipGradeTag.setGrade(info.getVipLevel() == 0 ? -1 : info.getVipLevel());
        // Uses the same three sign cases as the host row, but this holder never sets the text
        // color.
        if (info.getTimeLeft() > 0) {
            timeLimitView.setText(
                    StringFormatter.format(manager.getString(R.string.pack_remain_day), formatTime(info.getTimeLeft()))
            );
        } else if (info.getTimeLeft() == 0L) {
            timeLimitView.setText(R.string.time_dead);
        } else {
            timeLimitView.setText(
                    StringFormatter.format(manager.getString(R.string.ferrari_expired_tpl), formatTime(-info.getTimeLeft()))
            );
        }
        if (!TextUtils.isEmpty(info.getGuardStarText())) {
            guardStarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(guardStarView, View.VISIBLE);
        } else {
            guardStarView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(guardStarView, View.GONE);
        }
        // Padding changes only inside ProfileActivity; elsewhere the layout's own padding stays.
        // With number 8, the row at position 7 gets a bottom padding of five times padding, and
        // every other row gets zero bottom padding.
        if (manager.getActivity() instanceof ProfileActivity) {
            if (number == position + 1) {
                rankLayout.setPadding(padding, 0, padding, padding * 5);
            } else {
                rankLayout.setPadding(padding, 0, padding, 0);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.layoutGuardRank) {
            MallGiftGuardWithGradeListInfo.GuardInfo guardUser = (MallGiftGuardWithGradeListInfo.GuardInfo) view.getTag();
            if (guardUser == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The uid is compared with the value of APIConfigs.appId(). On a match, the dialog
            // opens and profile navigation is skipped.
            if (guardUser.getUid() == APIConfigs.appId()) {
                //是神秘人
                MysteryUserDialog mysteryUserDialog = new MysteryUserDialog(manager.context, 2);
                mysteryUserDialog.show();
                VdsAgent.showDialog(mysteryUserDialog);
                // The exit hook runs before each return to stay paired with the enter call above.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Any other uid opens that user's profile from the hosting activity.
            AppNavigator.openProfileByUid(manager.getActivity(), guardUser.getUid());
        }
        NBSActionInstrumentation.onClickEventExit();
    }


}
