/*
 * Maps a fan group task type to a localized label and formats the target count into the labels
 * that carry one. FansGroupTaskFormatter forwards its calls to the shared INSTANCE.
 */
package unnamed;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo.GroupTaskInfo;

/** A fan group task's name for its type and target, in the app's language. */
public final class FansTaskNameFormatter {

    public static final FansTaskNameFormatter INSTANCE = new FansTaskNameFormatter();

    private FansTaskNameFormatter() {
    }

    public String getTaskName(GroupTaskInfo.Type type, int target) {
        // A null type, or any type not listed below, gives an empty string rather than an error.
        if (type == null) {
            return "";
        }
        switch (type) {
            case JOIN_LIVE_ROOM:
                return AppState.context.getString(R.string.fansgroup_task_enter);
            case WATCH_LIVE:
                // Watching, chatting and plain gifts take the target as the format argument.
                // Entering the room and the exclusive or first gift ignore it.
                return AppState.context.getString(R.string.fansgroup_task_watch, target);
            case CHAT:
                return AppState.context.getString(R.string.fansgroup_task_chat, target);
            case SEND_EXCLUSIVE_GIFT:
                return AppState.context.getString(R.string.fansgroup_task_fans_gift);
            case SEND_FIRST_GIFT:
                return AppState.context.getString(R.string.fansgroup_task_first_gift);
            case SEND_GIFT:
                return AppState.context.getString(R.string.fansgroup_task_gift, target);
            default:
                return "";
        }
    }
}
