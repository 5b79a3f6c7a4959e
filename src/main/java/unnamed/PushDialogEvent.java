/*
 * Holds a dialog push for the event bus. It has no constructor arguments and no defaults, so every
 * field reads 0 or null until its setter is called.
 */
package unnamed;

import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.model.json.PushBehaviourModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;

import java.util.List;

/** A push that asks for a dialog with a title, a text and buttons, posted on the event bus. */
public class PushDialogEvent {
    /**
     * The int kind, kept apart from pushType, the enum of the channel the push came through.
     */
    private int type;
    private String title;
    private String content;
    /**
     * timestamp and when are independent fields: setting one leaves the other unchanged.
     */
    private long timestamp;
    private long when;
    /**
     * Stored and returned as the same list object, so changes through either side are seen by
     * both.
     */
    private List<PushDialogButtonModel> buttons;
    /**
     * Null unless setBehaviour was called.
     */
    private PushBehaviourModel behaviour;
    private PP_PUSH_TYPE pushType;

    public List<PushDialogButtonModel> getButtons() {
        return buttons;
    }

    public void setButtons(List<PushDialogButtonModel> buttons) {
        this.buttons = buttons;
    }

    public PushBehaviourModel getBehaviour() {
        return behaviour;
    }

    public void setBehaviour(PushBehaviourModel behaviour) {
        this.behaviour = behaviour;
    }

    public PP_PUSH_TYPE getPushType() {
        return pushType;
    }

    public void setPushType(PP_PUSH_TYPE pushType) {
        this.pushType = pushType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
