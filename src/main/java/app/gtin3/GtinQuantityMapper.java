/*
 * Flattens shipments into one list of GtinQuantity rows, one row per GTIN entry, each tagged with
 * its shipment's id. mapPrimaryGroups reads the expected quantities and mapSecondaryGroups the
 * received ones; apart from that, both run the same steps. They drop shipments whose list is null
 * or empty, map each remaining entry, then flatten the per-shipment lists in input order. Example:
 * shipment S1 expecting [(g1, 2), (g2, 5)] and shipment S2 with an empty list give [(g1, 2, S1),
 * (g2, 5, S1)].
 */
package app.gtin3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.shipment.model.GtinQuantityModel;
import app.shipment.model.ShipmentModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GtinQuantityMapper {

    public static final GtinQuantityMapper INSTANCE = new GtinQuantityMapper();

    private GtinQuantityMapper() {
    }

    public final List<GtinQuantity> mapPrimaryGroups(List<ShipmentModel> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable<ShipmentModel> shipments = list;
        Collection withQuantities = new ArrayList();
        for (Object element : shipments) {
            ShipmentModel it = (ShipmentModel) element;
            // Null and empty lists are treated alike, so a shipment with nothing expected adds no
            // rows and no placeholder.
            if (!(it.getExpectedGtinQuantities() == null || it.getExpectedGtinQuantities().isEmpty())) {
                withQuantities.add(element);
            }
        }
        Iterable<ShipmentModel> filteredShipments = withQuantities;
        // Presized to the filtered count. collectionSizeOrDefault uses 10 only for an Iterable
        // that is not a Collection.
        Collection groups = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredShipments, 10));
        for (ShipmentModel shipment : filteredShipments) {
            String shipmentId = shipment.getShipmentId();
            Iterable<GtinQuantityModel> quantityModels = shipment.getExpectedGtinQuantities();
            // The getter is read a second time here. The filter saw a non-null list, and this
            // check throws if the second read returns null.
            Intrinsics.checkNotNull(quantityModels);
            Iterable<GtinQuantityModel> models = quantityModels;
            Collection quantities = new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
            for (GtinQuantityModel model : models) {
                quantities.add(new GtinQuantity(model.getGtin(), model.getQuantity(), shipmentId));
            }
            groups.add(quantities);
        }
        // Flattening keeps shipment order and, within each shipment, entry order. The same GTIN in
        // two shipments yields two rows with different shipment ids.
        return CollectionsKt.flatten((List) groups);
    }

    public final List<GtinQuantity> mapSecondaryGroups(List<ShipmentModel> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable<ShipmentModel> shipments = list;
        Collection withQuantities = new ArrayList();
        for (Object element : shipments) {
            ShipmentModel it = (ShipmentModel) element;
            // Same filter as mapPrimaryGroups but on the received quantities, so a shipment can
            // add rows to one result and none to the other.
            if (!(it.getReceivedGtinQuantities() == null || it.getReceivedGtinQuantities().isEmpty())) {
                withQuantities.add(element);
            }
        }
        Iterable<ShipmentModel> filteredShipments = withQuantities;
        Collection groups = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredShipments, 10));
        for (ShipmentModel shipment : filteredShipments) {
            String shipmentId = shipment.getShipmentId();
            Iterable<GtinQuantityModel> quantityModels = shipment.getReceivedGtinQuantities();
            Intrinsics.checkNotNull(quantityModels);
            Iterable<GtinQuantityModel> models = quantityModels;
            Collection quantities = new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
            for (GtinQuantityModel model : models) {
                quantities.add(new GtinQuantity(model.getGtin(), model.getQuantity(), shipmentId));
            }
            groups.add(quantities);
        }
        return CollectionsKt.flatten((List) groups);
    }
}
