/*
 * Binder interface for the remote location manager service, covering geofence add and remove,
 * location settings checks, location update requests and mock mode. LocationManagerServiceProxy
 * implements it by sending each call to the remote binder.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import app.location.h1_2;

public interface LocationManagerService extends IInterface {

    /**
     * Geofence results come back through GeofencerCallbacks, whose stub in this package decodes
     * the add and remove results by code.
     */
    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallbacks geofencerCallbacks) throws RemoteException;

    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, h1_2 settingsCallbacks, String str) throws RemoteException;

    void removeGeofencesById(String[] geofenceRequestIds, GeofencerCallbacks geofencerCallbacks, String str) throws RemoteException;

    /**
     * Two request variants: this one sends a LocationRequest along with the zzdb, while
     * requestLocationUpdatesInternal sends the zzdb alone.
     */
    void requestLocationUpdates(zzdb internalRequest, LocationRequest locationRequest, IStatusCallback statusCallback) throws RemoteException;

    void requestLocationUpdatesInternal(zzdb internalRequest, IStatusCallback statusCallback) throws RemoteException;

    @Deprecated
    void setMockMode(zzdf mockModeRequest) throws RemoteException;
}
