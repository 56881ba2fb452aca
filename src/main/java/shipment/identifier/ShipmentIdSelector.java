package shipment.identifier;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

/**
 * Selector handed to compareIdentifiers that yields shipmentId, which may be null.
 */
final class ShipmentIdSelector extends q_2 implements l_2 {
    public static final ShipmentIdSelector INSTANCE = new ShipmentIdSelector();

    ShipmentIdSelector() {
        super(1);
    }

    public final Comparable invoke(ShipmentIdentifier shipmentIdentifier) {
        o_2.g(shipmentIdentifier, "it");
        return shipmentIdentifier.getShipmentId();
    }

    @Override
    public Object j(Object o) {
        return invoke((ShipmentIdentifier) o);
    }
}
