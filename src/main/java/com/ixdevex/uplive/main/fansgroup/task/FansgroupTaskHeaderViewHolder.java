package com.ixdevex.uplive.main.fansgroup.task;

import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdevex.uplive.main.fansgroup.widget.FansGroupInfoView;
import com.ixdevex.uplive.main.fansgroup.widget.FansGroupMemberMetal;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo.GroupTaskInfo;
import com.cia.lv.R;

import java.util.Arrays;
import java.util.Iterator;

import unnamed.FansGiftModel;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010#\u001a\u00020\"\u00a2\u0006\u0004\b$\u0010%R\u001e\u0010\u0006\u001a\n \u0003*\u0004\u0018\u00010\u00020\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0005R\u001e\u0010\n\u001a\n \u0003*\u0004\u0018\u00010\u00070\u00078\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\b\u0010\tR\u001e\u0010\u000e\u001a\n \u0003*\u0004\u0018\u00010\u000b0\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\f\u0010\rR\u001e\u0010\u0010\u001a\n \u0003*\u0004\u0018\u00010\u000b0\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u000f\u0010\rR\u001e\u0010\u0012\u001a\n \u0003*\u0004\u0018\u00010\u000b0\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0011\u0010\rR\u001e\u0010\u0016\u001a\n \u0003*\u0004\u0018\u00010\u00130\u00138\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0015R\u001e\u0010\u0018\u001a\n \u0003*\u0004\u0018\u00010\u000b0\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0017\u0010\rR.\u0010!\u001a\u0004\u0018\u00010\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u00198\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u001b\u0010\u001c\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 \u00a8\u0006&"}, d2 = {"Lcom/ixdevex/uplive/main/fansgroup/task/FansgroupTaskHeaderViewHolder;", "Lcom/ixdevex/uplive/main/fansgroup/task/BaseFansGroupTaskViewHolder;", "Lcom/ixdevex/uplive/main/fansgroup/widget/FansGroupMemberMetal;", "kotlin.jvm.PlatformType", "h", "Lcom/ixdevex/uplive/main/fansgroup/widget/FansGroupMemberMetal;", "medal", "Landroid/widget/ProgressBar;", "f", "Landroid/widget/ProgressBar;", "lovePointProgressBar", "Landroid/widget/TextView;", "d", "Landroid/widget/TextView;", "progressValueText", "c", "lovePoint", "i", "joinedDays", "Lcom/ixdevex/uplive/main/fansgroup/widget/FansGroupInfoView;", "g", "Lcom/ixdevex/uplive/main/fansgroup/widget/FansGroupInfoView;", "groupInfoView", "e", "love_point_desc", "Lcom/ixdevex/uplive/proto/fans/FansApiGroupTaskPage$Response;", "value", "b", "Lcom/ixdevex/uplive/proto/fans/FansApiGroupTaskPage$Response;", "j", "()Lcom/ixdevex/uplive/proto/fans/FansApiGroupTaskPage$Response;", "k", "(Lcom/ixdevex/uplive/proto/fans/FansApiGroupTaskPage$Response;)V", "data", "Landroid/view/View;", "itemView", "<init>", "(Landroid/view/View;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class FansgroupTaskHeaderViewHolder extends BaseFansGroupTaskViewHolder {
    private final TextView lovePoint;
    private final TextView progressValueText;
    private final TextView lovePointDesc;
    private final ProgressBar lovePointProgressBar;
    private final FansGroupInfoView groupInfoView;
    private final FansGroupMemberMetal medal;
    private final TextView joinedDays;
    @Nullable
    private FansApiGroupTaskPage.Response taskPage;

    @Nullable
    public final FansApiGroupTaskPage.Response getTaskPage() {
        return this.taskPage;
    }

    public final void setTaskPage(@Nullable FansApiGroupTaskPage.Response value) {
        this.taskPage = value;
        if (value == null) {
            return;
        }

        this.groupInfoView.setGroupInfo(value.getGroupInfo());

        this.groupInfoView.setMonthRank(value.getMonthRank());

        this.groupInfoView.refresh();

        TextView lovePoint = this.lovePoint;
        String template = this.getContext().getString(R.string.task_daily_value_progress);
        Object[] args = new Object[]{value.getTotalPointToday(), value.getFansInfo().getNextLevelPoint() - value.getFansInfo().getCurrLevelPoint()};
        String text = String.format(template, Arrays.copyOf(args, args.length));
        lovePoint.setText(Html.fromHtml(text));

        TextView progressValueText = this.progressValueText;
        progressValueText.setText(value.getFansInfo().getCurrLevelPoint() + "/" + value.getFansInfo().getNextLevelPoint());
        if (value.getFansInfo().getFansLevel() >= value.getFansInfo().getConfigMaxLevel()) {
            TextView love_point_desc = this.lovePointDesc;
            template = this.getContext().getString(R.string.fansgroup_level_max);
            Object[] maxLevelArgs = new Object[]{value.getTotalPointToday()};
            String maxLevelText = String.format(template, Arrays.copyOf(maxLevelArgs, maxLevelArgs.length));
            love_point_desc.setText(Html.fromHtml(maxLevelText));
        } else {
            TextView love_point_desc = this.lovePointDesc;
            template = this.getContext().getString(R.string.love_point_desc);
            Object[] format = new Object[]{value.getFansInfo().getDailyPointLimit()};
            text = String.format(template, Arrays.copyOf(format, format.length));
            love_point_desc.setText(text);
        }

        ProgressBar lovePointProgressBar = this.lovePointProgressBar;
        lovePointProgressBar.setMax(value.getFansInfo().getNextLevelPoint());

        lovePointProgressBar = this.lovePointProgressBar;
        lovePointProgressBar.setProgress(value.getFansInfo().getCurrLevelPoint());

        this.medal.setLevel(value.getFansInfo().getFansLevel());

        this.medal.setGroupName(value.getGroupInfo().getName());

        // first task of the exclusive-gift type, if any
        Iterable tasks = value.getTaskListList();
        Iterator iterator = tasks.iterator();

        Object found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Object element = iterator.next();
            GroupTaskInfo it = (GroupTaskInfo) element;
            if (it.getType() == GroupTaskInfo.Type.SEND_EXCLUSIVE_GIFT) {
                found = element;
                break;
            }
        }

        GroupTaskInfo fansGiftTask = (GroupTaskInfo) found;
        if (fansGiftTask != null && !fansGiftTask.getIsFinish()) {
            this.groupInfoView.setFansGiftModel(new FansGiftModel(fansGiftTask.getExclusiveGiftId(), null, fansGiftTask.getExclusiveGiftIcon(), fansGiftTask.getPoint()));
        }

        TextView joinedDays = this.joinedDays;
        template = this.itemView.getContext().getString(R.string.fansgroup_joined_days);
        Object[] joinedDaysArgs = new Object[]{value.getFansInfo().getAccompanyDays()};
        text = String.format(template, Arrays.copyOf(joinedDaysArgs, joinedDaysArgs.length));
        joinedDays.setText(text);
    }

    public FansgroupTaskHeaderViewHolder(@NotNull View itemView) {
        super(itemView);
        this.lovePoint = (TextView) itemView.findViewById(R.id.lovePoint);
        this.progressValueText = (TextView) itemView.findViewById(R.id.progressValueText);
        this.lovePointDesc = (TextView) itemView.findViewById(R.id.love_point_desc);
        this.lovePointProgressBar = (ProgressBar) itemView.findViewById(R.id.lovePointProgressBar);
        this.groupInfoView = (FansGroupInfoView) itemView.findViewById(R.id.groupInfoView);
        this.medal = (FansGroupMemberMetal) itemView.findViewById(R.id.fansGroupMedal);
        this.joinedDays = (TextView) itemView.findViewById(R.id.joinedDays);
    }
}
