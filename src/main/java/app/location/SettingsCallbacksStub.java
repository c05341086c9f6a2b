/*
 * Receives the location-settings callback, decodes its LocationSettingsResult and passes it to n0,
 * which this abstract class leaves to a subclass.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

import app.location.h1_2;
import app.location.j_2;
import app.location.r_2;

public abstract class SettingsCallbacksStub extends j_2 implements h1_2 {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean i(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled; any other code returns false before anything is read.
        if (code != 1) {
            return false;
        }
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) r_2.a(parcel, LocationSettingsResult.CREATOR);
        r_2.b(parcel);
        n0(locationSettingsResult);
        return true;
    }
}
