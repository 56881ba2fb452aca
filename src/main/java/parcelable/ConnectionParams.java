package parcelable;

import I3.A_2;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionParams extends M3.a_2 {

    public static final Parcelable.Creator<ConnectionParams> CREATOR = new A_2();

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
        this.appContext = (Context) R3.d_2.u(R3.b_2.a_2.q(appContextBinder));
        this.debug = debug;
        this.strict = strict;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = M3.b_2.a(parcel);

        M3.b_2.r(parcel, 1, this.packageName, false);
        M3.b_2.c(parcel, 2, this.forceSync);
        M3.b_2.c(parcel, 3, this.allowBackground);
        M3.b_2.k(parcel, 4, (IBinder) R3.d_2.J0(this.appContext), false);
        M3.b_2.c(parcel, 5, this.debug);
        M3.b_2.c(parcel, 6, this.strict);

        M3.b_2.b(parcel, header);
    }
}
