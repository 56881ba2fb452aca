package shipment.identifier;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

/**
 * Selector handed to compareIdentifiers that yields boxCode, which may be null.
 */
final class BoxCodeSelector extends q_2 implements l_2 {
    public static final BoxCodeSelector INSTANCE = new BoxCodeSelector();

    BoxCodeSelector() {
        super(1);
    }

    public final Comparable invoke(ShipmentIdentifier shipmentIdentifier) {
        o_2.g(shipmentIdentifier, "it");
        return shipmentIdentifier.getBoxCode();
    }

    @Override
    public Object j(Object o) {
        return invoke((ShipmentIdentifier) o);
    }
}
