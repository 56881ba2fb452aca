package tallanix

/**
 * How the sizes widget treats availability: whether remote stock is fetched and shown, and
 * whether tapping a size selects it directly (auto select) instead of opening its details.
 */
data class AvailabilityInputModel(
    val isAvailabilityEnabled: Boolean,
    val isAutoSelectEnabled: Boolean,
)
