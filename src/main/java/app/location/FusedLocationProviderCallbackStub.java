/*
 * Receives incoming calls for the fused-location callback interface and dispatches them by code to
 * the abstract FusedLocationProviderCallback methods that a subclass implements.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

import app.location.j_2;
import app.location.r_2;

public abstract class FusedLocationProviderCallbackStub extends j_2 implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean i(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a zzg result, and code 2 carries nothing and only signals availability.
        // Any other code returns false without reading the parcel.
        if (code == 1) {
            zzg result = (zzg) r_2.a(parcel, zzg.CREATOR);
            r_2.b(parcel);
            onLocationResult(result);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            onLocationAvailability();
            return true;
        }
    }
}
