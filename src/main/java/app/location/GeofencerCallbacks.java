/*
 * Callback interface for geofence operations. Each method delivers a status code together with
 * either the request ids involved or a PendingIntent.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofencerCallbacks extends IInterface {

    void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds) throws RemoteException;

    void onRemoveGeofencesIdsResult(int statusCode, String[] geofenceRequestIds) throws RemoteException;

    void onRemoveGeofencesIntentResult(int statusCode, PendingIntent pendingIntent) throws RemoteException;
}
