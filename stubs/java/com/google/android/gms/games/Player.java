// Stand-in for Play Games' Player: the stand-in player GoogleApiClient signs in; no sign-in service exists here.
package com.google.android.gms.games;

public final class Player {
    private final String displayName;

    Player(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }
}
