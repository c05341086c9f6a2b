/*
 * Operation holding a callback holder and a LocationRequest. Its s method hands both to the client
 * it is given, together with i_2.c(this).
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import app.location.e0_2;
import app.location.h_2;
import app.location.i_2;

public final class RequestLocationUpdatesOperation extends h_2 {
    public final com.google.android.gms.common.api.internal.ListenerHolder callback;
    public final LocationRequest request;

    public RequestLocationUpdatesOperation(i_2 componentFactory, com.google.android.gms.common.api.GoogleApiClient googleApiClient,
            com.google.android.gms.common.api.internal.ListenerHolder callback, LocationRequest locationRequest) {
        super(googleApiClient);
        this.callback = callback;
        this.request = locationRequest;
    }

    @Override
    public final void s(com.google.android.gms.common.api.Api.AnyClient baseClient) throws RemoteException {
        ((e0_2) baseClient).u0(new ListenerHolderImpl(this.callback), this.request, i_2.c(this));
    }
}
