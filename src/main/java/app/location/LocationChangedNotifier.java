package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.k_2;

/**
 * Carries the Location captured when it was built, so every delivery hands out that same value.
 */
public final class LocationChangedNotifier implements k_2.b_2 {
    public final Location location;

    public LocationChangedNotifier(LocationCallbackWrapper locationCallbackWrapper, Location location) {
        this.location = location;
    }

    /**
     * The listener must be an l9.h_2, or the cast throws ClassCastException.
     */
    @Override // com.google.android.gms.common.api.internal.k_2.b_2
    public final void a(Object listener) {
        ((l9.h_2) listener).onLocationChanged(this.location);
    }

    @Override // com.google.android.gms.common.api.internal.k_2.b_2
    public final void b() {
    }
}
