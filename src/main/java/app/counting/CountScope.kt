package app.counting

import app.stockcount.DifferenceListInfoModel
import kotlinx.coroutines.flow.Flow

/**
 * Something that knows, per count location, how the count compares to the expected stock.
 */
interface CountScope {

    /**
     * The difference list of location as it changes; null means all locations together.
     */
    fun infoFor(location: String?): Flow<DifferenceListInfoModel>
}
