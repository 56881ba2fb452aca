/*
 * Parcelable value that carries an optional image URL and a set of GTINs between Android
 * components. writeToParcel writes the URL, then the GTIN count, then each GTIN in the set's
 * iteration order. CREATOR reads them back in the same order into a LinkedHashSet, so order
 * survives the round trip. Equality and hash use both fields, and the GTIN set is compared by
 * content, so a copy read from a parcel equals the original even though the set class may differ.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SearchResultInput implements Parcelable {
    public static final Creator<SearchResultInput> CREATOR = new SearchResultInputCreator();

    /**
     * Kept as the caller's set, not copied. Changes the caller makes later show up here and change
     * hashCode.
     */
    private final Set<String> gtins;
    private final String imageUrl;


    public SearchResultInput(String imageUrl, Set<String> gtins) {
        Intrinsics.checkNotNullParameter(gtins, "gtins");
        this.imageUrl = imageUrl;
        this.gtins = gtins;
    }

    public final Set<String> getGtins() {
        return this.gtins;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * 0 declares that no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResultInput)) {
            return false;
        }
        SearchResultInput searchResultInput = (SearchResultInput) other;
        if (!Intrinsics.areEqual(this.imageUrl, searchResultInput.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gtins, searchResultInput.gtins)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String imageUrl = this.imageUrl;
        // Example: a null URL and an empty set give 0 * 31 + 0 = 0.
        return (imageUrl == null ? 0 : imageUrl.hashCode()) * 31 + this.gtins.hashCode();
    }

    public String toString() {
        return "SearchResultInput(imageUrl=" + this.imageUrl + ", gtins=" + this.gtins + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match createFromParcel exactly: URL, count, then the strings. Any
        // change must be made on both sides.
        out.writeString(this.imageUrl);
        Set<String> gtins = this.gtins;
        // The count prefix tells the reader how many GTIN strings follow.
        out.writeInt(gtins.size());
        Iterator<String> iterator = gtins.iterator();
        while (iterator.hasNext()) {
            out.writeString(iterator.next());
        }
    }

    public static final class SearchResultInputCreator implements Creator<SearchResultInput> {
        public final SearchResultInput createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String imageUrl = parcel.readString();
            int gtinSize = parcel.readInt();
            // Sized from the count, and a LinkedHashSet keeps the order the strings were written
            // in.
            LinkedHashSet<String> tempGtins = new LinkedHashSet<>(gtinSize);

            for (int i = 0; i != gtinSize; ++i) {
                tempGtins.add(parcel.readString());
            }

            return new SearchResultInput(imageUrl, tempGtins);
        }

        public final SearchResultInput[] newArray(int size) {
            return new SearchResultInput[size];
        }
    }
}
