/*
 * Holds the picked photos' paths as a list, stored and returned as given, without copying.
 */
package unnamed;

import java.util.List;

/** The photos picked, by path. */
public class PhotoSelectEvent {

    private List<String> value;

    public PhotoSelectEvent(List<String> value) {
        this.value = value;
    }

    public List<String> getValue() {
        return value;
    }
}
