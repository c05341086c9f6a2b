/*
 * Carries one Location to a listener. LocationCallbackWrapper.J builds one for each incoming
 * location, and the Play services ListenerHolder calls notifyListener with the registered
 * listener.
 */
package app.location;

import android.location.Location;


public final class LocationChangedNotifier implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier {
    /**
     * The location is fixed at construction, so each delivery reports the location that came with
     * that call.
     */
    public final Location location;

    public LocationChangedNotifier(LocationCallbackWrapper locationCallbackWrapper, Location location) {
        this.location = location;
    }

    /**
     * The listener must be an com.google.android.gms.location.LocationListener, or the cast throws ClassCastException.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object listener) {
        ((com.google.android.gms.location.LocationListener) listener).onLocationChanged(this.location);
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
