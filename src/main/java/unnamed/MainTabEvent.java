package unnamed;

/** Open a tab of the home screen: type, the value within it, and whether to publish. */
public class MainTabEvent {

    private int type;
    private int value;
    private int publish;

    public MainTabEvent(int type) {
        this.type = type;
    }

    public MainTabEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public MainTabEvent(int type, int value, int publish) {
        this.type = type;
        this.value = value;
        this.publish = publish;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getPublish() {
        return publish;
    }
}
