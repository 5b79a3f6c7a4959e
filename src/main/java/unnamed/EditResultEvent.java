package unnamed;

/** An edit finished; its type names it (e.g. "RECHARGE_SUCCESS", "BIRTH_EDIT_SUCCESS"). */
public class EditResultEvent {

    private String type;

    public EditResultEvent() {
    }

    public EditResultEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return type;
    }

    public String getKey() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
