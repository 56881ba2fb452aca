/*
 * Immutable value that holds one item's id, title, start and end dates, an optional action string
 * and an optional SearchListType. The constructor rejects nulls in the first four fields. equals,
 * hashCode and toString all cover the same six fields, so two instances with equal fields behave
 * as one in sets and as map keys.
 */
package app.items;

import kotlin.jvm.internal.Intrinsics;
import searchlist.SearchListType;

import java.util.Date;

public final class ItemModel {

    private final String id;

    private final String title;

    private final Date starts;

    private final Date ends;

    private final String action;

    private final SearchListType type;

    /**
     * Only id, title, starts and ends are null-checked. action and type may be null, and the
     * getters then return null.
     */
    public ItemModel(String id, String title, Date starts, Date ends, String action, SearchListType type) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(starts, "starts");
        Intrinsics.checkNotNullParameter(ends, "ends");

        this.id = id;
        this.title = title;
        this.starts = starts;
        this.ends = ends;
        this.action = action;
        this.type = type;

    }

    public final String getAction() {
        return this.action;
    }

    public final Date getEnds() {
        return this.ends;
    }

    public final String getId() {
        return this.id;
    }

    public final Date getStarts() {
        return this.starts;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal, which matters for action. type is compared by
     * reference with ==.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ItemModel)) {
            return false;
        } else {
            ItemModel other = (ItemModel) o;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.starts, other.starts)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ends, other.ends)) {
                return false;
            } else if (!Intrinsics.areEqual(this.action, other.action)) {
                return false;
            } else {
                return this.type == other.type;
            }
        }
    }

    public final SearchListType getType() {
        return this.type;
    }

    /**
     * Uses the usual multiply-by-31 hash over the same fields that equals compares, so equal
     * objects get equal hashes. A null action or type adds 0. For example, with both null the last
     * two steps only multiply the running result by 31 each time. Any int overflow wraps silently.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.starts.hashCode();
        result = result * 31 + this.ends.hashCode();
        result = result * 31 + (this.action == null ? 0 : this.action.hashCode());
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        return result;
    }

    /**
     * Prints all six fields in declaration order, and a null action or type appears as the text
     * null.
     */
    public String toString() {
        String id = this.id;
        String title = this.title;
        Date starts = this.starts;
        Date ends = this.ends;
        String action = this.action;
        SearchListType type = this.type;
        return "ItemModel(id=" + id + ", title=" + title + ", starts=" + starts + ", ends=" + ends + ", action=" + action + ", type=" + type + ")";
    }


}
