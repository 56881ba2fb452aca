package app.proximity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reader2.EpcTag
import searchlist.SearchListItemModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItemMapperTest {

    @Test
    fun onlyObservationsAfterTheGivenTimeCountAsNearbyWhileAllScansCountInTheQuantity() {
        val item = SearchListItemModel("urn:epc:id:sgtin:1.2.3", 1, "pick")
        item.addObservation(EpcTag("3014AA", (-40).toShort(), 100L), false)
        item.addObservation(EpcTag("3014BB", (-50).toShort(), 200L), false)
        item.addObservation(EpcTag("3014CC", (-60).toShort(), 300L), false)

        val row = ItemMapper(RssiDistanceCalculator.INSTANCE).mapItem(item, 150L)

        assertEquals(3, row.quantity)
        assertEquals(2, row.nearbyQuantity)
        assertEquals(-55, row.averageRssi)
        assertEquals("pick", row.action)
    }
}
