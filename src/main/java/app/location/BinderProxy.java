/*
 * Wraps a remote IBinder and its interface descriptor so subclasses can make blocking calls.
 * obtainParcel starts a request stamped with the descriptor, the subclass appends its arguments,
 * and transact sends it and checks the reply for a remote exception.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        // The token must come first, because the receiving side checks it before reading any
        // arguments.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public final void transact(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call block until the remote side replies.
            this.binder.transact(code, parcel, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled even when the call throws, so a caller must not touch the
            // request parcel after transact.
            parcel.recycle();
            reply.recycle();
        }
    }
}
