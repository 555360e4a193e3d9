// Stand-in for Google Play services' LocationServices / FusedLocationApi. No sign-in service or fused
// provider exists here: it hands on to Android's LocationManager of the client's context.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {}

    public static final class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> adapters = new HashMap<>();

        private static LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /** The newest last known location of the enabled providers, or null. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            Location best = null;
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return best;
        }

        /** GPS for PRIORITY_HIGH_ACCURACY, else the network provider, at the request's interval. */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            removeLocationUpdates(client, listener);
            android.location.LocationListener a = listener::onLocationChanged;
            adapters.put(listener, a);
            manager(client).requestLocationUpdates(
                    request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                            ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                    request.getInterval(), 0f, a, Looper.getMainLooper());
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener a = adapters.remove(listener);
            if (a != null) manager(client).removeUpdates(a);
        }
    }
}
