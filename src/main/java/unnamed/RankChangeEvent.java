package unnamed;

/** The rank lists are to show another period (its RankPeriodType name: current or before). */
public class RankChangeEvent {
    private final String value;

    public RankChangeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
