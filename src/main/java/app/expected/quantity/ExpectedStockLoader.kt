/*
 * Serves expected GTIN quantities per location by loading the expected stock list from the
 * repository. Each location entry becomes a countable stock carrying the same location id and
 * quantities, and the list's grouping type is kept. If expected stock is reported as not
 * available, the result is an empty list with NONE grouping.
 */
package app.expected.quantity

import com.galneto.retail.domain.expectedstock.model.StockGroupType as GroupingBy
import com.galneto.retail.domain.expectedstock.repository.FetchPreference
import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantities
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository

class ExpectedStockLoader(
    private val expectedStockRepository: ExpectedStockRepository
) : ExpectedGtinQuantityProvider {
    override suspend fun fetch(): ExpectedGtinQuantities =
        try {
            // Asks the repository for the ACCURATE fetch preference.
            val list = expectedStockRepository.getExpectedStockList(FetchPreference.ACCURATE)
            ExpectedGtinQuantities(
                groupingType = list.groupingBy,
                stocks = list.expectedStock.map { expectedLocationStock ->
                    CountableLocationStock(
                        locationId = expectedLocationStock.locationId,
                        gtinQuantities = expectedLocationStock.quantities
                    )
                }
            )
        } catch (e: ExpectedStockException.ExpectedStockNotAvailableException) {
            // Only the not-available case is turned into an empty result; any other exception
            // propagates to the caller.
            ExpectedGtinQuantities(GroupingBy.NONE, emptyList())
        }
}
