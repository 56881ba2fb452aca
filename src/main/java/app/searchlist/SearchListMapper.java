/*
 * Converts search lists between API responses, database entities and domain models. Server lists
 * become domain models through mapSearchLists and entities through toSearchListEntity and
 * toItemEntities, stored rows come back through toSearchListDomain and mapItems, and toHashes
 * turns hash responses into SearchListHashModel. Mapping a list or hash response starts with its
 * validate call. The clock is read once for every item entity mapped back. List types go through
 * mapDataType, which throws on an unmatched value; item types go through the lenient mapItemType
 * for API data or the strict mapItemTypeStrict for stored data.
 */
package app.searchlist;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import searchlist.SearchItemIdentifierType;
import searchlist.SearchListHashModel;
import searchlist.SearchListItemModel;
import searchlist.SearchListModel;
import searchlist.SearchListType;

import com.galneto.retail.data.searchlists.api.model.SearchListHashesResponse;
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse;
import com.galneto.retail.data.searchlists.api.model.SearchListsResponse;
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity;
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity;
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType;
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataModel;
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class SearchListMapper {
    /**
     * Supplies the current time as a Number, converted to long for each item's restart call.
     */
    private final Function0 clock;

    public SearchListMapper(Function0 currentTimestamp) {
        Intrinsics.checkNotNullParameter(currentTimestamp, "currentTimestamp");

        this.clock = currentTimestamp;
    }

    /**
     * A missing quantity becomes 0 and a missing action the empty string; for example quantity
     * null and action "pick" give (item, 0, "pick"). The item value passes through unchanged.
     */
    private final SearchListItemModel mapItemDataModel(SearchListItemDataModel model) {
        Integer quantity = model.getQuantity();
        String action = model.getAction();

        if (quantity == null) {
            quantity = 0;
        }

        if (action == null) {
            action = "";
        }

        return new SearchListItemModel(model.getItem(), quantity, action);
    }

    private final SearchListModel toSearchList(SearchListItemsResponse response) {
        // Runs first, before any field of the response is read.
        response.validate();

        String id = response.getId();
        String hash = response.getHash();
        String locationId = response.getLocationId();
        String name = response.getName();
        String description = response.getDescription();
        SearchListType type = mapDataType(response.getType());
        Date created = response.getCreated();
        Date starts = response.getStarts();
        Date ends = response.getEnds();
        Date finished = response.getFinished();
        // Lenient mapping: an item type other than SKU_CODE, OPTION_CODE or GTIN becomes UNKNOWN
        // instead of throwing.
        SearchItemIdentifierType itemType = mapItemType(response.getItemType());
        Iterable itemsToBeFound = response.getItemsToBeFound();
        // Capacity is the exact size when itemsToBeFound is a Collection and 10 otherwise; the
        // list still grows as needed.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemsToBeFound, 10));

        for (Object item : itemsToBeFound) {
            SearchListItemDataModel it = (SearchListItemDataModel) item;
            items.add(mapItemDataModel(it));
        }

        // Items built from a response get no checked state or clock time, unlike those from
        // mapItemEntity.
        return new SearchListModel(
                id,
                hash,
                locationId,
                name,
                description,
                type,
                created,
                starts,
                ends,
                finished,
                itemType,
                items, 0, 4096, null
        );
    }

    /**
     * Used for stored entities: any value not listed throws NoWhenBranchMatchedException, and a
     * null type throws NullPointerException from the switch itself.
     */
    private final SearchItemIdentifierType mapItemTypeStrict(SearchListItemDataType type) {
        switch (type) {
            case GTIN:
                return SearchItemIdentifierType.GTIN;
            case OPTION_CODE:
                return SearchItemIdentifierType.OPTION_CODE;
            case SKU_CODE:
                return SearchItemIdentifierType.SKU_CODE;
            case UNKNOWN:
                return SearchItemIdentifierType.UNKNOWN;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Applies the same null defaults as mapItemDataModel, then passes the stored checked flag and
     * one fresh clock reading to restart.
     */
    private final SearchListItemModel mapItemEntity(SearchListItemEntity entity) {
        SearchListItemModel item = new SearchListItemModel(
                entity.getItem(),
                entity.getQuantity() != null ? entity.getQuantity() : 0,
                entity.getAction() != null ? entity.getAction() : ""
        );

        // The clock is invoked once per item, so two items in one list can receive different
        // times.
        item.restart(entity.getChecked(), ((Number) clock.invoke()).longValue());

        return item;
    }

    /**
     * Maps each of the six data types to the domain constant of the same name; a value outside
     * those six throws NoWhenBranchMatchedException, and null is rejected by the parameter check.
     */
    public final SearchListType mapDataType(SearchListDataType dataType) {
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        
        SearchListType result;
        switch (dataType) {
            case RETURN_TO_WAREHOUSE:
                result = SearchListType.RETURN_TO_WAREHOUSE;
                break;
            case PRODUCT_RECALL:
                result = SearchListType.PRODUCT_RECALL;
                break;
            case STORE_TO_STORE_TRANSFER:
                result = SearchListType.STORE_TO_STORE_TRANSFER;
                break;
            case PRICE_CHANGE_OR_PROMOTION:
                result = SearchListType.PRICE_CHANGE_OR_PROMOTION;
                break;
            case RESERVE:
                result = SearchListType.RESERVE;
                break;
            case UNKNOWN:
                result = SearchListType.UNKNOWN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Builds one entity per item under the given list id, all unchecked; quantity and action are
     * stored as they are, nulls included, and the null defaults apply only when reading back. For
     * id "L1" and two items, two unchecked rows for "L1" come out in input order.
     */
    public final List toItemEntities(String id, List response) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(response, "response");

        Iterable iterable = response;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        for (Object item : iterable) {
            SearchListItemDataModel it = (SearchListItemDataModel) item;
            destination.add(new SearchListItemEntity(id, it.getItem(), it.getQuantity(), it.getAction(), false));
        }

        return destination;
    }

    /**
     * Lenient counterpart of mapItemTypeStrict, used for API data.
     */
    public final SearchItemIdentifierType mapItemType(SearchListItemDataType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        SearchItemIdentifierType searchItemIdentifierType;

        switch (itemType) {
            case SKU_CODE:
                searchItemIdentifierType = SearchItemIdentifierType.SKU_CODE;
                break;
            case OPTION_CODE:
                searchItemIdentifierType = SearchItemIdentifierType.OPTION_CODE;
                break;
            case GTIN:
                searchItemIdentifierType = SearchItemIdentifierType.GTIN;
                break;
            // UNKNOWN and any other constant land here, so this never throws for a non-null input.
            default:
                searchItemIdentifierType = SearchItemIdentifierType.UNKNOWN;
                break;
        }
        return searchItemIdentifierType;
    }

    /**
     * Validates the outer response, then maps each list in order through toSearchList, which
     * validates it again; any exception stops the whole call and no partial list is returned.
     */
    public final List<SearchListModel> mapSearchLists(SearchListsResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");

        ArrayList searchListsResponse = new ArrayList(response.getSearchLists().size());
        response.validate();

        Iterator iterator = response.getSearchLists().iterator();

        while (iterator.hasNext()) {
            SearchListItemsResponse it = (SearchListItemsResponse) iterator.next();
            SearchListModel result = toSearchList(it);
            searchListsResponse.add(result);
        }

        return searchListsResponse;
    }

    /**
     * Copies fields as they are: type and itemType stay data enums and are only mapped when read
     * back in toSearchListDomain.
     */
    public final SearchListEntity toSearchListEntity(SearchListItemsResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");

        response.validate();

        return new SearchListEntity(
                response.getId(),
                response.getLocationId(),
                response.getName(),
                response.getDescription(),
                response.getType(),
                response.getCreated(),
                response.getStarts(),
                response.getEnds(),
                response.getFinished(),
                response.getItemType(),
                response.getHash()
        );
    }

    /**
     * items may be null, which yields an empty item list; the entity's location becomes the
     * model's locationId, and a stored item type outside the four strict cases throws.
     */
    public final SearchListModel toSearchListDomain(SearchListEntity entity, List items) {
        Intrinsics.checkNotNullParameter(entity, "entity");

        return new SearchListModel(
                entity.getId(),
                entity.getHash(),
                entity.getLocation(),
                entity.getName(),
                entity.getDescription(),
                mapDataType(entity.getType()),
                entity.getCreatedAt(),
                entity.getStartDate(),
                entity.getEndDate(),
                entity.getFinishedAt(),
                mapItemTypeStrict(entity.getItemType()),
                mapItems(items),
                0,
                4096, null
        );
    }

    /**
     * Each hash response is validated before its id and hash are read; the output keeps input
     * order.
     */
    public final List toHashes(List items) {
        Intrinsics.checkNotNullParameter(items, "items");

        Iterable iterable = items;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        for (Object item : iterable) {
            SearchListHashesResponse it = (SearchListHashesResponse) item;
            it.validate();

            SearchListHashModel searchListHashModel = new SearchListHashModel(it.getId(), it.getHash());

            destination.add(searchListHashModel);
        }

        return destination;
    }

    /**
     * Returns an empty list for null input; otherwise one model per entity in order, each built by
     * mapItemEntity and so each reading the clock.
     */
    public final List mapItems(List items) {
        List list = null;
        if (items != null) {
            Iterable iterable = items;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (Object item : iterable) {
                SearchListItemEntity it = (SearchListItemEntity) item;
                SearchListItemModel itemModel = mapItemEntity(it);

                destination.add(itemModel);
            }
            list = destination;
        }
        
        // The empty result is Kotlin's shared read-only empty list, so callers must not add to it.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        
        return list;
    }
}
