package unpack

/**
 * A request that reports received incoming shipments.
 */
interface ShipmentRequest
