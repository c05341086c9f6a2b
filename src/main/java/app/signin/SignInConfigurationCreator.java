/*
 * Rebuilds a SignInConfiguration from a safe-parcel by reading tagged fields up to the end given
 * in the object header. Only field 2, a string, and field 5, a GoogleSignInOptions, are kept.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator<SignInConfiguration> {

    @Override
    public final SignInConfiguration[] newArray(int size) {
        return new SignInConfiguration[size];
    }

    @Override
    public final SignInConfiguration createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both values stay null when their field is absent. For example, a parcel holding only
        // field 5 yields a null string with the parsed options.
        String keyCompanion = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int offset = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(offset)) {
                case 2:
                    keyCompanion = SafeParcelReader.createString(parcel, offset);
                    break;

                case 5:
                    googleSignInOptions = SafeParcelReader.createParcelable(parcel, offset, GoogleSignInOptions.CREATOR);
                    break;

                default:
                    // Other ids, such as 1, 3 or 4, are skipped by length, so extra fields from a
                    // writer that adds them do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, offset);
                    break;
            }
        }

        // Throws if reading did not stop exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(keyCompanion, googleSignInOptions);
    }
}
