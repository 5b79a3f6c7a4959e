/*
 * Binds one guarded-host row of a recycler list. The constructor looks up the row's child views
 * once, setDatas fills them from a GuardHost record, and onClick routes taps. setDatas stores the
 * record on the avatar and the host uid on the pay label as view tags, and onClick reads those
 * tags back, so a tap acts only on data bound earlier. Guard name and big border come from the
 * cached guardian config for the row's guard level. The remaining-time label switches its text and
 * color by the sign of the time left.
 */
package com.ixdevex.uplive.guardian.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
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
public class GuardianGuardedHolder extends RecyclerHolder<MallGiftGuardWithGradeListInfo.GuardHost> implements View.OnClickListener {

        private SimpleDraweeView avatarView;
        /**
         * Built from the whole row view rather than found by id, so it locates its own child views
         * inside the row.
         */
        private GradeView gradeHelper;
        private TextView nameView;
        private ImageView genderView;
        private VipGradeTagView vipGradeTag;
        private TextView guardianNameView;
        private SimpleDraweeView guardBorderView;
        private TextView payView;
        private View guardStarView;
        private TextView timeLimitView;
        private AuthBadgeHelper authHelper;

        /**
         * Calls initView right after super so every view field is bound before the adapter first
         * calls setDatas.
         */
        public GuardianGuardedHolder(FragmentPresenter2 manager, View view) {
            super(manager, view);
            initView(view);
        }

        /**
         * Divides the value by ten and prints at most one decimal digit, dropping a trailing zero:
         * 25 gives "2.5", 30 gives "3" and 7 gives "0.7". The decimal separator follows the
         * default locale.
         */
        private String formatTime(long milliseconds) {
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            return decimalFormat.format(milliseconds / 10.0) + "";
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            avatarView = view.findViewById(R.id.ivUserAvatar);
            nameView = view.findViewById(R.id.txtName);
            genderView = view.findViewById(R.id.ivGender);
            gradeHelper = new GradeView(view);
            vipGradeTag = view.findViewById(R.id.vipGrade);

            guardianNameView = view.findViewById(R.id.txtGuardianName);
            guardStarView = view.findViewById(R.id.txtGuardianStar);
            guardBorderView = view.findViewById(R.id.ivGuardianBorder);
            timeLimitView = view.findViewById(R.id.txtTimeLimit);
            payView = view.findViewById(R.id.txtGuardianPay);
            // Only the pay label and the avatar get this holder as their listener; onClick tells
            // them apart by view id.
            payView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            authHelper = new AuthBadgeHelper(view);
        }

        @Override
        public void setDatas(@NonNull MallGiftGuardWithGradeListInfo.GuardHost info) {
            super.setDatas(info);
            // Recycled holders overwrite this tag on every bind, so onClick sees the record of the
            // row currently shown.
            avatarView.setTag(info);
            avatarView.setImageURI(ImageUrlUtil.resize(info.getUrl(), "_50_50"));
            authHelper.showAuth(info.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
            nameView.setText(info.getName());
            // Gender values below 1 are raised to 1 before the icon lookup, so 0 or a negative
            // value shows the same icon as 1.
            genderView.setImageResource(ScreenUtils.getGenderIcon(Math.max(1, info.getGender())));
            gradeHelper.setGrade(info.getGrade());
            // A VIP level of 0 is passed on as -1; any other level is passed unchanged.
            vipGradeTag.setGrade(info.getVipLevel() == 0 ? -1 : info.getVipLevel());
            // The lookup can return null for an unknown level. The name and border then get empty
            // values, so a recycled row does not keep the previous host's ones.
            GuardianResourceConfigs resourceConfigs = UserPrefs.getGuardianConfig(info.getGuardLevel());
            guardianNameView.setText(resourceConfigs != null ? resourceConfigs.getGuardName() : "");
            guardBorderView.setImageURI(resourceConfigs != null ? resourceConfigs.getGuardBorderUrlBig() : "");
            payView.setTag(info.getUid());
            // Only whether the star text is present matters here; the text itself is not put on
            // this view.
            if (!TextUtils.isEmpty(info.getGuardStarText())) {
                guardStarView.setVisibility(View.VISIBLE);
                // Each visibility change is reported to the analytics agent with the same value
                // right after it is applied.
                VdsAgent.onSetViewVisibility(guardStarView, View.VISIBLE);
            } else {
                guardStarView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(guardStarView, View.GONE);
            }

            // There are three cases by sign. Positive fills the remaining-time template in the
            // txt_black_9 color. Zero shows a fixed string. Negative fills the expired template
            // with the value negated so formatTime gets a positive number; for example, -15 prints
            // "1.5".
            if (info.getTimeLeft() > 0) {
                timeLimitView.setText(
                        StringFormatter.format(manager.getString(R.string.pack_remain_day), formatTime(info.getTimeLeft()))
                );
                timeLimitView.setTextColor(manager.getColor(R.color.txt_black_9));
            } else if (info.getTimeLeft() == 0L) {
                timeLimitView.setText(R.string.time_dead);
                timeLimitView.setTextColor(manager.getColor(R.color.feed_status));
            } else {
                timeLimitView.setText(
                        StringFormatter.format(manager.getString(R.string.ferrari_expired_tpl), formatTime(-info.getTimeLeft()))
                );
                timeLimitView.setTextColor(manager.getColor(R.color.feed_status));
            }
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            // The enter hook must be matched by onClickEventExit on every return path, which is
            // why the early return below calls it too.
            VdsAgent.onClick(this, view);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            int id = view.getId();
            if (id == R.id.ivUserAvatar) {
                MallGiftGuardWithGradeListInfo.GuardHost guardUser = (MallGiftGuardWithGradeListInfo.GuardHost) view.getTag();
                // A null tag means nothing has been bound to the avatar yet, so the tap is
                // ignored.
                if (guardUser == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AppNavigator.openProfileByUid(manager.getActivity(), guardUser.getUid());
            } else if (id == R.id.txtGuardianPay) {
                // Sends message code 19010 to the presenter with the uid stored on the pay label
                // as its object; the presenter's handler decides what follows.
                manager.sendMessage(
                        manager.obtainMessage(19010, payView.getTag())
                );
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
