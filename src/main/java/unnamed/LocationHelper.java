/*
 * requestLocation registers this helper for updates and passes any cached fix straight to
 * onLocationChanged, which publishes it. stop unregisters the helper it is given, and the manager
 * field is what links the two calls.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

/**
 * Asks the system's location service for the device's position. Each fix becomes the app's
 * location data, JSON {"lat":..,"lng":..}: kept in LbsUtils.lbsData and under "lbs" in the
 * preferences, and posted as an LbsDataEvent.
 */
public class LocationHelper implements LocationListener {

    /**
     * Set by requestLocation and cleared by stop; null means no updates are registered through
     * this helper.
     */
    private LocationManager manager;

    /** Location is allowed to the app and a provider of it is on. */
    public boolean isLocationEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Either the coarse or the fine permission counts, and a provider must also be switched
        // on.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        return permitted && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(Context context, int interval, float minDistance) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Network is preferred when it is enabled; otherwise GPS is chosen without checking that
        // it is on.
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        // Updates arrive on the main thread, spaced by about interval milliseconds and by at least
        // minDistance metres of movement.
        manager.requestLocationUpdates(provider, interval, minDistance, this, Looper.getMainLooper());
        // A cached fix, when one exists, is published at once so listeners need not wait for the
        // first update.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            onLocationChanged(last);
        }
    }

    /** Ends the updates that helper asked for. */
    public void stop(LocationHelper helper) {
        if (helper.manager != null) {
            // Acts on the given helper, not this one; clearing its manager makes a second stop do
            // nothing.
            helper.manager.removeUpdates(helper);
            helper.manager = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        JsonObject json = new JsonObject();
        json.addProperty("lat", location.getLatitude());
        json.addProperty("lng", location.getLongitude());
        LbsUtils.lbsData = json.toString();
        // apply writes the preference asynchronously; lbsData is set first so the saved value and
        // the event carry the same string.
        UserPrefs.getNamedPrefs(UserPrefs.spName).edit().putString("lbs", LbsUtils.lbsData).apply();
        EventBus.post(new LbsDataEvent(LbsUtils.lbsData));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
