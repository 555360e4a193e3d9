// Stand-in for Google Play services' Api token (Games.API, Plus.API, LocationServices.API); no service behind it here.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
