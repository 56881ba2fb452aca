/*
 * Holds an id and hash pair with value equality: two instances are equal exactly when both strings
 * are equal, and hashCode is id.hashCode() * 31 + hash.hashCode().
 */
package searchlist;

import kotlin.jvm.internal.Intrinsics;

public final class SearchListHashModel {
    private final String hash;
    private final String id;

    /**
     * Arguments come id first, then hash, which is the reverse of the field declaration order; a
     * null in either one throws.
     */
    public SearchListHashModel(String id, String hash) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.id = id;
        this.hash = hash;
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getId() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchListHashModel)) {
            return false;
        }
        SearchListHashModel searchListHashModel = (SearchListHashModel) obj;
        if (!Intrinsics.areEqual(this.id, searchListHashModel.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.hash, searchListHashModel.hash);
    }

    public int hashCode() {
        return (this.id.hashCode() * 31) + this.hash.hashCode();
    }

    public String toString() {
        return "SearchListHashModel(id=" + this.id + ", hash=" + this.hash + ")";
    }
}
