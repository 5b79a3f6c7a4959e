/*
 * Wraps one location data string, fixed at construction and read through getLbsData.
 */
package unnamed;

/** Location data (JSON) arrived. */
public class LbsDataEvent {

    private String lbsData;

    public LbsDataEvent(String lbsData) {
        this.lbsData = lbsData;
    }

    public String getLbsData() {
        return lbsData;
    }
}
