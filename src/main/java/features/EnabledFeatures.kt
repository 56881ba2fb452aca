package features

/**
 * Which of the 24 features are switched on, in the order app.connector.SettingsFeatureMapper reads the settings.
 */
data class EnabledFeatures(
    val isCountEnabled: Boolean,
    val isPartialCountEnabled: Boolean,
    val isOffSiteEnabled: Boolean,
    val isRefillEnabled: Boolean,
    val isRefillFromBarcodeEnabled: Boolean,
    val isRefillFromShipmentsEnabled: Boolean,
    val isDiscoverEnabled: Boolean,
    val isGardaVioEnabled: Boolean,
    val isAddToDisplayEnabled: Boolean,
    val isRemoveFromDisplayEnabled: Boolean,
    val isOutgoingShipmentsEnabled: Boolean,
    val isIncomingShipmentsEnabled: Boolean,
    val isPrepareEnabled: Boolean,
    val isMoveEnabled: Boolean,
    val isAvailabilityEnabled: Boolean,
    val isIdentifyEnabled: Boolean,
    val isSearchEnabled: Boolean,
    val isProgramEnabled: Boolean,
    val isDestroyEnabled: Boolean,
    val isPrintEnabled: Boolean,
    val isPrintStationEnabled: Boolean,
    val isPickupsEnabled: Boolean,
    val isReservedForPeakEnabled: Boolean,
    val isReservedForCustomerEnabled: Boolean,
)
