/*
 * Client-side proxy for the remote location manager. Each method takes a parcel already stamped
 * with the interface descriptor, appends its arguments in a fixed order, and hands it to
 * BinderProxy.transact under its own transaction code. transact blocks for the reply and rethrows
 * any remote exception. The remote side reads arguments by position, so the order and code of each
 * method must match what the service expects.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import app.location.h1_2;
import app.location.r_2;

public final class LocationManagerServiceProxy extends BinderProxy implements LocationManagerService {
    public LocationManagerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallbacks geofencerCallbacks) throws RemoteException {
        // transact recycles the parcel, so every call builds a fresh one and none is reused.
        Parcel obtainParcel = obtainParcel();
        r_2.c(obtainParcel, geofencingRequest);
        r_2.c(obtainParcel, pendingIntent);
        r_2.d(obtainParcel, geofencerCallbacks);
        transact(57, obtainParcel);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, h1_2 settingsCallbacks, String str) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        r_2.c(obtainParcel, locationSettingsRequest);
        r_2.d(obtainParcel, settingsCallbacks);
        obtainParcel.writeString(null);
        transact(63, obtainParcel);
    }

    @Override
    public final void removeGeofencesById(String[] geofenceRequestIds, GeofencerCallbacks geofencerCallbacks, String str) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Ids, then callbacks, then str: this order is part of the call's format and must not
        // change.
        obtainParcel.writeStringArray(geofenceRequestIds);
        r_2.d(obtainParcel, geofencerCallbacks);
        obtainParcel.writeString(str);
        transact(3, obtainParcel);
    }

    @Override
    public final void requestLocationUpdates(zzdb internalRequest, LocationRequest locationRequest, IStatusCallback statusCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        r_2.c(obtainParcel, internalRequest);
        // The zzdb is written before the LocationRequest, and the two must stay in this order.
        r_2.c(obtainParcel, locationRequest);
        r_2.d(obtainParcel, statusCallback);
        transact(88, obtainParcel);
    }

    @Override
    public final void requestLocationUpdatesInternal(zzdb internalRequest, IStatusCallback statusCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        r_2.c(obtainParcel, internalRequest);
        r_2.d(obtainParcel, statusCallback);
        transact(89, obtainParcel);
    }

    @Override
    public final void setMockMode(zzdf mockModeRequest) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        r_2.c(obtainParcel, mockModeRequest);
        transact(59, obtainParcel);
    }
}
