package unnamed;

import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo.GroupTaskInfo;

/** Another name of FansTaskNameFormatter, reached through its companion by the live room. */
public final class FansGroupTaskFormatter {

    public static final Companion Companion = new Companion();

    private FansGroupTaskFormatter() {
    }

    public static final class Companion {
        private Companion() {
        }

        public String getTaskText(GroupTaskInfo.Type type, int target) {
            return FansTaskNameFormatter.INSTANCE.getTaskName(type, target);
        }
    }
}
