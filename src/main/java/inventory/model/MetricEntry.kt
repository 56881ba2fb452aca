package inventory.model

/**
 * One Discover metric of an option: whether its value reached the threshold. Metric names the app
 * does not know become [Unsupported].
 */
sealed class MetricEntry {
    class SeasonRelevance(private val reached: Boolean) : MetricEntry() {
        fun value(): Boolean = reached
    }

    class SizeAvailability(private val reached: Boolean) : MetricEntry() {
        fun value(): Boolean = reached
    }

    class QuantitiesAvailability(private val reached: Boolean) : MetricEntry() {
        fun value(): Boolean = reached
    }

    object Unsupported : MetricEntry()
}
