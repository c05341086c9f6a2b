/*
 * Rebuilds a zzdd from a safe-parcel by walking tagged fields up to the end recorded in the object
 * header. It keeps fields 1, 5 and 8 to 14 and skips every other id. Fields may come in any order,
 * and a repeated id overwrites the earlier value.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestUnbundledCreator implements Parcelable.Creator<zzdd> {
    @Override
    public final zzdd createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequest request = null;
        // A parcel without field 14 yields Long.MAX_VALUE for the last constructor argument, not
        // 0.
        long expirationTime = Long.MAX_VALUE;
        String tag = null;
        ArrayList clients = null;
        String moduleId = null;
        // All four flags default to false when their field is missing.
        boolean flagEight = false;
        boolean flagNine = false;
        boolean flagEleven = false;
        boolean flagTwelve = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    request = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    // Field 5 is a typed list of ClientIdentity. Without it, clients stays null
                    // rather than empty.
                    clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 8:
                    flagEight = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    flagNine = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    flagEleven = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    flagTwelve = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    moduleId = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    expirationTime = SafeParcelReader.readLong(parcel, header);
                    break;
                // Ids 2, 3, 4, 6 and 7, like any other unlisted id, are skipped by length.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field-id order 1, 5, 8, 9, 10, 11, 12, 13, 14, so a new field must
        // be slotted in at its matching position.
        return new zzdd(request, clients, flagEight, flagNine, tag, flagEleven, flagTwelve, moduleId, expirationTime);
    }

    @Override
    public final zzdd[] newArray(int size) {
        return new zzdd[size];
    }
}
