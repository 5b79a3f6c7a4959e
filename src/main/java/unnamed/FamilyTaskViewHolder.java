/*
 * Binds one family task row entirely in its constructor. It looks up the row's views and fills
 * icon, title and reward text according to which of four task kinds the model's type matches. It
 * then sets the action button from the model's reached and rewarded flags. A reached but
 * unrewarded task gets a claim listener that sends the claim through a FamilyMapperHolder built on
 * the presenter's activity, then updates the button or refreshes the presenter depending on the
 * response code. An unreached invite task opens the invite dialog instead.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.family.invite.FamilyInviteDialogFragment;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.family.model.FamilyTaskModel;
import com.ixdevex.uplive.family.model.IMGroupModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

public final class FamilyTaskViewHolder {

    @NotNull
    private final FragmentPresenter manager;

    @NotNull
    private final View view;

    @NotNull
    private final FamilyTaskModel model;
    @Nullable
    private final FamilyDetailModel familyDetail;

    private final ImageView icon;
    private final TextView title;
    private final TextView content;
    private final Button button;
    private final ImageView memberTag;

    /**
     * Built from the presenter's activity in the constructor; the anonymous claim listener reaches
     * it through getRequestHelper.
     */
    private final FamilyMapperHolder requestHelper;

    @Nullable
    public final FamilyDetailModel getFamilyDetail() {
        return this.familyDetail;
    }

    @NotNull
    public final FragmentPresenter getManager() {
        return this.manager;
    }

    @NotNull
    public final FamilyTaskModel getModel() {
        return this.model;
    }

    @NotNull
    public final View getView() {
        return this.view;
    }

    public FamilyTaskViewHolder(@NotNull FragmentPresenter manager, @NotNull View view, @NotNull FamilyTaskModel model, @Nullable FamilyDetailModel familyDetailModel) {
        this.manager = manager;
        this.view = view;
        this.model = model;
        this.familyDetail = familyDetailModel;

        this.icon = view.findViewById(R.id.icon);
        this.title = view.findViewById(R.id.title);
        this.content = view.findViewById(R.id.content);
        this.button = (Button) view.findViewById(R.id.button);
        this.memberTag = (ImageView) view.findViewById(R.id.ivMemberTag);

        BaseActivity activity = manager.getActivity();
        this.requestHelper = new FamilyMapperHolder(activity);
        int taskType = model.getType();
        String format;
        Object[] args;
        String text;
        // The type is compared with type codes read from the model itself; a type matching none of
        // the four leaves icon, title and content as the layout set them.
        if (taskType == model.getCheckinType()) {
            this.icon.setImageResource(R.mipmap.family_icon_signin);
            this.title.setText(manager.getString(R.string.family_task_checkin));
            // Check-in and watch tasks show a flat reward, e.g. reward 10 gives "+10"; gift tasks
            // show a range starting at one, e.g. "+1~10".
            this.setContent("+" + model.getReward());
        } else if (taskType == model.getWatchType()) {
            this.icon.setImageResource(R.mipmap.family_icon_play);
            format = manager.getString(R.string.family_task_watch);
            // The target goes in as a string for the format's placeholder; the array copy that
            // follows keeps the same contents.
            args = new Object[]{String.valueOf(model.getTarget())};
            args = Arrays.copyOf(args, args.length);
            text = String.format(format, args);
            this.title.setText(text);
            this.setContent("+" + model.getReward());
            // Binding a watch task writes its reached flag into the static UserPrefs.gameFlag on
            // every bind.
            UserPrefs.gameFlag = model.isReached();
        } else if (taskType == model.getGiftType()) {
            this.icon.setImageResource(R.mipmap.family_icon_gift);
            this.title.setText(manager.getString(R.string.family_task_gift));
            this.setContent("+1~" + model.getReward());
        } else if (taskType == model.getInviteType()) {
            this.icon.setImageResource(R.mipmap.family_icon_send);
            String taskTitle = manager.getString(R.string.family_task_invite);
            // Progress is appended to the title, e.g. current 2 and target 5 give "(2/5)"; the two
            // spans below cover exactly those trailing characters, coloring them orange and sizing
            // them to 12 dip.
            String progress = "(" + model.getCurrent() + "/" + model.getTarget() + ')';
            taskTitle = taskTitle + progress;
            SpannableString spannable = new SpannableString(taskTitle);
            int orange = manager.getColor(R.color.orange_lighter);
            spannable.setSpan(new ForegroundColorSpan(orange), taskTitle.length() - progress.length(), taskTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(12, true), taskTitle.length() - progress.length(), taskTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.title.setText(spannable);
            taskTitle = manager.getString(R.string.per_invite);
            // Reward per invited member; a target of zero counts as one
            args = new Object[]{'+' + String.valueOf(model.getReward() / (model.getTarget() > 0 ? model.getTarget() : 1))};
            args = Arrays.copyOf(args, args.length);
            text = String.format(taskTitle, args);
            this.setContent(text);
        }

        // The member badge is only made visible here and never hidden, so with a membership level
        // of zero or below it keeps the layout's visibility.
        if (UserManager.getMemberShip() > 0) {
            this.memberTag.setVisibility(View.VISIBLE);
        }

        // Reached and rewarded shows a disabled completed label. Reached but unrewarded shows a
        // claim label with a claim listener. Unreached invite tasks get an invite listener. Any
        // other unreached task shows a disabled not-completed label with no listener.
        if (model.isReached()) {
            if (model.isRewarded()) {
                this.button.setBackgroundResource(R.drawable.set_button_disable);
                this.button.setText(manager.getString(R.string.has_complete));
                this.button.setTextColor(manager.getColor(R.color.txt_black_3_white));
            } else {
                this.button.setBackgroundResource(R.drawable.set_button_family);
                Button buttonLayer = this.button;
                buttonLayer.setText(manager.getString(R.string.membership_receive));
                this.claimReward();
            }
        } else if (model.getType() == model.getInviteType()) {
            this.button.setBackgroundResource(R.drawable.set_button_family);
            Button buttonLayer = this.button;
            buttonLayer.setText(manager.getString(R.string.family_invite));
            this.button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public final void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The bundle stays empty unless the family detail and its IM group are both
                    // present; then it carries the group info under "KEY_GROUP_INFO" and the
                    // family id under "key", or 0 when the detail has no family.
                    Bundle args = new Bundle();
                    FamilyDetailModel detail = FamilyTaskViewHolder.this.getFamilyDetail();
                    if (detail != null) {
                        IMGroupModel familyImGroup = detail.getImGroup();
                        if (familyImGroup != null) {
                            GroupInfo info = new GroupInfo();
                            info.gid = familyImGroup.getGid();
                            info.total = familyImGroup.getTotal();
                            info.name = familyImGroup.getName();
                            info.limit = familyImGroup.getLimit();
                            info.avatars = familyImGroup.getAvatars();
                            args.putParcelable("KEY_GROUP_INFO", info);
                            // Re-read through the getter, and the id expression checks the detail
                            // for null again before reading the family.
                            detail = FamilyTaskViewHolder.this.getFamilyDetail();
                            FamilyModel family;
                            args.putLong("key", detail != null && (family = detail.getFamily()) != null ? family.getId() : 0L);
                        }
                    }

                    FamilyInviteDialogFragment dialog = FamilyInviteDialogFragment.Companion.newInstance(args);
                    // The dialog is shown on the support fragment manager of the presenter's
                    // context.
                    FragmentManager fragmentManager = FamilyTaskViewHolder.this.getManager().context.getSupportFragmentManager();
                    dialog.show(fragmentManager);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            this.button.setBackgroundResource(R.drawable.set_button_disable);
            this.button.setTextColor(manager.getColor(R.color.txt_black_3_white));
            this.button.setText(manager.getString(R.string.not_completed));
        }
    }

    /**
     * Sets the model's claiming flag as soon as the button is bound, before any tap. The listener
     * shows loading, sends the claim and hides loading once the success callback arrives; the flag
     * is cleared only for responses other than success or a lost family.
     */
    private final void claimReward() {
        this.model.setClaiming(true);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                FamilyTaskViewHolder.this.getManager().showLoading();
                FamilyTaskViewHolder.getRequestHelper(FamilyTaskViewHolder.this).claimTask(FamilyTaskViewHolder.this.getModel(), true, null, new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
                    @Override
                    public final void onSuccess(@Nullable ResponseBaseModel model) {
                        FamilyTaskViewHolder.this.getManager().hideLoading();
                        // A null response or null code falls through to the reset below, as does
                        // any code other than the two handled ones.
                        ResultResponse.Code code = model != null ? model.code : null;
                        if (code != null)
                            switch (code) {
                                case SC_SUCCESS:
                                    // On success, posts a SUCCESS_MODIFY family event on the event
                                    // bus and turns the button into the disabled completed state,
                                    // without refreshing the presenter.
                                    EventBusUtils.post(new FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_MODIFY, 0L, 0L, null, 14, null));
                                    FamilyTaskViewHolder.getButton(FamilyTaskViewHolder.this).setBackgroundResource(R.drawable.set_button_disable);
                                    Button claimButton = FamilyTaskViewHolder.getButton(FamilyTaskViewHolder.this);
                                    claimButton.setText(FamilyTaskViewHolder.this.getManager()
                                            .getString(R.string.has_complete));
                                    FamilyTaskViewHolder.getButton(FamilyTaskViewHolder.this).setTextColor(
                                            FamilyTaskViewHolder.this.getManager().getColor(R.color.txt_black_3_white));
                                    return;
                                case FAMILY_ADD_LOST:
                                    FamilyTaskViewHolder.this.getManager().showToast(R.string.family_not_exist);
                                    // When the family no longer exists, shows a toast and finishes
                                    // the whole activity rather than updating the row.
                                    FamilyTaskViewHolder.this.getManager().getActivity().finish();
                                    return;
                                default:
                                    break;
                            }

                        // Reached for every other outcome; the claiming flag is reset before the
                        // presenter refreshes its view.
                        FamilyTaskViewHolder.this.getModel().setClaiming(false);
                        FamilyTaskViewHolder.this.getManager().refreshView();
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private final void setContent(String s) {
        TextView contentView = this.content;
        contentView.setText(s);
    }

    /**
     * These static accessors let the anonymous listeners reach the private button and request
     * helper of a given holder.
     */
    public static final Button getButton(FamilyTaskViewHolder holder) {
        return holder.button;
    }

    public static final FamilyMapperHolder getRequestHelper(FamilyTaskViewHolder holder) {
        return holder.requestHelper;
    }
}
