/*
 * Label searches that carry one string value: Gtin and OptionCode. Each writes its value as the
 * only Parcel entry, and its creator builds a new instance from readString, so a round trip gives
 * an equal but distinct object. equals and hashCode depend only on the string, so instances
 * compare by value in sets and map keys. getSearchType maps both kinds to the GtinLabels reader
 * filter through LabelSearch.SearchTypes.
 */
package app.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public abstract class ValueLabelSearch implements LabelSearch {
    private ValueLabelSearch() {
    }

    @Override // app.scanner.LabelSearch
    public ReaderConstants.LabelFilter getSearchType() {
        return SearchTypes.toSearchType(this);
    }

    /**
     * Only the nested subclasses reach the private constructor, passing null as the marker.
     */
    public ValueLabelSearch(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Gtin extends ValueLabelSearch implements Parcelable {
        public static final Parcelable.Creator<Gtin> CREATOR = new GtinCreator();
        private final String gtin;

        public Gtin(String gtin) {
            super(null);
            Intrinsics.checkNotNullParameter(gtin, "gtin");
            this.gtin = gtin;
        }

        public final String getGtin() {
            return this.gtin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The value written is never null, since the constructor already rejected null.
            out.writeString(this.gtin);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // A Gtin and an OptionCode with the same string are never equal, since each checks for
            // its own type.
            if (!(other instanceof Gtin)) return false;
            if (!Intrinsics.areEqual(this.gtin, ((Gtin) other).gtin)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Matches equals: two Gtin objects holding the same string give the same hash.
            return this.gtin.hashCode();
        }

        @Override
        public String toString() {
            return "Gtin(gtin=" + this.gtin + ")";
        }

        public static final class GtinCreator implements Parcelable.Creator<Gtin> {
            @Override
            public final Gtin[] newArray(int size) {
                return new Gtin[size];
            }

            @Override
            public final Gtin createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // If the parcel yields a null string, the constructor's null check throws, so only
                // non-null values come back.
                return new Gtin(parcel.readString());
            }
        }
    }

    public static final class OptionCode extends ValueLabelSearch implements Parcelable {
        public static final Parcelable.Creator<OptionCode> CREATOR = new OptionCodeCreator();
        private final String optionCode;

        public OptionCode(String optionCode) {
            super(null);
            Intrinsics.checkNotNullParameter(optionCode, "optionCode");
            this.optionCode = optionCode;
        }

        public final String getOptionCode() {
            return this.optionCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The string is the whole payload, read back in a single readString by
            // OptionCodeCreator.
            out.writeString(this.optionCode);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OptionCode)) return false;
            if (!Intrinsics.areEqual(this.optionCode, ((OptionCode) other).optionCode)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.optionCode.hashCode();
        }

        @Override
        public String toString() {
            return "OptionCode(optionCode=" + this.optionCode + ")";
        }

        public static final class OptionCodeCreator implements Parcelable.Creator<OptionCode> {
            @Override
            public final OptionCode[] newArray(int size) {
                return new OptionCode[size];
            }

            @Override
            public final OptionCode createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Same null rule as GtinCreator: a null string read back makes construction throw.
                return new OptionCode(parcel.readString());
            }
        }
    }
}
