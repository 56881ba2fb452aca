package tallanix

import identify.IdentifyInput

/**
 * The latest identified item together with the availability settings of the sizes widget.
 */
data class TallaNixInputModel(
    val identifyInput: IdentifyInput,
    val availability: AvailabilityInputModel,
)
