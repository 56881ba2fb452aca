/*
 * Provides one list, built once when the class loads, holding INTRANSIT then READYTOSHIP; every
 * getStatuses call returns that same instance.
 */
package app.shipment4;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class ShipmentStatusGroups {
    @NotNull
    private static final List statuses = CollectionsKt.listOf(new ShipmentStatus[]{ShipmentStatus.INTRANSIT, ShipmentStatus.READYTOSHIP});

    @NotNull
    public static final List getStatuses() {
        return statuses;
    }
}
