/*
 * Describes one search list: id and hash, location, name and description, list type, creation and
 * schedule dates, an optional finish date, the kind of item identifier, the items to find and a
 * filtered expected count. All fields are final. copy builds a changed instance, and copy$default
 * fills the arguments a bit mask selects from an existing instance. equals, hashCode and toString
 * cover all thirteen fields.
 */
package searchlist;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class SearchListModel {
    private final String description;
    private final Date ends;
    /**
     * Set to 0 by the mask constructor when bit 4096 is set; otherwise stored exactly as passed,
     * with no range check.
     */
    private final int filteredExpectedItemCount;
    private final Date finished;
    private final SearchItemIdentifierType itemType;
    private final List<SearchListItemModel> itemsToBeFound;
    private final String name;
    private final Date starts;
    private final String hash;
    private final String locationId;
    private final Date created;
    private final SearchListType type;
    /**
     * Holds the constructor's id argument; toString labels it id.
     */
    private final String searchListId;

    /**
     * When bit 4096 of mask is set, the passed filteredExpectedItemCount is ignored and 0 is
     * stored; no other bit has an effect here. Example: mask 4096 with a count of 7 stores 0.
     */
    public SearchListModel(String id, String hash, String locationId, String name, String description, SearchListType type, Date created, Date starts, Date ends, Date finished, SearchItemIdentifierType itemType, List itemsToBeFound, int filteredExpectedItemCount, int mask, DefaultConstructorMarker marker) {
        this(id, hash, locationId, name, description, type, created, starts, ends, finished, itemType, itemsToBeFound, (mask & 4096) != 0 ? 0 : filteredExpectedItemCount);
    }

    /**
     * finished is the only reference argument not passed to checkNotNullParameter, and equals and hashCode allow
     * it to be null.
     */
    public SearchListModel(String id, String hash, String locationId, String name, String description, SearchListType searchListType, Date created, Date starts, Date ends, Date finished, SearchItemIdentifierType itemType, List<SearchListItemModel> itemsToBeFound, int filteredExpectedItemCount) {
        // A null in any checked argument throws here, before any field is assigned, so no partly
        // built instance exists.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(searchListType, "type");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(starts, "starts");
        Intrinsics.checkNotNullParameter(ends, "ends");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(itemsToBeFound, "itemsToBeFound");
        this.searchListId = id;
        this.hash = hash;
        this.locationId = locationId;
        this.name = name;
        this.description = description;
        this.type = searchListType;
        this.created = created;
        this.starts = starts;
        this.ends = ends;
        this.finished = finished;
        this.itemType = itemType;
        // The list is stored by reference, so later changes the caller makes to it show through
        // getItemsToBeFound, equals and hashCode.
        this.itemsToBeFound = itemsToBeFound;
        this.filteredExpectedItemCount = filteredExpectedItemCount;
    }

    /**
     * Each mask bit picks one argument in order, from 1 for id up to 4096 for
     * filteredExpectedItemCount, and a set bit keeps the original's field instead of the passed
     * argument; marker is not read. Example: mask 8191 sets all thirteen bits and returns an equal
     * copy, while 8191 - 512 = 7679 takes only finished from the arguments. With bit 2048 set, the
     * copy shares the original's list object.
     */
    public static SearchListModel copy$default(SearchListModel searchListModel, String id, String hash, String locationId, String name, String description, SearchListType type, Date created, Date starts, Date ends, Date finished, SearchItemIdentifierType itemType, List itemsToBeFound, int filteredExpectedItemCount, int mask, Object marker) {
        return searchListModel.copy((mask & 1) != 0 ? searchListModel.searchListId : id, (mask & 2) != 0 ? searchListModel.hash : hash, (mask & 4) != 0 ? searchListModel.locationId : locationId, (mask & 8) != 0 ? searchListModel.name : name, (mask & 16) != 0 ? searchListModel.description : description, (mask & 32) != 0 ? searchListModel.type : type, (mask & 64) != 0 ? searchListModel.created : created, (mask & 128) != 0 ? searchListModel.starts : starts, (mask & 256) != 0 ? searchListModel.ends : ends, (mask & 512) != 0 ? searchListModel.finished : finished, (mask & 1024) != 0 ? searchListModel.itemType : itemType, (mask & 2048) != 0 ? searchListModel.itemsToBeFound : itemsToBeFound, (mask & 4096) != 0 ? searchListModel.filteredExpectedItemCount : filteredExpectedItemCount);
    }

    public final String getSearchListId() {
        return this.searchListId;
    }

    public final Date getEnds() {
        return this.ends;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Date getStarts() {
        return this.starts;
    }

    public final int getFilteredExpectedItemCount() {
        return this.filteredExpectedItemCount;
    }

    public final SearchListType getType() {
        return this.type;
    }

    public final Date getFinished() {
        return this.finished;
    }

    public final SearchItemIdentifierType getItemType() {
        return this.itemType;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public final List<SearchListItemModel> getItemsToBeFound() {
        return this.itemsToBeFound;
    }

    /**
     * Applies the same null checks as the constructor, leaving finished unchecked again, and
     * builds a fresh instance; the name comes from the parameter called shortName.
     */
    public final SearchListModel copy(String id, String hash, String locationId, String shortName, String description, SearchListType type, Date created, Date starts, Date ends, Date finished, SearchItemIdentifierType itemType, List<SearchListItemModel> itemsToBeFound, int filteredExpectedItemCount) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(shortName, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(starts, "starts");
        Intrinsics.checkNotNullParameter(ends, "ends");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(itemsToBeFound, "itemsToBeFound");
        // finished here is the parameter, which shadows the field, so the caller's value is used
        // even when it is null.
        return new SearchListModel(id, hash, locationId, shortName, description, type, created, starts, ends, finished, itemType, itemsToBeFound, filteredExpectedItemCount);
    }

    /**
     * Checks the thirteen fields in constructor argument order and returns false at the first
     * mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchListModel)) {
            return false;
        }
        SearchListModel searchListModel = (SearchListModel) obj;
        if (!Intrinsics.areEqual(this.searchListId, searchListModel.searchListId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, searchListModel.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, searchListModel.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, searchListModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, searchListModel.description)) {
            return false;
        }
        // Enum fields such as type and itemType are compared by identity.
        if (this.type != searchListModel.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.created, searchListModel.created)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.starts, searchListModel.starts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ends, searchListModel.ends)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.finished, searchListModel.finished)) {
            return false;
        }
        if (this.itemType != searchListModel.itemType) {
            return false;
        }
        // List.equals compares items pairwise with SearchListItemModel.equals, so items that
        // differ only in progress, counts or observations do not make two lists unequal.
        if (!Intrinsics.areEqual(this.itemsToBeFound, searchListModel.itemsToBeFound)) {
            return false;
        }
        return this.filteredExpectedItemCount == searchListModel.filteredExpectedItemCount;
    }

    public int hashCode() {
        // A 31-multiplier chain over the same fields that equals checks, so equal instances get
        // equal hashes; int overflow wraps silently and only changes the hash value.
        int result = (((((((((((((((this.searchListId.hashCode() * 31) + this.hash.hashCode()) * 31) + this.locationId.hashCode()) * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31) + this.type.hashCode()) * 31) + this.created.hashCode()) * 31) + this.starts.hashCode()) * 31) + this.ends.hashCode();
        Date finished = this.finished;
        // A null finished contributes 0, matching equals, which treats two null finished dates as
        // equal.
        return (((((((result * 31) + (finished == null ? 0 : finished.hashCode())) * 31) + this.itemType.hashCode()) * 31) + this.itemsToBeFound.hashCode()) * 31) + Integer.hashCode(this.filteredExpectedItemCount);
    }

    /**
     * Prints searchListId under the label id, and each item through SearchListItemModel.toString,
     * which shows only item, quantity and action.
     */
    public String toString() {
        String id = this.searchListId;
        String hash = this.hash;
        String locationId = this.locationId;
        String name = this.name;
        String description = this.description;
        SearchListType type = this.type;
        Date created = this.created;
        Date starts = this.starts;
        Date ends = this.ends;
        Date finished = this.finished;
        SearchItemIdentifierType itemType = this.itemType;
        List<SearchListItemModel> itemsToBeFound = this.itemsToBeFound;
        int filteredExpectedItemCount = this.filteredExpectedItemCount;
        return "SearchListModel(id=" + id + ", hash=" + hash + ", locationId=" + locationId + ", name=" + name + ", description=" + description + ", type=" + type + ", created=" + created + ", starts=" + starts + ", ends=" + ends + ", finished=" + finished + ", itemType=" + itemType + ", itemsToBeFound=" + itemsToBeFound + ", filteredExpectedItemCount=" + filteredExpectedItemCount + ")";
    }
}
