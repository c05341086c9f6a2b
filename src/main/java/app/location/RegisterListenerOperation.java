package app.location;

import android.os.RemoteException;

import app.location.e0_2;
import app.location.h_2;
import app.location.i_2;

public final class RegisterListenerOperation extends h_2 {
    public final com.google.android.gms.location.LocationListener listener;

    public RegisterListenerOperation(i_2 componentFactory, com.google.android.gms.common.api.GoogleApiClient googleApiClient, com.google.android.gms.location.LocationListener listener) {
        super(googleApiClient);
        this.listener = listener;
    }

    /**
     * client must be an e0_2. The listener is passed with the simple name of com.google.android.gms.location.LocationListener and the flag
     * true.
     */
    @Override
    public final void s(com.google.android.gms.common.api.Api.AnyClient client) throws RemoteException {
        ((e0_2) client).r0(com.google.android.gms.common.api.internal.ListenerHolders.createListenerKey(this.listener, com.google.android.gms.location.LocationListener.class.getSimpleName()), true, i_2.c(this));
    }
}
