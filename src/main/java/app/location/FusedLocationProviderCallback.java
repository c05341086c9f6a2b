/*
 * Callback interface for fused location: a result carrying a zzg, or an availability call with no
 * payload.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface FusedLocationProviderCallback extends IInterface {
    void onLocationAvailability() throws RemoteException;

    void onLocationResult(zzg result) throws RemoteException;
}
