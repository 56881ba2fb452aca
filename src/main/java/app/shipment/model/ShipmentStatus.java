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
    private static final kotlin.enums.EnumEntries statusLookup = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
