/*
 * Models one row of a proximity scan list and assembles it through a Builder that turns an
 * article, an averaged signal reading and three counts into display fields. Equality compares only
 * a subset of fields, so two rows that differ only in, say, averageRssi or imageUrl count as
 * equal. The Builder is one shared object, so its values persist between builds until they are set
 * again.
 */
package app.proximity

import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.searchlists.model.AverageRssiModel

data class ScanListItemUIModel internal constructor(
    val item: String,
    val optionCode: String?,
    val optionName: String,
    val action: String?,
    var rssiToDistance: ProximityLevel,
    var averageRssi: Int,
    val imageUrl: String?,
    var quantity: Int,
    var nearbyQuantity: Int,
    var newObservationsSinceChecked: Int,
    var expectedQuantity: Int,
    var isNearby: Boolean,
    var checked: Boolean,
) {

    // Only the fields that affect how the row is shown take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ScanListItemUIModel::class.java) return false

        other as ScanListItemUIModel
        if (item != other.item) return false
        if (rssiToDistance != other.rssiToDistance) return false
        if (nearbyQuantity != other.nearbyQuantity) return false
        if (quantity != other.quantity) return false
        if (newObservationsSinceChecked != other.newObservationsSinceChecked) return false
        if (checked != other.checked) return false

        return true
    }

    /**
     * Hashes a subset of the fields that equals compares (newObservationsSinceChecked is left
     * out), so objects that compare equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + rssiToDistance.hashCode()
        result = 31 * result + nearbyQuantity.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + checked.hashCode()
        return result
    }

    object Builder {
        private var item: String? = null
        private var optionCode: String? = null
        private var optionName = ""
        private var action: String? = null
        /**
         * These defaults apply when setAverageRssi is never called: no proximity, Int.MIN_VALUE as
         * the average and zero nearby observations.
         */
        private var rssiToDistance: ProximityLevel = ProximityLevel.NOT_NEARBY
        private var averageRssi: Int = Int.MIN_VALUE
        private var imageUrl: String? = null
        private var nearbyQuantity = 0
        private var quantity = 0
        private var newObservationsSinceChecked = 0
        private var expectedQuantity = 0
        private var isNearby = false
        private var checked = false

        fun setItem(item: String): Builder = apply { this.item = item }

        /**
         * A null article clears optionCode and optionName. Null or blank parts are dropped: name
         * "Shirt" with color "Blue" gives "Shirt, Blue"; with a null color, just "Shirt".
         */
        fun setArticle(article: Article?): Builder = apply {
            if (article != null) {
                optionCode = article.optionCode
                optionName = listOf(
                    article.name,
                    article.color,
                ).filter { !it.isNullOrBlank() }.joinToString()
            } else {
                optionCode = null
                optionName = ""
            }
        }

        fun setAction(action: String): Builder = apply { this.action = action }
        /**
         * Derives four fields from one reading: the raw average, its proximity level from
         * RssiDistanceCalculator, the observation count as nearbyQuantity, and isNearby, which is
         * true only when that count is above zero. For example, a count of 0 gives isNearby false
         * whatever the average is.
         */
        fun setAverageRssi(averageRssiModel: AverageRssiModel): Builder = apply {
            averageRssi = averageRssiModel.averageRSSI
            rssiToDistance = RssiDistanceCalculator.INSTANCE.proximityOf(averageRssiModel.averageRSSI)
            nearbyQuantity = averageRssiModel.observationCount
            isNearby = averageRssiModel.observationCount > 0
        }
        fun setImageUrl(imageUrl: String?): Builder = apply { this.imageUrl = imageUrl }
        /**
         * Overwrites all three counts together, so any count that should not change must be passed
         * again with its current value.
         */
        fun setQuantities(newObservationsSinceChecked: Int, quantity: Int, expectedQuantity: Int): Builder = apply {
            this.newObservationsSinceChecked = newObservationsSinceChecked
            this.quantity = quantity
            this.expectedQuantity = expectedQuantity
        }
        fun setChecked(checked: Boolean): Builder = apply { this.checked = checked }
        /**
         * Throws IllegalStateException if no item has been set. Every other field takes the
         * builder's current value, which may come from an earlier build.
         */
        fun build(): ScanListItemUIModel = ScanListItemUIModel(
            checkNotNull(item) { "item cannot be null" },
            optionCode,
            optionName,
            action,
            rssiToDistance,
            averageRssi,
            imageUrl,
            quantity,
            nearbyQuantity,
            newObservationsSinceChecked,
            expectedQuantity,
            isNearby,
            checked,
        )
    }
}
