package app.location;

import android.os.RemoteException;

import app.location.e0_2;
import app.location.h_2;
import app.location.i_2;

public final class RegisterListenerOperation extends h_2 {
    public final l9.h_2 listener;

    public RegisterListenerOperation(i_2 componentFactory, com.google.android.gms.common.api.d_2 googleApiClient, l9.h_2 listener) {
        super(googleApiClient);
        this.listener = listener;
    }

    /**
     * client must be an e0_2. The listener is passed with the simple name of l9.h_2 and the flag
     * true.
     */
    @Override
    public final void s(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        ((e0_2) client).r0(com.google.android.gms.common.api.internal.l_2.b(this.listener, l9.h_2.class.getSimpleName()), true, i_2.c(this));
    }
}
