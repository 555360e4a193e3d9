// Stand-in for Google Play services' Scopes names; no sign-in service exists here.
package com.google.android.gms.common;

public final class Scopes {
    public static final String PROFILE = "profile";
    public static final String PLUS_ME = "https://www.googleapis.com/auth/plus.me";

    private Scopes() {}
}
