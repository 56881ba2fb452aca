/*
 * Checks how ItemMapper turns a SearchListItemModel and a time cutoff into a display row, using
 * RssiDistanceCalculator.INSTANCE. One test traces quantities and average RSSI across three
 * observations. The other checks that article details from an earlier mapping do not carry into a
 * row whose item has no article.
 */
package app.proximity

import com.galneto.retail.domain.article.model.Article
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
        // Three observations at times 100, 200 and 300, with RSSI -40, -50 and -60.
        item.addObservation(EpcTag("3014AA", (-40).toShort(), 100L), false)
        item.addObservation(EpcTag("3014BB", (-50).toShort(), 200L), false)
        item.addObservation(EpcTag("3014CC", (-60).toShort(), 300L), false)

        // With cutoff 150, only the reads at 200 and 300 count as nearby. That gives
        // nearbyQuantity 2 and averageRssi (-50 + -60) / 2 = -55, while quantity counts all 3;
        // averaging all three would give -50.
        val row = ItemMapper(RssiDistanceCalculator.INSTANCE).mapItem(item, 150L)

        assertEquals(3, row.quantity)
        assertEquals(2, row.nearbyQuantity)
        assertEquals(-55, row.averageRssi)
        assertEquals("pick", row.action)
    }

    @Test
    fun anItemWithoutAnArticleShowsNoArticleOfTheItemMappedBefore() {
        val mapper = ItemMapper(RssiDistanceCalculator.INSTANCE)
        val known = SearchListItemModel("02012345000223", 1, "pick")
        known.article = Article(
            gtin = "02012345000223", code = null, brand = null, season = null, name = "Straight jeans 32", option = null, style = null,
            color = "indigo", supplier = null, category = null, gender = null, skuCode = null, optionCode = "OPT-JEAN-32",
            ageGroup = null, refillCategory = null, hasImage = false, rfidTaggedMethod = null, department = null,
            fabric = null, gs1CompanyPrefixLength = null, customLabelField1 = null, customLabelField2 = null,
            customLabelField3 = null, sizes = emptyList(), prices = emptyList()
        )
        // The first mapping has an article with option code OPT-JEAN-32. The next item has none,
        // so its row must not keep that code or name.
        mapper.mapItem(known, 0L)

        val row = mapper.mapItem(SearchListItemModel("02012345999999", 1, "pick"), 0L)

        assertEquals(null, row.optionCode)
        assertEquals("", row.optionName)
    }
}
