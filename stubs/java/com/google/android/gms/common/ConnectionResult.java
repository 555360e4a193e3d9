// Stand-in for Google Play services' ConnectionResult. No sign-in service exists here and the stand-in
// client never fails to connect, so none is made by it; kept for the failure callback's signature.
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    private final PendingIntent resolution;

    public ConnectionResult(PendingIntent resolution) { this.resolution = resolution; }

    public boolean hasResolution() { return resolution != null; }
    public PendingIntent getResolution() { return resolution; }
}
