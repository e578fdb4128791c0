/*
 * Holds one shared location record for the connector: the last fix, a flag that a non-null fix
 * arrived, and a sync flag the caller sets. setGeolocation updates the location and its flag
 * together under the instance lock; the getters and setSync take no lock.
 */
package sibs.connector.core.callbacks.model;

import android.location.Location;

/**
 * The last location the connector got, and whether the location request finished.
 */
public class GeolocationData {

    private static final GeolocationData instance = new GeolocationData();

    private Location geolocation;
    private boolean updatedLocation;
    private boolean sync;

    public static GeolocationData getInstance() {
        return instance;
    }

    public Location getGeolocation() {
        return geolocation;
    }

    public synchronized void setGeolocation(Location geolocation) {
        this.geolocation = geolocation;
        // A null location clears the flag, so getUpdatedLocation is true only while a fix is held.
        this.updatedLocation = geolocation != null;
    }

    public boolean getUpdatedLocation() {
        return updatedLocation;
    }

    public boolean getSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
