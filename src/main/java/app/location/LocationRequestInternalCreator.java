/*
 * Rebuilds a zzdb from a safe-parcel. It reads the object header to find where the object ends,
 * then loops over tagged fields up to that point, keeping each recognized field and skipping the
 * rest. Fields may arrive in any order, a repeated id overwrites its earlier value, and absent
 * fields keep their defaults of 0 or null.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdb;

public final class LocationRequestInternalCreator implements Parcelable.Creator<zzdb> {
    @Override // android.os.Parcelable.Creator
    public final zzdb createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop; the loop must not read past
        // it into whatever follows.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String secondString = null;
        String firstString = null;
        PendingIntent pendingIntent = null;
        IBinder secondBinder = null;
        IBinder firstBinder = null;
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Field ids 1 to 6 fill type, two binders, a PendingIntent and two strings. For
                // example, a parcel holding only fields 1 and 4 yields type and the intent, with
                // both binders and both strings null.
                case 1:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a writer that adds
                    // fields can still be parsed.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end, which catches a malformed field length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzdb(type, firstBinder, secondBinder, pendingIntent, firstString, secondString);
    }

    @Override // android.os.Parcelable.Creator
    public final zzdb[] newArray(int size) {
        return new zzdb[size];
    }
}
