package app.destinations

import destination.DestinationModel

/**
 * State of the destination list: Initial until the first fetch ends, then Empty, Loaded or Error.
 */
sealed class DestinationListViewState {
    object Initial : DestinationListViewState()
    object Empty : DestinationListViewState()
    object Error : DestinationListViewState()

    data class Loaded(val destinations: List<DestinationModel>) : DestinationListViewState()
}
