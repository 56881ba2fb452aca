/*
 * Turns a QuadaTiaState into the flat entry list used by SelectQuantitiesListAdapter. groupItems
 * picks the layout. A non-success state gives an empty list. If no item carries a ShipmentModel,
 * addUngroupedItems appends one placeholder followed by every item as a row. Otherwise
 * addGroupedItems appends a header per shipment, each followed by its rows. Both helpers append
 * into the list that groupItems created.
 */
package app.print.selectquantities;

import app.shipment.model.ShipmentModel;

import quadatia.QuadaTiaListItem;
import quadatia.QuadaTiaState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemGroupBuilder {
    public static final ItemGroupBuilder instance = new ItemGroupBuilder();

    private ItemGroupBuilder() {
    }

    /**
     * Walks the shipments in item order. For a shipment id not yet present as an entry key in
     * output, it appends a header and then every item with that id, keeping item order. Example:
     * items A(s1), B(s2), C(s1) give header s1, A, C, then header s2, B. Items without a shipment
     * start no group of their own.
     */
    private final void addGroupedItems(List<QuadaTiaListItem> items, ArrayList<SelectQuantitiesListAdapter.ListEntry> output) {
        Iterable<QuadaTiaListItem> iterable = items;

        ArrayList<ShipmentModel> shipments = new ArrayList<>();

        for (QuadaTiaListItem item : iterable) {
            ShipmentModel shipment = item.getShipmentModel();
            if (shipment != null) {
                shipments.add(shipment);
            }
        }

        ArrayList<ShipmentModel> shipmentList = shipments;

        for (ShipmentModel shipment : shipmentList) {
            Object existingHeader = null;

            // This is a linear search over everything appended so far, so a later item whose
            // shipment id is already an entry key adds nothing more.
            for (Object o : output) {
                SelectQuantitiesListAdapter.ListEntry entry = (SelectQuantitiesListAdapter.ListEntry) o;
                if (Intrinsics.areEqual(entry.getKey(), shipment.getShipmentId())) {
                    existingHeader = o;
                    break;
                }
            }

            if (existingHeader == null) {
                output.add(new SelectQuantitiesListAdapter.ListEntry.ShipmentHeaderEntry(shipment));

                ArrayList<QuadaTiaListItem> articleList = new ArrayList<>();

                for (QuadaTiaListItem article : iterable) {
                    String shipmentCode = shipment.getShipmentId();
                    ShipmentModel shipmentCase = article.getShipmentModel();
                    if (Intrinsics.areEqual(shipmentCode, shipmentCase != null ? shipmentCase.getShipmentId() : null)) {
                        articleList.add(article);
                    }
                }

                for (QuadaTiaListItem article : articleList) {
                    output.add(new SelectQuantitiesListAdapter.ListEntry.RowEntry(article));
                }
            }
        }
    }

    private final void addUngroupedItems(List<QuadaTiaListItem> items, ArrayList<SelectQuantitiesListAdapter.ListEntry> output) {
        // The placeholder always comes first, so even an empty items list yields a one-entry
        // result.
        output.add(new SelectQuantitiesListAdapter.ListEntry.PlaceholderEntry());

        for (QuadaTiaListItem item : items) {
            output.add(new SelectQuantitiesListAdapter.ListEntry.RowEntry(item));
        }
    }

    public final List<SelectQuantitiesListAdapter.ListEntry> groupItems(QuadaTiaState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");

        if (!(state instanceof QuadaTiaState.SuccessState)) {
            return CollectionsKt.emptyList();
        }

        ArrayList groupedItems = new ArrayList();

        List items = ((QuadaTiaState.SuccessState) state).getItems();

        Iterable iterable = items;

        boolean hasShipment = false;

        // An empty collection skips the scan and leaves hasShipment false; otherwise the loop
        // stops at the first item that has a shipment.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator shipmentIterator = iterable.iterator();

            while (true) {
                if (!shipmentIterator.hasNext()) {
                    break;
                }

                QuadaTiaListItem item = (QuadaTiaListItem) shipmentIterator.next();

                if (item.getShipmentModel() != null) {
                    hasShipment = true;
                    break;
                }
            }
        }

        if (!hasShipment) {
            addUngroupedItems(items, groupedItems);
            return groupedItems;
        }

        addGroupedItems(items, groupedItems);
        return groupedItems;
    }
}
