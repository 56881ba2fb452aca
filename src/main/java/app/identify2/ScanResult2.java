/*
 * Closed set of scan outcomes that can travel in a Parcel: Idle, Cancelled, Failure, Pending and
 * Timeout are singletons, while Success carries a hex string plus an optional EPC URI, GTIN and
 * timestamp. Each singleton writes one int, and its creator reads that int back and returns the
 * shared INSTANCE, so identity checks still hold after unparcelling. Success writes three strings
 * and an optional long, which SuccessCreator must read back in exactly that order.
 */
package app.identify2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ScanResult2 implements Parcelable {
    /**
     * Private, so subclasses reach it only through the marker overload below.
     */
    private ScanResult2() {
    }

    /**
     * Each nested subclass calls this with null; it forwards to the private constructor.
     */
    public ScanResult2(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Idle extends ScanResult2 {
        /**
         * Shared instance; with the constructor private, code outside Idle cannot create another.
         */
        public static final Idle INSTANCE = new Idle();
        /**
         * Android looks up this static CREATOR field to rebuild an Idle from a Parcel.
         */
        public static final Parcelable.Creator<Idle> CREATOR = new IdleCreator();

        private Idle() {
            super(null);
        }

        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes a single placeholder int, which IdleCreator must consume so that anything
            // written after this object is read from the right position.
            out.writeInt(1);
        }

        public static final class IdleCreator implements Parcelable.Creator<Idle> {
            @Override
            public final Idle createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Discards the placeholder; skipping this read would shift every later read by
                // four bytes.
                parcel.readInt();
                // Returns the shared instance instead of a new one, so == against Idle.INSTANCE
                // stays true.
                return Idle.INSTANCE;
            }

            @Override
            public final Idle[] newArray(int size) {
                // Returns an array of nulls for the caller to fill.
                return new Idle[size];
            }
        }
    }

    public static final class Cancelled extends ScanResult2 {
        public static final Cancelled INSTANCE = new Cancelled();
        public static final Parcelable.Creator<Cancelled> CREATOR = new CancelledCreator();

        private Cancelled() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same one-int format as Idle; CancelledCreator consumes it.
            out.writeInt(1);
        }

        public static final class CancelledCreator implements Parcelable.Creator<Cancelled> {
            @Override
            public final Cancelled createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads and drops the placeholder, then returns the shared Cancelled instance.
                parcel.readInt();
                return Cancelled.INSTANCE;
            }

            @Override
            public final Cancelled[] newArray(int size) {
                return new Cancelled[size];
            }
        }
    }

    public static final class Failure extends ScanResult2 {
        public static final Failure INSTANCE = new Failure();
        public static final Parcelable.Creator<Failure> CREATOR = new FailureCreator();

        private Failure() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same one-int format as Idle; FailureCreator consumes it.
            out.writeInt(1);
        }

        public static final class FailureCreator implements Parcelable.Creator<Failure> {
            @Override
            public final Failure createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads and drops the placeholder, then returns the shared Failure instance.
                parcel.readInt();
                return Failure.INSTANCE;
            }

            @Override
            public final Failure[] newArray(int size) {
                return new Failure[size];
            }
        }
    }

    public static final class Pending extends ScanResult2 {
        public static final Pending INSTANCE = new Pending();
        public static final Parcelable.Creator<Pending> CREATOR = new PendingCreator();

        private Pending() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same one-int format as Idle; PendingCreator consumes it.
            out.writeInt(1);
        }

        public static final class PendingCreator implements Parcelable.Creator<Pending> {
            @Override
            public final Pending createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads and drops the placeholder, then returns the shared Pending instance.
                parcel.readInt();
                return Pending.INSTANCE;
            }

            @Override
            public final Pending[] newArray(int size) {
                return new Pending[size];
            }
        }
    }

    public static final class Success extends ScanResult2 {
        public static final Parcelable.Creator<Success> CREATOR = new SuccessCreator();
        /**
         * Only hex is required to be non-null; epcUri, gtin and timestamp may each be null.
         */
        private final String hex;
        private final String epcUri;
        private final String gtin;
        /**
         * Boxed Long so that a missing timestamp can be null; writeToParcel encodes it behind a
         * presence flag.
         */
        private final Long timestamp;

        public Success(String hex, String epcUri, String gtin, Long timestamp) {
            super(null);
            Intrinsics.checkNotNullParameter(hex, "hex");
            this.hex = hex;
            this.epcUri = epcUri;
            this.gtin = gtin;
            this.timestamp = timestamp;
        }

        public Success(String hex, String epcUri, String gtin, Long timestamp, int mask, DefaultConstructorMarker marker) {
            // Default-argument overload: bit 8 of mask replaces timestamp with null, so mask 8
            // with timestamp 5L still builds a Success whose timestamp is null; no other bit is
            // read here.
            this(hex, epcUri, gtin, (mask & 8) != 0 ? null : timestamp);
        }

        public static Success copy$default(Success success, String hex, String epcUri, String gtin, Long timestamp, int mask, Object marker) {
            // Each mask bit keeps one field from success: 1 hex, 2 epcUri, 4 gtin, 8 timestamp.
            // With mask 5, hex and gtin come from success while epcUri and timestamp come from the
            // arguments.
            return success.copy((mask & 1) != 0 ? success.hex : hex, (mask & 2) != 0 ? success.epcUri : epcUri, (mask & 4) != 0 ? success.gtin : gtin, (mask & 8) != 0 ? success.timestamp : timestamp);
        }

        public final Success copy(String hex, String epcUri, String gtin, Long timestamp) {
            // A null hex throws here, so a copy can never drop the required value.
            Intrinsics.checkNotNullParameter(hex, "hex");
            return new Success(hex, epcUri, gtin, timestamp);
        }

        public final String getEpcUri() {
            return this.epcUri;
        }

        public final String getGtin() {
            return this.gtin;
        }

        public int describeContents() {
            return 0;
        }

        public final String getHex() {
            return this.hex;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // Compares the four fields in declaration order and returns false at the first
            // mismatch; two nulls in the same nullable field count as equal.
            if (!Intrinsics.areEqual(this.hex, success.hex)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.epcUri, success.epcUri)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gtin, success.gtin)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timestamp, success.timestamp)) {
                return false;
            }
            return true;
        }

        public final Long getTimestamp() {
            return this.timestamp;
        }

        public int hashCode() {
            // Each null nullable field adds 0, so a Success with only hex set hashes to
            // hex.hashCode() times 31 cubed.
            int code = this.hex.hashCode() * 31;
            String epcUri = this.epcUri;
            int withEpcUri = (code + (epcUri == null ? 0 : epcUri.hashCode())) * 31;
            String gtin = this.gtin;
            int withGtin = (withEpcUri + (gtin == null ? 0 : gtin.hashCode())) * 31;
            Long timestamp = this.timestamp;
            return withGtin + (timestamp != null ? timestamp.hashCode() : 0);
        }

        public String toString() {
            return "Success(hex=" + this.hex + ", epcUri=" + this.epcUri + ", gtin=" + this.gtin + ", timestamp=" + this.timestamp + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // This field order is the parcel format; SuccessCreator reads three strings and then
            // the flag in the same sequence.
            out.writeString(this.hex);
            out.writeString(this.epcUri);
            out.writeString(this.gtin);
            Long timestamp = this.timestamp;
            // A leading 0/1 marks whether a timestamp follows
            if (timestamp == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                // Written only after flag 1, so a null timestamp costs one int and a set one costs
                // an int plus a long.
                out.writeLong(timestamp);
            }
        }

        public static final class SuccessCreator implements Parcelable.Creator<Success> {
            @Override
            public final Success createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the three readString calls and the
                // flag read happen in write order. A flag of 0 gives a null timestamp without
                // reading a long, and a null hex from the parcel throws in the constructor.
                return new Success(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
            }

            @Override
            public final Success[] newArray(int size) {
                return new Success[size];
            }
        }
    }

    public static final class Timeout extends ScanResult2 {
        public static final Timeout INSTANCE = new Timeout();
        public static final Parcelable.Creator<Timeout> CREATOR = new TimeoutCreator();

        private Timeout() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same one-int format as Idle; TimeoutCreator consumes it.
            out.writeInt(1);
        }

        public static final class TimeoutCreator implements Parcelable.Creator<Timeout> {
            @Override
            public final Timeout createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads and drops the placeholder, then returns the shared Timeout instance.
                parcel.readInt();
                return Timeout.INSTANCE;
            }

            @Override
            public final Timeout[] newArray(int size) {
                return new Timeout[size];
            }
        }
    }
}
