package shipment.identifier;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

/**
 * Selector handed to compareIdentifiers; externalRef is returned as is, even when null.
 */
final class ExternalRefSelector extends q_2 implements l_2 {
    public static final ExternalRefSelector INSTANCE = new ExternalRefSelector();

    ExternalRefSelector() {
        super(1);
    }

    public final Comparable invoke(ShipmentIdentifier shipmentIdentifier) {
        o_2.g(shipmentIdentifier, "it");
        return shipmentIdentifier.getExternalRef();
    }

    @Override
    public Object j(Object o) {
        return invoke((ShipmentIdentifier) o);
    }
}
