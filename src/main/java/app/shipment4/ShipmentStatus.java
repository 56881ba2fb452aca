/*
 * Declares five shipment states, used as ShipmentModel's non-null status; the nested holder class
 * has no members.
 */
package app.shipment4;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ShipmentStatus {
    CREATED,
    READYTOSHIP,
    INTRANSIT,
    RECEIVED,
    UNKNOWN;

    public static final ShipmentStatus.Companion companion = new ShipmentStatus.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
