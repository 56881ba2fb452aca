package app.stock

import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import kotlinx.coroutines.runBlocking

class ExpectedStockRefresher(
    private val expectedStockRepository: ExpectedStockRepository,
) {
    /**
     * Blocks the calling thread until the repository call has completed.
     */
    fun refreshExpectedStock() {
        // The repository call suspends, so runBlocking adapts it for callers outside a coroutine.
        runBlocking {
            expectedStockRepository.clearExpectedStock()
        }
    }
}
