package refill2

import refill3.RefillSuggestionIdentifier

/**
 * Where a refill load stands, as RefillPresenter posts it: loading, no sub-locations, no
 * suggestions, or the identifiers of the loaded suggestions (loaded from the article when the
 * remote list was empty, or with a failed remote load).
 */
sealed class LocationStatus {
    object Loading : LocationStatus()
    object Invalid : LocationStatus()
    object NoSuggestions : LocationStatus()
    data class Loaded(val identifier: RefillSuggestionIdentifier) : LocationStatus()
    data class Identified(val identifiers: List<RefillSuggestionIdentifier>) : LocationStatus()
    data class Failed(val identifier: RefillSuggestionIdentifier) : LocationStatus()
}
