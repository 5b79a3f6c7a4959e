/*
 * Carries one location fix; the public field can be reassigned.
 */
package unnamed;

import android.location.Location;

/** The location came in. */
public class LocationEvent {

    public Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }
}
