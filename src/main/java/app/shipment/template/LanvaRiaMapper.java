/*
 * Converts shipment LanvaRia data between three forms: the API response, the database entities,
 * and the LanvaRiaModel template. toEntity and toItemEntities both call response.validate() before
 * reading the response and split one response into a header entity and one item entity per item
 * string. toTemplate joins a header entity and its item entities back into a model, mapping the
 * stored item type to the template's ItemType.
 */
package app.shipment.template;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaResponse;
import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity;
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity;
import com.galneto.retail.data.shipment.shared.model.outgoing.LanvaRiaItemDataType;

import java.util.ArrayList;
import java.util.List;

import parcel.template.ItemType;
import parcel.template.LanvaRiaItem;
import parcel.template.LanvaRiaModel;

public final class LanvaRiaMapper {

    /**
     * GTIN, OPTION_CODE and SKU_CODE map one-to-one; any other value becomes UNKNOWN. A null type
     * throws NullPointerException in the enum switch.
     */
    private final ItemType mapItemType(final LanvaRiaItemDataType type) {
        final ItemType itemType;
        switch (type) {
            case GTIN:
                itemType = ItemType.GTIN;
                break;
            case OPTION_CODE:
                itemType = ItemType.OPTION_CODE;
                break;
            case SKU_CODE:
                itemType = ItemType.SKU_CODE;
                break;
            default:
                itemType = ItemType.UNKNOWN;
        }
        return itemType;
    }

    /**
     * A null list maps to an empty list; otherwise every entity is mapped in order.
     */
    private final List<LanvaRiaItem> mapItems(List<LanvaRiaItemEntity> items) {
        final List<LanvaRiaItem> result;
        if (items != null) {
            final Iterable<LanvaRiaItemEntity> iterable = items;
            // collectionSizeOrDefault presizes the list with the collection's size, or with 10
            // when the Iterable is not a Collection.
            final List<LanvaRiaItem> mapped = new ArrayList<LanvaRiaItem>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (final LanvaRiaItemEntity entity : iterable) {
                final LanvaRiaItem item = mapItem(entity);
                mapped.add(item);
            }
            result = mapped;
        } else {
            result = null;
        }
        return (result != null ? result : CollectionsKt.emptyList());
    }

    private final LanvaRiaItem mapItem(final LanvaRiaItemEntity entity) {
        return new LanvaRiaItem(entity.getItem());
    }

    /**
     * Both arguments are null-checked. Header fields are copied across, and the stored item type
     * goes through mapItemType.
     */
    public final LanvaRiaModel toTemplate(final LanvaRiaEntity entity, final List<LanvaRiaItemEntity> items) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(items, "items");
        return new LanvaRiaModel(entity.getName(), entity.getLocation(), entity.getStartDate(), entity.getEndDate(), mapItemType(entity.getItemType()), mapItems(items));
    }

    public final LanvaRiaEntity toEntity(final LanvaRiaResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Validation runs before any getter is read, so an invalid response fails here and no
        // entity is built.
        response.validate();
        return new LanvaRiaEntity(response.getName(), response.getLocation(), response.getStartDate(), response.getEndDate(), response.getItemType());
    }

    public final List<LanvaRiaItemEntity> toItemEntities(LanvaRiaResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        response.validate();
        final Iterable<String> items = response.getItems();
        final List<LanvaRiaItemEntity> result = new ArrayList<LanvaRiaItemEntity>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (final String item : items) {
            // Each item string becomes its own entity keyed by the response's name and location,
            // which ties it to the header that toEntity builds from the same response. Duplicate
            // strings give duplicate entities, and an empty item list gives an empty result.
            result.add(new LanvaRiaItemEntity(0L, response.getName(), response.getLocation(), item, 1, null));
        }
        return result;
    }
}
