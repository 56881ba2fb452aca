package app.resources3

/**
 * The string ids a counter shows: [stateTitle] while the expected stock is loaded,
 * [stateDescription] while it is not.
 */
data class CounterItem(
    val stateTitle: Int = 0,
    val stateDescription: Int = 0,
    val stateHint: Int? = null,
    val highlighted: Boolean = false,
) {
    fun stockLoadedValue(): Int = stateTitle

    fun stockNotLoadedValue(): Int = stateDescription
}
