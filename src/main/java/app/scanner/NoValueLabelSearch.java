/*
 * Label searches that carry no value, each kept as a singleton: AllLabels and EmptyLabels. Both
 * write one int to a Parcel, and their creators read and discard that int and return the existing
 * INSTANCE, so unparcelling never makes a second object and identity comparison holds.
 * getSearchType delegates to LabelSearch.SearchTypes.toSearchType, which maps them to the
 * AllLabels and EmptyLabels reader filters.
 */
package app.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public abstract class NoValueLabelSearch implements LabelSearch {
    /**
     * Being private, this constructor is reachable only from the nested singletons, which come in
     * through the marker constructor with null.
     */
    private NoValueLabelSearch() {
    }

    @Override // app.scanner.LabelSearch
    public ReaderConstants.LabelFilter getSearchType() {
        return SearchTypes.toSearchType(this);
    }

    public NoValueLabelSearch(DefaultConstructorMarker marker) {
        this();
    }

    public static final class AllLabels extends NoValueLabelSearch implements Parcelable {
        public static final AllLabels INSTANCE = new AllLabels();
        public static final Parcelable.Creator<AllLabels> CREATOR = new AllLabelsCreator();

        private AllLabels() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The written 1 carries no data; the creator reads it back so the parcel position
            // stays in step with what was written.
            out.writeInt(1);
        }

        public static final class AllLabelsCreator implements Parcelable.Creator<AllLabels> {
            @Override
            public final AllLabels createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The value read is ignored; reading it only advances past the int writeToParcel
                // wrote.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final AllLabels[] newArray(int size) {
                return new AllLabels[size];
            }
        }
    }

    public static final class EmptyLabels extends NoValueLabelSearch implements Parcelable {
        public static final EmptyLabels INSTANCE = new EmptyLabels();
        public static final Parcelable.Creator<EmptyLabels> CREATOR = new EmptyLabelsCreator();

        private EmptyLabels() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same int as AllLabels writes, so the parcel itself does not record which singleton
            // it held; the CREATOR used decides that.
            out.writeInt(1);
        }

        public static final class EmptyLabelsCreator implements Parcelable.Creator<EmptyLabels> {
            @Override
            public final EmptyLabels createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final EmptyLabels[] newArray(int size) {
                return new EmptyLabels[size];
            }
        }
    }
}
