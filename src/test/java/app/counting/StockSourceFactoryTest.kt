package app.counting

import app.stockcount.DifferenceListInfoModel
import app.stockcount.GroupingMode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Where the difference lists of a count against the expected stock go: realtime stock keeps one
 * list per count location, calculated stock one list for the whole count.
 */
class StockSourceFactoryTest {

    private val salesFloor = DifferenceListInfoModel("st-0101-sf", 3, 4, 5, ConcurrentHashMap<Any, Any>(), true)
    private val stockRoom = DifferenceListInfoModel("st-0101-sr", 1, 1, 2, ConcurrentHashMap<Any, Any>(), true)

    @Test
    fun realtimeStockKeepsEachLocationsListWhileCalculatedStockSharesTheLatest() = runBlocking {
        val realtime = StockSourceFactory().create(GroupingMode.REALTIME)
        realtime.emit(salesFloor)
        realtime.emit(stockRoom)
        assertEquals(salesFloor, realtime.infoFor("st-0101-sf").first())
        assertEquals(stockRoom, realtime.infoFor("st-0101-sr").first())

        val calculated = StockSourceFactory().create(GroupingMode.CALCULATED)
        calculated.emit(salesFloor)
        calculated.emit(stockRoom)
        assertEquals(stockRoom, calculated.infoFor("st-0101-sf").first())
    }
}
