/*
 * Singleton one-argument function that returns a ShipmentIdentifier's external reference as a
 * Comparable. ShipmentIdentifier uses it as the last ordering key.
 */
package shipment.identifier;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExternalRefSelector extends Lambda implements Function1 {
    public static final ExternalRefSelector INSTANCE = new ExternalRefSelector();

    ExternalRefSelector() {
        super(1);
    }

    public final Comparable invoke(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "it");
        // May return null. compareValuesBy orders a null key before any non-null key.
        return shipmentIdentifier.getExternalRef();
    }

    @Override
    public Object invoke(Object o) {
        // Bridge for the untyped Function1 call. The cast throws ClassCastException for any
        // argument that is not a ShipmentIdentifier.
        return invoke((ShipmentIdentifier) o);
    }
}
