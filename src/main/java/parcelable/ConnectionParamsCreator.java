/*
 * Rebuilds a ConnectionParams from a parcel in the SafeParcelable layout by reading field headers
 * until the object's end offset and dispatching on each header's field id. Any field the parcel
 * lacks keeps its default: null for the package name and binder, false for the four flags.
 */
package parcelable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the fields ConnectionParams.writeToParcel writes, by their field ids 1 to 6.
 */
final class ConnectionParamsCreator implements Parcelable.Creator<ConnectionParams> {

    @Override
    public ConnectionParams createFromParcel(Parcel parcel) {
        // Checks the object header and returns the parcel position where this object's fields end,
        // which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String packageName = null;
        boolean forceSync = false;
        boolean allowBackground = false;
        IBinder appContextBinder = null;
        boolean debug = false;
        boolean strict = false;
        // Each field carries its own header with id and size, so fields may arrive in any order.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    forceSync = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    allowBackground = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    appContextBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    debug = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    strict = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 6 are skipped by their size, so a parcel with extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reads ended anywhere other than the recorded end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionParams(packageName, forceSync, allowBackground, appContextBinder, debug, strict);
    }

    @Override
    public ConnectionParams[] newArray(int size) {
        // Required by the Creator contract; the array holds nulls until filled.
        return new ConnectionParams[size];
    }
}
