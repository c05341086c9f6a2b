/*
 * Decodes incoming geofence callback calls and routes each one by transaction code to the
 * GeofencerCallbacks method that a subclass implements.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import app.location.j_2;
import app.location.r_2;

public abstract class GeofencerCallbacksStub extends j_2 implements GeofencerCallbacks {
    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    public final boolean i(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 is the add result: a status int and then a string array of request ids, read in
        // that order.
        if (code == 1) {
            int statusCode = parcel.readInt();
            String[] geofenceRequestIds = parcel.createStringArray();
            r_2.b(parcel);
            onAddGeofencesResult(statusCode, geofenceRequestIds);
            return true;
        } else if (code != 2) {
            // Codes other than 1, 2 and 3 return false with nothing read.
            if (code != 3) {
                return false;
            }
            // Code 3 reads a status int and then a PendingIntent instead of an id array.
            int statusCode = parcel.readInt();
            PendingIntent pendingIntent = (PendingIntent) r_2.a(parcel, PendingIntent.CREATOR);
            r_2.b(parcel);
            onRemoveGeofencesIntentResult(statusCode, pendingIntent);
            return true;
        } else {
            // Code 2 uses the same layout as code 1 but reports removal by ids.
            int statusCode = parcel.readInt();
            String[] geofenceRequestIds = parcel.createStringArray();
            r_2.b(parcel);
            onRemoveGeofencesIdsResult(statusCode, geofenceRequestIds);
            return true;
        }
    }
}
