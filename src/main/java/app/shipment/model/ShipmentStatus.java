package app.shipment.model;

/**
 * This class represents the shipment status enumeration
 */
public enum ShipmentStatus {
    
    CREATED,
    
    READYTOSHIP,
    
    INTRANSIT,
    
    RECEIVED,
    
    UNKNOWN;

    /**
     * Built once at class load from every constant, in declaration order.
     */
    private static final Hk.a_2 statusLookup = Hk.b_2.a(values());
}
