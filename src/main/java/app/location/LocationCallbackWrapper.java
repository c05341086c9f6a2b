/*
 * Receives location events through l9.k0_2 and forwards them to whichever Play services holder its
 * ListenerHolder field currently keeps. A location becomes a LocationChangedNotifier and zze
 * becomes a ClearHolderNotifier; attach swaps in a new holder.
 */
package app.location;

import android.location.Location;

public final class LocationCallbackWrapper extends l9.k0_2 {
    public final ListenerHolder holder;

    public LocationCallbackWrapper(ListenerHolder holder) {
        this.holder = holder;
    }

    public static ListenerHolder holderOf(LocationCallbackWrapper locationCallbackWrapper) {
        return locationCallbackWrapper.holder;
    }

    public final void release() {
        // Clears whatever holder is current at call time, which after attach is no longer the one
        // given at construction.
        this.holder.getHolder().clear();
    }

    @Override // l9.k0_2
    public final void J(Location location) {
        this.holder.getHolder().notifyListener(new LocationChangedNotifier(this, location));
    }

    /**
     * Returns this so a caller can attach and use the wrapper in one expression.
     */
    public final LocationCallbackWrapper attach(com.google.android.gms.common.api.internal.ListenerHolder holder) {
        this.holder.setHolder(holder);
        return this;
    }

    @Override // l9.k0_2
    public final void zze() {
        this.holder.getHolder().notifyListener(new ClearHolderNotifier(this));
    }
}
