/*
 * Supplies the first sort key for QuadaTiaListItem.compareWith: the shipment key of the item's
 * shipment, or null when the item has no shipment.
 */
package quadatia;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.shipment.model.ShipmentModel;

final class ShipmentKeySelector extends Lambda<Comparable<?>> implements Function1<QuadaTiaListItem, Comparable<?>> {
    public static final ShipmentKeySelector INSTANCE = new ShipmentKeySelector();

    ShipmentKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(QuadaTiaListItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ShipmentModel shipment = it.getShipmentModel();
        // compareValuesBy ranks null before any non-null key, so items without a shipment sort
        // ahead of all others.
        return shipment != null ? shipment.getShipmentKey() : null;
    }
}
