package unnamed;

import android.content.Context;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * The entrance texts (and animations) of users of a high grade or with a special label, as the
 * room's configuration gives them. A user without one gets none.
 */
public final class EnterTextRepository {

    private static final EnterTextRepository INSTANCE = new EnterTextRepository();

    private final List<RoomEnterTextByLevel> texts = new ArrayList<>();

    private EnterTextRepository() {
    }

    public static EnterTextRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnterTexts(List<RoomEnterTextByLevel> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
    }

    /** The entrance text for one of the user's labels, if the configuration has one. */
    public synchronized RoomEnterTextByLevel getEnterText(Constant.UserInfo userInfo, Context context) {
        if (userInfo == null) {
            return null;
        }
        for (RoomEnterTextByLevel text : texts) {
            if (text.getLabel() != null && userInfo.getUserLabelsList().contains(text.getLabel())) {
                return text;
            }
        }
        return null;
    }

    /** The entrance text of the highest grade step the user reached. */
    public synchronized RoomEnterTextByLevel getEnterTextByGrade(int grade, Context context) {
        RoomEnterTextByLevel best = null;
        for (RoomEnterTextByLevel text : texts) {
            if (text.getLabel() == null && text.getGrade() <= grade && (best == null || text.getGrade() > best.getGrade())) {
                best = text;
            }
        }
        return best;
    }
}
