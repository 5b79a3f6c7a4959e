package com.ixdevex.uplive.main.fansgroup.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo.GroupTaskInfo;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Arrays;

import unnamed.FansTaskNameFormatter;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\u001d\u001a\u00020\u0005\u00a2\u0006\u0004\b\u001e\u0010\u001fJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004R\u001e\u0010\t\u001a\n \u0006*\u0004\u0018\u00010\u00050\u00058\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0007\u0010\bR.\u0010\u0012\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\n8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\f\u0010\r\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001e\u0010\u0016\u001a\n \u0006*\u0004\u0018\u00010\u00130\u00138\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0015R\u001e\u0010\u001a\u001a\n \u0006*\u0004\u0018\u00010\u00170\u00178\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u0019R\u001e\u0010\u001c\u001a\n \u0006*\u0004\u0018\u00010\u00130\u00138\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u001b\u0010\u0015\u00a8\u0006 "}, d2 = {"Lcom/ixdevex/uplive/main/fansgroup/task/FansgroupTaskViewHolder;", "Lcom/ixdevex/uplive/main/fansgroup/task/BaseFansGroupTaskViewHolder;", "", "l", "()I", "Landroid/view/View;", "kotlin.jvm.PlatformType", "e", "Landroid/view/View;", "taskComplete", "Lcom/ixdevex/uplive/proto/fans/FansGroupTaskInfo$GroupTaskInfo;", "value", "f", "Lcom/ixdevex/uplive/proto/fans/FansGroupTaskInfo$GroupTaskInfo;", "j", "()Lcom/ixdevex/uplive/proto/fans/FansGroupTaskInfo$GroupTaskInfo;", "k", "(Lcom/ixdevex/uplive/proto/fans/FansGroupTaskInfo$GroupTaskInfo;)V", "data", "Landroid/widget/TextView;", "c", "Landroid/widget/TextView;", "taskName", "Landroid/widget/ImageView;", "b", "Landroid/widget/ImageView;", "taskImage", "d", "taskValue", "itemView", "<init>", "(Landroid/view/View;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class FansgroupTaskViewHolder extends BaseFansGroupTaskViewHolder {
    private final ImageView taskImage;
    private final TextView taskName;
    private final TextView taskValue;
    private final View taskComplete;
    @Nullable
    private GroupTaskInfo taskInfo;

    /** Icon resource for the current task's type, or 0 when there is none. */
    public final int getTaskIcon() {
        int icon = 0;
        if (this.taskInfo != null) {
            GroupTaskInfo.Type type = this.taskInfo.getType();
            if (type != null) {
                switch (type) {
                    case JOIN_LIVE_ROOM:
                        icon = R.mipmap.fans_icon_enter;
                        break;
                    case WATCH_LIVE:
                        icon = R.mipmap.fans_icon_watch;
                        break;
                    case CHAT:
                        icon = R.mipmap.fans_icon_chat;
                        break;
                    case SEND_EXCLUSIVE_GIFT:
                        icon = R.mipmap.fans_icon_love;
                        break;
                    case SEND_FIRST_GIFT:
                        icon = R.mipmap.fans_icon_diamond;
                        break;
                    case SEND_GIFT:
                        icon = R.mipmap.fans_icon_send;
                        break;
                    default:
                        break;
                }
            }
        }

        return icon;
    }

    @Nullable
    public final GroupTaskInfo getTaskInfo() {
        return this.taskInfo;
    }

    public final void setTaskInfo(@Nullable GroupTaskInfo value) {
        this.taskInfo = value;
        if (value != null) {
            this.taskImage.setImageResource(this.getTaskIcon());
            TextView taskName = this.taskName;
            FansTaskNameFormatter formatter = FansTaskNameFormatter.INSTANCE;
            GroupTaskInfo.Type type = value
                    .getType();
            taskName.setText(formatter.getTaskName(type, value.getTarget()));
            TextView taskValue = this.taskValue;
            String template = this.getContext().getString(R.string.task_value);
            Object[] args = new Object[]{value.getPoint()};
            String text = String.format(template, Arrays.copyOf(args, args.length));
            taskValue.setText(text);
            View taskComplete = this.taskComplete;
            int visibility = this.taskInfo
                    .getIsFinish() ? 0 : 8;
            taskComplete.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(taskComplete, visibility);
        }
    }

    public FansgroupTaskViewHolder(@NotNull View itemView) {
        super(itemView);
        this.taskImage = (ImageView) itemView.findViewById(R.id.taskImage);
        this.taskName = (TextView) itemView.findViewById(R.id.taskName);
        this.taskValue = (TextView) itemView.findViewById(R.id.taskValue);
        this.taskComplete = itemView.findViewById(R.id.taskComplete);
    }
}
