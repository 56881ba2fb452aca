/*
 * Maps refill suggestions between three shapes: API responses, the domain model in refill3, and
 * database entities. API responses enter through toRefillSuggestions, toRefillOption and
 * toShipmentRefills, which build RefillSuggestions from the response plus caller-supplied
 * sub-locations and validate each option and SKU on the way. toSuggestionEntity flattens a model
 * into entity rows, and toRefillModel rebuilds the model from them, ordering options by stored id.
 * Many model constructors are called in Kotlin's default-argument form, where a bit mask selects
 * the parameters that take their declared defaults instead of the values passed.
 */
package refill.mapping;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import refill3.RefillOption;
import refill3.RefillSku;
import refill3.RefillSubLocations;
import refill3.RefillSuggestions;
import refill3.RefillSuggestionIdentifier;

import app.refill2.TakeOffSource;

import app.count.origin.CountOrigin;

import app.text.IsoDateFormat;

import refill4.RefillQuantities;

import shipment.identifier.ShipmentIdentifier;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.galneto.retail.data.refill.api.model.RefillOptionAvailability;
import com.galneto.retail.data.refill.api.model.RefillOptionForShipment;
import com.galneto.retail.data.refill.api.model.RefillOptionResponse;
import com.galneto.retail.data.refill.api.model.RefillSkuQuantity;
import com.galneto.retail.data.refill.api.model.RefillSuggestionsForShipmentsResponse;
import com.galneto.retail.data.refill.api.model.RefillSuggestionsResponse;
import com.galneto.retail.data.refill.db.entity.RefillOptionEntity;
import com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus;
import com.galneto.retail.data.refill.db.entity.RefillSkuEntity;
import com.galneto.retail.data.refill.db.entity.RefillSuggestionEntity;
import com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class RefillSuggestionMapper {
    /**
     * Used only by toShipmentRefills, to parse lastModifiedTime strings into Date values.
     */
    private final app.text.IsoDateFormat isoDateFormat;
    
    // Default-argument constructor: bit 0 of the mask selects a new IsoDateFormat.
    public RefillSuggestionMapper(app.text.IsoDateFormat isoDateFormat, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new IsoDateFormat() : isoDateFormat);
    }
    
    public RefillSuggestionMapper(@org.jetbrains.annotations.NotNull
    app.text.IsoDateFormat isoDateFormat) {
        this.isoDateFormat = isoDateFormat;
    }
    
    private final com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus toOptionWithSkus(refill3.RefillOption option) {
        // Both ids are passed as 0L; toOptionModel reads no ids on the way back, while
        // OptionIdComparator sorts by the id stored in the option row.
        RefillOptionEntity entity = new RefillOptionEntity(0L, 0L, option.getHash(), option.getOptionCode(),
                option.getRefillQuantity(), option.isRefillable(), option.isCollected());
        Iterable<RefillSku> skus = option.getSkus();
        ArrayList<RefillSkuEntity> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skus, 10));
        for (RefillSku sku : skus) {
            list.add(toSkuEntity(sku));
        }
        return new RefillOptionWithSkus(entity, list);
    }
    
    private final com.galneto.retail.data.refill.db.entity.RefillSkuEntity toSkuEntity(refill3.RefillSku sku) {
        // The reverse of toSkuModel, by position: RefillSku's getters carry other names than the
        // entity columns that toSkuModel passes to the same constructor places.
        return new RefillSkuEntity(0L, 0L, sku.getSkuCode(), sku.getGtin(), sku.getTargetQuantity(),
                sku.getCapacity(), sku.getMinimumQuantity(), sku.getStockroomQuantity(),
                sku.getRefillQuantity());
    }
    
    private final refill3.RefillOption toOptionModel(com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus entity) {
        String hash = entity.getOption().getHash();
        String optionCode = entity.getOption().getOptionCode();
        int refillQuantity = entity.getOption().getRefillQuantity();
        Iterable<RefillSkuEntity> skus = entity.getSkus();
        ArrayList<RefillSku> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skus, 10));
        for (RefillSkuEntity skuEntity : skus) {
            list.add(toSkuModel(skuEntity));
        }
        boolean refillable = entity.getOption().isRefillable();
        boolean collected = entity.getOption().getCollected();
        // Mask 64 sets bit 6, so the seventh parameter takes its default; collected is passed
        // fifth and refillable sixth, the same positions toRefillOption uses for false and
        // refillable.
        return new RefillOption(hash, optionCode, refillQuantity, list, collected, refillable, null, 64, null);
    }
    
    private final refill3.RefillSku toSkuModel(com.galneto.retail.data.refill.db.entity.RefillSkuEntity entity) {
        String skuCode = entity.getSkuCode();
        String gtin = entity.getGtin();
        // Quantities go to the RefillSku constructor with the nullable refill and target Integers
        // ahead of the three int counts, and a null Integer stays null.
        int salesFloorQuantity = entity.getSalesFloorQuantity();
        int stockroomQuantity = entity.getStockroomQuantity();
        int onDisplayQuantity = entity.getOnDisplayQuantity();
        Integer refillQuantity = entity.getRefillQuantity();
        Integer targetQuantity = entity.getTargetQuantity();
        return new RefillSku(skuCode, gtin, refillQuantity, targetQuantity, salesFloorQuantity, stockroomQuantity,
                onDisplayQuantity);
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.count.origin.CountOrigin toUseCase(@org.jetbrains.annotations.NotNull
    app.refill2.TakeOffSource useCase) {
        CountOrigin origin;
        // Maps each TakeOffSource constant to the CountOrigin of the same name; a null argument
        // throws NullPointerException from the switch.
        switch (useCase) {
            case IN_STORE:
                origin = CountOrigin.IN_STORE;
                break;
            case FOR_OPTION:
                origin = CountOrigin.FOR_OPTION;
                break;
            case FROM_SHIPMENTS:
                origin = CountOrigin.FROM_SHIPMENTS;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return origin;
    }
    
    @org.jetbrains.annotations.NotNull
    public final com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions toSuggestionEntity(@org.jetbrains.annotations.NotNull
    refill3.RefillSuggestions model, @org.jetbrains.annotations.NotNull
    app.refill2.TakeOffSource useCase) {
        RefillSuggestionIdentifier identifier = model.getIdentifier();
        ShipmentIdentifier shipment = identifier.getShipmentIdentifier();
        // Without a shipment identifier, all three shipment columns are null; otherwise they copy
        // its id, box code and external reference. The time is stored as epoch milliseconds, which
        // toRefillModel turns back into a Date.
        RefillSuggestionEntity entity = new RefillSuggestionEntity(0L, identifier.getHash(),
                shipment != null ? shipment.getShipmentId() : null,
                shipment != null ? shipment.getBoxCode() : null,
                shipment != null ? shipment.getExternalRef() : null,
                toUseCase(useCase), model.getSource(), model.getReceivedItemCount(), model.getFromSubLocationId(),
                model.getToSubLocationId(), model.getRefillQuantity(), model.getOnShelfAvailability(),
                model.getTime().getTime());
        Iterable<RefillOption> options = model.getOptions();
        ArrayList<RefillOptionWithSkus> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (RefillOption option : options) {
            // Options keep model order here, but their stored ids later decide the order that
            // toRefillModel returns.
            list.add(toOptionWithSkus(option));
        }
        return new RefillSuggestionsWithOptions(entity, list);
    }
    
    @org.jetbrains.annotations.NotNull
    public final refill3.RefillSuggestionIdentifier toSuggestionHeader(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.refill.db.entity.RefillSuggestionEntity suggestion) {
        ShipmentIdentifier shipment = null;
        try {
            // Only IllegalStateException is caught, so other failures from this constructor still
            // reach the caller; the hash is kept either way.
            shipment = new ShipmentIdentifier(suggestion.getShipmentId(), suggestion.getBoxCode(), suggestion.getExternalRef());
        } catch (IllegalStateException e) {
            // an invalid shipment identifier leaves the shipment empty
        }
        return new RefillSuggestionIdentifier(suggestion.getHash(), shipment);
    }
    
    @org.jetbrains.annotations.NotNull
    public final refill3.RefillOption toOptionAvailability(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.refill.api.model.RefillOptionAvailability response) {
        // From here on the object returned by validate is read, not the argument.
        RefillOptionAvailability availability = response.validate();
        String hash = availability.getHash();
        String optionCode = availability.getOptionCode();
        int refillQuantity = availability.getRefillQuantity();
        Iterable<RefillSkuQuantity> quantities = availability.getAvailability();
        ArrayList<RefillSku> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quantities, 10));
        for (RefillSkuQuantity quantity : quantities) {
            list.add(toSkuQuantity(quantity));
        }
        // Mask 80 is 64 + 16, so the fifth and seventh parameters take their defaults and the
        // first false passed here is not used; refillable is passed as false.
        return new RefillOption(hash, optionCode, refillQuantity, list, false, false, null, 80, null);
    }
    
    @org.jetbrains.annotations.NotNull
    public final refill3.RefillSku toSkuQuantity(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.refill.api.model.RefillSkuQuantity response) {
        // Every option mapped by toRefillSuggestions and toShipmentRefills sends each of its SKUs
        // through here, so each of those SKUs is validated.
        RefillSkuQuantity quantity = response.validate();
        String skuCode = quantity.getSkuCode();
        String gtin = quantity.getGtin();
        int salesFloorQuantity = quantity.getSalesFloorQuantity();
        int stockroomQuantity = quantity.getStockroomQuantity();
        int onDisplayQuantity = quantity.getOnDisplayQuantity();
        Integer refillQuantity = quantity.getRefillQuantity();
        Integer targetQuantity = quantity.getTargetQuantity();
        return new RefillSku(skuCode, gtin, refillQuantity, targetQuantity, salesFloorQuantity, stockroomQuantity,
                onDisplayQuantity);
    }
    
    @org.jetbrains.annotations.NotNull
    public final refill3.RefillSuggestions toRefillOption(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.refill.api.model.RefillOptionResponse response, @org.jetbrains.annotations.NotNull
    refill3.RefillSubLocations locations) {
        // Mask 2 defaults the second parameter, so the identifier carries the refill hash and no
        // shipment.
        RefillSuggestionIdentifier identifier = new RefillSuggestionIdentifier(response.getRefillHash(), null, 2, null);
        String location = response.getLocation();
        int refillQuantity = response.getRefillQuantity();
        String refillHash = response.getRefillHash();
        String optionCode = response.getOptionCode();
        // The response's single refill quantity fills both the suggestion total and the quantity
        // of its one option.
        int optionRefillQuantity = response.getRefillQuantity();
        boolean refillable = response.isRefillable();
        Iterable<RefillSkuQuantity> availability = response.getAvailability();
        ArrayList<RefillSku> skus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availability, 10));
        for (RefillSkuQuantity quantity : availability) {
            skus.add(toSkuQuantity(quantity));
        }
        // The whole response becomes one option, with the refill hash as option hash; mask 80
        // again defaults the fifth and seventh parameters.
        List options = CollectionsKt.listOf(new RefillOption(refillHash, optionCode, optionRefillQuantity, skus, false, refillable, null, 80, null));
        String fromSubLocationId = locations.getFromSubLocationID();
        String toSubLocationId = locations.getToSubLocationID();
        // Only the destination sub-location is required: a null one throws IllegalStateException,
        // while a null source sub-location is passed on.
        if (toSubLocationId == null) {
            throw new IllegalStateException("Required value was null.");
        }
        Date time = response.getTime();
        // Mask 536 is 512 + 16 + 8, so the fourth, fifth and tenth parameters take defaults and
        // the 0.0, 0 and null passed here are not used. The response location fills the slot that
        // toSuggestionEntity reads as source.
        return new RefillSuggestions(identifier, location, refillQuantity, 0.0, 0, options, fromSubLocationId,
                toSubLocationId, time, null, 536, null);
    }
    
    @org.jetbrains.annotations.NotNull
    public final refill3.RefillSuggestions toRefillSuggestions(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.refill.api.model.RefillSuggestionsResponse response, @org.jetbrains.annotations.NotNull
    refill3.RefillSubLocations locations) {
        RefillSuggestionIdentifier identifier = new RefillSuggestionIdentifier(response.getRefillHash(), null, 2, null);
        String location = response.getLocation();
        int refillQuantity = response.getRefillQuantity();
        double onShelfAvailability = response.getOnShelfAvailability();
        Iterable<RefillOptionAvailability> options = response.getOptions();
        ArrayList<RefillOption> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (RefillOptionAvailability availability : options) {
            list.add(toOptionAvailability(availability));
        }
        String fromSubLocationId = locations.getFromSubLocationID();
        String toSubLocationId = locations.getToSubLocationID();
        if (toSubLocationId == null) {
            throw new IllegalStateException("Required value was null.");
        }
        Date time = response.getTime();
        // Mask 528 is 512 + 16, so the fifth and tenth parameters default, while
        // onShelfAvailability in the fourth slot is kept.
        return new RefillSuggestions(identifier, location, refillQuantity, onShelfAvailability, 0, list,
                fromSubLocationId, toSubLocationId, time, null, 528, null);
    }
    
    @org.jetbrains.annotations.NotNull
    public final refill3.RefillSuggestions toRefillModel(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions entity) {
        // The shipment identifier is rebuilt by toSuggestionHeader, which drops it to null when
        // its constructor throws IllegalStateException.
        RefillSuggestionIdentifier identifier = toSuggestionHeader(entity.getSuggestion());
        String source = entity.getSuggestion().getSource();
        int refillQuantity = entity.getSuggestion().getRefillQuantity();
        double onShelfAvailability = entity.getSuggestion().getOnShelfAvailability();
        // Sorting by stored option id gives a fixed order whatever order the rows arrive in; for
        // example, ids 7, 3, 5 yield options 3, 5, 7.
        Iterable<RefillOptionWithSkus> sortedOptions = CollectionsKt.sortedWith(entity.getOptions(), new OptionIdComparator());
        ArrayList<RefillOption> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedOptions, 10));
        for (RefillOptionWithSkus option : sortedOptions) {
            list.add(toOptionModel(option));
        }
        String fromSubLocationId = entity.getSuggestion().getFromSubLocationId();
        String toSubLocationId = entity.getSuggestion().getToSubLocationId();
        int receivedItemCount = entity.getSuggestion().getReceivedItemCount();
        Date date = new Date(entity.getSuggestion().getTime());
        // Mask 512 defaults only the tenth parameter, so the received SGTINs are not restored from
        // the entity, while the received item count is.
        return new RefillSuggestions(identifier, source, refillQuantity, onShelfAvailability, receivedItemCount, list,
                fromSubLocationId, toSubLocationId, date, null, 512, null);
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.util.List<refill3.RefillSuggestions> toShipmentRefills(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.refill.api.model.RefillSuggestionsForShipmentsResponse response, @org.jetbrains.annotations.NotNull
    refill3.RefillSubLocations locations) {
        // Each shipment becomes its own RefillSuggestions; an empty shipment list returns an empty
        // list without reading the sub-locations.
        Iterable<RefillOptionForShipment> shipments = response.getShipments();
        ArrayList<RefillSuggestions> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shipments, 10));
        for (RefillOptionForShipment shipment : shipments) {
            // Mask 1 defaults the first parameter, so the identifier has no refill hash and is
            // keyed by the shipment alone; unlike in toSuggestionHeader, an IllegalStateException
            // from ShipmentIdentifier is not caught here.
            RefillSuggestionIdentifier identifier = new RefillSuggestionIdentifier(null,
                    new ShipmentIdentifier(shipment.getShipmentId(), shipment.getBoxCode(), shipment.getExternalRef()), 1, null);
            String source = shipment.getSource();
            int refillQuantity = RefillQuantities.totalQuantity(shipment);
            // The count is the size of the same SGTIN list passed as the last argument, so the two
            // stay in step; three SGTINs give a count of 3.
            int receivedItemCount = shipment.getReceivedSgtins().size();
            Iterable<RefillOptionAvailability> options = shipment.getOptions();
            ArrayList<RefillOption> optionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
            for (RefillOptionAvailability availability : options) {
                optionList.add(toOptionAvailability(availability));
            }
            String fromSubLocationId = locations.getFromSubLocationID();
            String toSubLocationId = locations.getToSubLocationID();
            // The check sits inside the loop, so it runs for each shipment and throws on the first
            // one.
            if (toSubLocationId == null) {
                throw new IllegalStateException("Required value was null.");
            }
            // The shipment's modification time, parsed with the shared isoDateFormat, becomes the
            // suggestion time.
            Date date = isoDateFormat.parseDate(shipment.getLastModifiedTime());
            List<String> receivedSgtins = shipment.getReceivedSgtins();
            // This call passes all ten parameters with no mask, so on-shelf availability is 0.0 as
            // given.
            list.add(new RefillSuggestions(identifier, source, refillQuantity, 0.0, receivedItemCount, optionList,
                    fromSubLocationId, toSubLocationId, date, receivedSgtins));
        }
        return list;
    }
    
    /**
     * Used by toRefillModel to order options; t1 comes first when its option id is smaller.
     */
    public static final class OptionIdComparator implements Comparator<RefillOptionWithSkus> {
        
        @java.lang.Override
        public final int compare(com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus t1, com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus t2) {
            // compareValues places a null id before any non-null id and otherwise uses natural
            // order.
            return ComparisonsKt.compareValues(t1.getOption().getId(), t2.getOption().getId());
        }
    }
}
