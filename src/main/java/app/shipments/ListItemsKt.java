/*
 * Turns a Success list into flat adapter entries: an INTRANSIT header and its rows, then a
 * RECEIVED header and its rows. A group appears only when it has rows, rows keep their input
 * order, and items with any other status are dropped. Non-Success states give an empty list.
 * ShipmentSearchKt relies on this layout when it treats each group's first entry as its header.
 */
package app.shipments;

import kotlin.jvm.internal.Intrinsics;

import app.shipment.model.ShipmentStatus;

import resources.Strings;

import app.shipments.nornevel.NorneVelListAdapter.ListEntry.Header;
import app.shipments.nornevel.NorneVelListAdapter.ListEntry.Row;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemsKt {
    public static final ArrayList toListItems(ListState $this$toListItems) {
        Intrinsics.checkNotNullParameter($this$toListItems, "<this>");
        if (!($this$toListItems instanceof ListState.Success)) {
            return new ArrayList();
        }
        ArrayList listEntries = new ArrayList();
        List intransit = ((ListState.Success) $this$toListItems).getListItems();
        List intransitFiltered = new ArrayList();
        for (Object element$iv$iv : intransit) {
            // This is a stable filter, so rows stay in their input order.
            if (((ListItemModel) element$iv$iv).getStatus() == ShipmentStatus.INTRANSIT) {
                intransitFiltered.add(element$iv$iv);
            }
        }
        List<ListItemModel> intransitItems = intransitFiltered;
        if (!intransitItems.isEmpty()) {
            // The header is added only for a non-empty group, which keeps a header with no rows
            // out of the adapter.
            listEntries.add(new Header(Strings.fragment_shipment_intransit_header, ShipmentStatus.INTRANSIT));
        }

        // Each row records the status group it belongs to, so search can filter within a group.
        for (ListItemModel item : intransitItems) {
            listEntries.add(new Row(item, ShipmentStatus.INTRANSIT));
        }
        List received = ((ListState.Success) $this$toListItems).getListItems();
        List receivedFiltered = new ArrayList();
        for (Object element$iv$iv : received) {
            // Scans the full list a second time, this time for received items.
            if (((ListItemModel) element$iv$iv).getStatus() == ShipmentStatus.RECEIVED) {
                receivedFiltered.add(element$iv$iv);
            }
        }
        List<ListItemModel> receivedItems = receivedFiltered;
        // Example: input [R1 received, T1 in transit, T2 in transit] becomes [INTRANSIT header,
        // Row T1, Row T2, RECEIVED header, Row R1].
        if (!receivedItems.isEmpty()) {
            listEntries.add(new Header(Strings.fragment_shipment_received_header, ShipmentStatus.RECEIVED));
            for (ListItemModel item : receivedItems) {
                listEntries.add(new Row(item, ShipmentStatus.RECEIVED));
            }
        }
        return listEntries;
    }
}
