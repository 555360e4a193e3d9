// Stand-in for Google Play services' fused LocationListener; no sign-in service exists here.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
