// Stand-in for Google Play services' OAuth Scope; no sign-in service exists here, so nothing grants it.
package com.google.android.gms.common.api;

public final class Scope {
    private final String uri;

    public Scope(String uri) { this.uri = uri; }

    @Override
    public String toString() { return uri; }
}
