package features

/**
 * Which of the 24 feature settings the server sets, in the same order as EnabledFeatures.
 */
data class ServerSetFeatures(
    val isCountManaged: Boolean,
    val isPartialCountManaged: Boolean,
    val isOffSiteManaged: Boolean,
    val isRefillManaged: Boolean,
    val isRefillFromBarcodeManaged: Boolean,
    val isRefillFromShipmentsManaged: Boolean,
    val isDiscoverManaged: Boolean,
    val isGardaVioManaged: Boolean,
    val isAddToDisplayManaged: Boolean,
    val isRemoveFromDisplayManaged: Boolean,
    val isOutgoingShipmentsManaged: Boolean,
    val isIncomingShipmentsManaged: Boolean,
    val isPrepareManaged: Boolean,
    val isMoveManaged: Boolean,
    val isAvailabilityManaged: Boolean,
    val isIdentifyManaged: Boolean,
    val isSearchManaged: Boolean,
    val isProgramManaged: Boolean,
    val isDestroyManaged: Boolean,
    val isPrintManaged: Boolean,
    val isPrintStationManaged: Boolean,
    val isPickupsManaged: Boolean,
    val isReservedForPeakManaged: Boolean,
    val isReservedForCustomerManaged: Boolean,
)
