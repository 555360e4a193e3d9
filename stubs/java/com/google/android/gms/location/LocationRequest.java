// Stand-in for Google Play services' LocationRequest: holds what FusedLocationApi passes on to
// Android's LocationManager; no sign-in service exists here.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    private LocationRequest() {}

    public static LocationRequest create() { return new LocationRequest(); }

    public LocationRequest setInterval(long millis) { interval = millis; return this; }
    /** LocationManager takes one interval only, so the fastest rate is accepted and not passed on. */
    public LocationRequest setFastestInterval(long millis) { return this; }
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    public long getInterval() { return interval; }
    public int getPriority() { return priority; }
}
