package app.expected.quantity

import app.expectedstock3.GroupingBy
import app.stock.ScanMode
import app.stockcount.CountableLocationStock
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository

class ExpectedStockLoader(
    private val expectedStockRepository: ExpectedStockRepository
) : ExpectedGtinQuantityProvider {
    override suspend fun load(): ExpectedGtinQuantities =
        try {
            // Only accurate-mode expected stock is loaded.
            val list = expectedStockRepository.fetchByMode(ScanMode.ACCURATE)
            ExpectedGtinQuantities(
                groupingBy = list.groupingBy,
                expected = list.expectedStock.map { expectedLocationStock ->
                    CountableLocationStock(
                        locationId = expectedLocationStock.locationId,
                        quantities = expectedLocationStock.quantities
                    )
                }
            )
        } catch (e: ExpectedStockException.ExpectedStockNotAvailableException) {
            // Missing expected stock yields no grouping and no locations instead of failing; any
            // other exception still propagates.
            ExpectedGtinQuantities(GroupingBy.NONE, emptyList())
        }
}
