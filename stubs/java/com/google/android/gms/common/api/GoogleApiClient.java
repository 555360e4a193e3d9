// Stand-in for Google Play services' GoogleApiClient. No sign-in service exists here: connect() signs a
// stand-in player in, later (posted to the main looper), then calls onConnected; it never fails.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) { this.context = context; }
        /**
         * The API is dropped, so build() here accepts a builder with no API, where Play services'
         * build() throws.
         */
        public Builder addApi(Api api) { return this; }
        public Builder addScope(Scope scope) { return this; }
        public Builder addConnectionCallbacks(ConnectionCallbacks c) { callbacks.add(c); return this; }
        /** Kept for the caller only: connecting never fails here. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { return this; }
        public GoogleApiClient build() { return new GoogleApiClient(context, callbacks); }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    public Context getContext() { return context; }

    public boolean isConnected() { return connected; }

    public void connect() {
        if (connected || pending != null) return;
        pending = new Runnable() {
            public void run() {
                pending = null;
                connected = true;
                // No account or network is needed, and onConnectionSuspended is never called here.
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(null);
            }
        };
        handler.post(pending);
    }

    public void disconnect() {
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
        connected = false;
    }
}
