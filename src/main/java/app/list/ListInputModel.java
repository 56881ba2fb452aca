/*
 * Parcelable value that carries a list screen's title resource id and its label search type
 * between Android components. writeToParcel writes the title int first and then the search type,
 * and Creator reads them back in that same order. Any field added must be written and read at the
 * same position on both sides. equals and hashCode both use the two fields, so two models with the
 * same title and an equal search type are interchangeable.
 */
package app.list;

import app.scanner.NoValueLabelSearch;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListInputModel implements android.os.Parcelable {
    private final int title;
    private final NoValueLabelSearch searchType;

    public ListInputModel(int title, NoValueLabelSearch searchType) {
        Intrinsics.checkNotNullParameter(searchType, "searchType");
        this.title = title;
        this.searchType = searchType;
    }

    public final NoValueLabelSearch getSearchType() {
        return this.searchType;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.title);
        // The search type is itself Parcelable and is written with its class name, so it can be
        // rebuilt on read.
        parcel.writeParcelable(this.searchType, flags);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash, for example title 5 gives 155 plus the search type's hash.
        return (Integer.hashCode(this.title) * 31) + this.searchType.hashCode();
    }

    public static final class Creator implements android.os.Parcelable.Creator<ListInputModel> {
        @Override
        public final ListInputModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The class loader is passed so the nested search type's class can be found when the
            // parcel is unpacked in another component.
            return new ListInputModel(parcel.readInt(), (NoValueLabelSearch) parcel.readParcelable(ListInputModel.class.getClassLoader()));
        }

        @Override
        public final ListInputModel[] newArray(int size) {
            return new ListInputModel[size];
        }
    }

    @Override
    public String toString() {
        int title = this.title;
        NoValueLabelSearch searchType = this.searchType;

        return "ListInputModel(title=" + title + ", searchType=" + searchType + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ListInputModel)) {
            return false;
        }

        ListInputModel other = (ListInputModel) object;

        if (this.title != other.title) {
            return false;
        }

        return Intrinsics.areEqual(this.searchType, other.searchType) ? true : false;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels the
     * object, so its name and type must stay as they are.
     */
    public static final Parcelable.Creator<ListInputModel> CREATOR = new Creator();
}
