package rfid;

/**
 * Gen2 inventoried flag a query targets; AB alternates between A and B.
 */
public enum InventoryTarget {
    A,
    B,
    AB
}
