/*
 * Describes one official account icon. The conversation data, the icon and name resources, the
 * type and the uid are fixed at construction; the badge, the margins and the image width are set
 * afterwards. Types are 1 for customer service, 2 for the assistant, 3 for gifts and 4 for
 * greetings, read through Companion's getters.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.ChatListModel;

/** One official account icon (customer service, assistant, gift assistant, greetings) with its badge and spacing. */
public class OfficialIconItemModel {

    /**
     * A single shared instance, so the codes are read as
     * OfficialIconItemModel.Companion.getTypeGift() and so on.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public int getTypeCustomerService() {
            return 1;
        }

        public int getTypeAssistant() {
            return 2;
        }

        public int getTypeGift() {
            return 3;
        }

        public int getTypeGreeting() {
            return 4;
        }
    }

    private final ChatListModel data;
    private final int iconRes;
    private final int nameRes;
    private final int type;
    private final long uid;
    /**
     * badge, the margins and imageWidth stay 0 until their setters are called.
     */
    private int badge;
    private int marginStart;
    private int marginEnd;
    private int imageWidth;

    public OfficialIconItemModel(ChatListModel data, int iconRes, int nameRes, int type, long uid) {
        this.data = data;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.type = type;
        this.uid = uid;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setMarginStart(int marginStart) {
        this.marginStart = marginStart;
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
}
