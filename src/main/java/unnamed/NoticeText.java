package unnamed;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

/** A notice line of the room's chat: its text, whether it stands out, and the system notice behind it. */
public class NoticeText {

    private String text;
    private boolean highlight;
    private ConnectorSystem.SystemNotice notice;

    public NoticeText(String text, boolean highlight) {
        this.text = text;
        this.highlight = highlight;
    }

    public String getText() {
        return text;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public ConnectorSystem.SystemNotice getNotice() {
        return notice;
    }

    public void setNotice(ConnectorSystem.SystemNotice notice) {
        this.notice = notice;
    }

    @Override
    public String toString() {
        return "NoticeText{" + text + ", highlight=" + highlight + ", notice=" + notice + "}";
    }
}
