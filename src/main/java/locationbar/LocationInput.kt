package locationbar

/**
 * What the location bar shows: one location's name, or the source and target names of a move.
 */
sealed class LocationInput {
    data class SingleLocation(val name: String) : LocationInput()
    data class LocationMove(val sourceName: String, val targetName: String) : LocationInput()
}
