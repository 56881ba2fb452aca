/*
 * Filters the flat entry list built by toListItems by a query text. A blank query returns the
 * input unchanged. Otherwise, entries are bucketed by getGroupBy in input order. The INTRANSIT
 * bucket is filtered first and the RECEIVED bucket second, and buckets with any other key are
 * dropped. Within a bucket, only rows whose text contains the query, ignoring case, survive, and
 * the header is kept only when some row survives.
 */
package app.shipments;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.shipment.model.ShipmentStatus;

import app.shipments.nornevel.NorneVelListAdapter.ListEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ShipmentSearchKt {
    public static final List search(List $this$search, CharSequence query) {
        Intrinsics.checkNotNullParameter($this$search, "<this>");
        Intrinsics.checkNotNullParameter(query, "query");
        if (StringsKt.isBlank(query)) {
            // The caller gets back the same list object, not a new one.
            return $this$search;
        }
        // Group rows by status and apply the query only within each status group.
        Map byStatus = new LinkedHashMap();
        for (Object element : $this$search) {
            // Entries with the same getGroupBy value share one bucket, and insertion order is
            // kept.
            Object key = ((ListEntry) element).getGroupBy();
            List bucket = (List) byStatus.get(key);
            if (bucket == null) {
                bucket = new ArrayList();
                byStatus.put(key, bucket);
            }
            bucket.add(element);
        }
        List filtered = new ArrayList();
        List intransit = (List) byStatus.get(ShipmentStatus.INTRANSIT);
        // filterIntransit reads index 0, so it must only be given a non-null, non-empty bucket.
        if (intransit != null && !intransit.isEmpty()) {
            filtered.addAll(filterIntransit(intransit, query));
        }
        List received = (List) byStatus.get(ShipmentStatus.RECEIVED);
        if (received != null && !received.isEmpty()) {
            filtered.addAll(filterReceived(received, query));
        }
        return filtered;
    }

    // The group's first entry is its header; it is kept only when at least one row matches.
    private static final List filterIntransit(List intransitItems, CharSequence query) {
        ListEntry header = (ListEntry) intransitItems.get(0);
        List filteredItems = new ArrayList();
        for (Object element$iv$iv : intransitItems) {
            // getViewType() == 1 picks the entries that reach matchesQuery, which casts each one
            // to ListEntry.Row.
            if (((ListEntry) element$iv$iv).getViewType() == 1) filteredItems.add(element$iv$iv);
        }
        Iterable $this$filter$iv = filteredItems;
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            if (matchesQuery((ListEntry) element$iv$iv, query)) destination$iv$iv.add(element$iv$iv);
        }
        List filtered = (List) destination$iv$iv;
        List listItems = new ArrayList();
        // Example: for a bucket [Header, Row A, Row B] where only B matches, the result is
        // [Header, Row B]; if nothing matches, the result is empty and the header is dropped too.
        if (filtered.isEmpty()) {
            return listItems;
        } else {
            listItems.add(header);
            listItems.addAll(filtered);
            return listItems;
        }
    }

    /**
     * Runs the same steps as filterIntransit on the RECEIVED bucket, with the same
     * first-entry-is-header assumption.
     */
    private static final List filterReceived(List receivedItems, CharSequence query) {
        ListEntry header = (ListEntry) receivedItems.get(0);
        List filteredItems = new ArrayList();
        for (Object element$iv$iv : receivedItems) {
            if (((ListEntry) element$iv$iv).getViewType() == 1) filteredItems.add(element$iv$iv);
        }
        Iterable $this$filter$iv = filteredItems;
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            if (matchesQuery((ListEntry) element$iv$iv, query)) destination$iv$iv.add(element$iv$iv);
        }
        List filtered = (List) destination$iv$iv;
        List listItems = new ArrayList();
        if (filtered.isEmpty()) {
            return listItems;
        } else {
            listItems.add(header);
            listItems.addAll(filtered);
            return listItems;
        }
    }

    // Searches source name plus box code and external reference, or the shipment id when both are empty.
    public static final boolean matchesQuery(ListEntry $this$matchesQuery, CharSequence query) {
        // Callers must pass a Row; any other entry would fail the cast below.
        Intrinsics.checkNotNullParameter($this$matchesQuery, "it");
        Intrinsics.checkNotNullParameter(query, "query");
        ListItemModel item = ((ListEntry.Row) $this$matchesQuery).getModel();
        // Example: source "North", box "B7" and ref null give "NorthB7", while source "North", box
        // null, ref "" and id "123" give "North123". The parts are joined with no separator, so a
        // query such as "thB" can match across them.
        String hayStack = (item.getBoxCode() == null || item.getBoxCode().length() == 0)
                && (item.getExternalRef() == null || item.getExternalRef().length() == 0)
                ? item.getSourceName() + item.getShipmentId()
                : item.getSourceName() + (item.getBoxCode() == null ? "" : item.getBoxCode())
                        + (item.getExternalRef() == null ? "" : item.getExternalRef());
        // The match is a substring test that ignores case, so "nor" matches "North".
        return StringsKt.contains(hayStack, query, true);
    }
}
