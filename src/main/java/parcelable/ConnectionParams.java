/*
 * Carries a package name, four boolean switches and an application Context as a SafeParcelable.
 * The Context crosses the parcel as a binder: the constructor unwraps it from an IObjectWrapper
 * binder, and writeToParcel wraps it again with ObjectWrapper. Fields go out under ids 1 to 6, and
 * whatever reads the parcel must use the same ids and types.
 */
package parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionParams extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ConnectionParams> CREATOR = new ConnectionParamsCreator();

    private final String packageName;
    private final boolean forceSync;
    private final boolean allowBackground;
    private final Context appContext;
    private final boolean debug;
    private final boolean strict;

    ConnectionParams(
            String packageName,
            boolean forceSync,
            boolean allowBackground,
            IBinder appContextBinder,
            boolean debug,
            boolean strict) {

        this.packageName = packageName;
        this.forceSync = forceSync;
        this.allowBackground = allowBackground;
        // unwrap returns the wrapped object, so this cast fails if the binder wraps something
        // other than a Context.
        this.appContext = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(appContextBinder));
        this.debug = debug;
        this.strict = strict;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is what finishObjectHeader needs to write the object's size, so
        // every field write must sit between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);

        // false means a null packageName is left out rather than written as a null entry.
        SafeParcelWriter.writeString(parcel, 1, this.packageName, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.forceSync);
        SafeParcelWriter.writeBoolean(parcel, 3, this.allowBackground);
        SafeParcelWriter.writeIBinder(parcel, 4, (IBinder) ObjectWrapper.wrap(this.appContext), false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.debug);
        SafeParcelWriter.writeBoolean(parcel, 6, this.strict);

        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
