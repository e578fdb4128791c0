/*
 * Gets device locations through the Huawei fused location provider. The constructor sets up one
 * request and one client in static fields, so each new instance replaces them for all instances.
 * getLastLocation stores a found location in the GeolocationData singleton and marks it synced in
 * every outcome. requestLocationUpdates asks for a single update and hands the last location, or
 * null, to the caller's callback.
 */
package sibs.connector.helpers;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import java.util.List;

import sibs.connector.core.callbacks.model.GeolocationData;

public class LocationHelperHMS {
  public final Context mContext;
  public LastLocationListener locationListener;
  public static LocationRequest mLocationRequest;
  public static FusedLocationProviderClient mFusedLocationProviderClient;
  public static LocationCallback mLocationCallback;

  public LocationHelperHMS(Context context) {
    locationListener = new LastLocationListener();
    mContext = context;

    // Asks for address data and one balanced-power update; setNumUpdates(1) ends the request after
    // the first delivery.
    mLocationRequest = new LocationRequest();
    mLocationRequest.setNeedAddress(true);
    mLocationRequest.setInterval(1000);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    mLocationRequest.setNumUpdates(1);

    mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
            mContext);
  }

  /**
   * Needs the client set by the constructor; both success and failure go to locationListener.
   */
  public void getLastLocation() {
    mFusedLocationProviderClient.getLastLocation()
            .addOnSuccessListener(locationListener)
            .addOnFailureListener(locationListener);
  }

  public void requestLocationUpdates(TestGeoLocationCallback geoLocationCallback) {
    LiveLocationListener liveLocationListener = new LiveLocationListener(geoLocationCallback);
    // Kept in a static field, so only the latest live listener is held.
    mLocationCallback = liveLocationListener;
    // Results arrive on the main thread's looper. If the request itself fails, the listener
    // reports null.
    mFusedLocationProviderClient.requestLocationUpdates(
            mLocationRequest, liveLocationListener, Looper.getMainLooper())
            .addOnFailureListener(liveLocationListener);
  }

  public Location getHMSLocation() {
    return null;
  }

  public interface TestGeoLocationCallback {

    void onLocationRetrievedCallback(Location location);

  }

  public class LastLocationListener
          implements OnSuccessListener<Location>, OnFailureListener {

    @Override
    public void onSuccess(Location location) {
      // Keeps the stored location when getUpdatedLocation() is true and ignores a null one, but
      // sets sync either way.
      if (!GeolocationData.getInstance().getUpdatedLocation() && location != null) {
        GeolocationData.getInstance().setGeolocation(location);
      }
      GeolocationData.getInstance().setSync(true);
    }

    @Override
    public void onFailure(Exception e) {
      e.printStackTrace();
      // Sync is also set on failure, so the flag does not stay false when no location arrives.
      GeolocationData.getInstance().setSync(true);
    }
  }

  public class LiveLocationListener
          extends LocationCallback implements OnFailureListener {

    public final TestGeoLocationCallback callbackTestGeo;

    public LiveLocationListener(TestGeoLocationCallback geoLocationCallback) {
      this.callbackTestGeo = geoLocationCallback;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
      // A null result reports nothing and an empty list reports null. Otherwise the last entry in
      // the list is passed on.
      if (locationResult != null) {
        List<Location> locations = locationResult.getLocations();

        if (!locations.isEmpty()) {
          final String locationStrings = "Location(s): " + locations;
          callbackTestGeo.onLocationRetrievedCallback(locations.get(locations.size() - 1));
        } else {
          callbackTestGeo.onLocationRetrievedCallback(null);
        }
      }
    }

    @Override
    public void onFailure(Exception e) {
      callbackTestGeo.onLocationRetrievedCallback(null);
    }
  }

  public interface StopLocationUpdatesCallback {

    void onStop();

    void onError(Throwable throwable);
  }

}
