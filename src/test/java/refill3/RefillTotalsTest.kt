/*
 * Checks RefillTotals over two options: only the option built with true as its fourth argument
 * counts toward the quantity sum and the selected count. One of its SKUs has null as its third
 * value.
 */
package refill3

import org.junit.Assert.assertEquals
import org.junit.Test

class RefillTotalsTest {

    @Test
    fun onlyCollectedOptionsCountAndCapacityStandsInForAnUnknownStockroomQuantity() {
        val collected = RefillOption(
            "h1", "OPT-1", 5,
            listOf(
                RefillSku("SKU-1", "08712345678906", 3, 2, 4, 6, 1),
                RefillSku("SKU-2", "08712345678913", null, 1, 4, 6, 1)
            ),
            true, true, null
        )
        val notCollected = RefillOption(
            "h2", "OPT-2", 7,
            listOf(RefillSku("SKU-3", "08712345678920", 10, 2, 4, 6, 1)),
            false, true, null
        )

        val options = listOf(collected, notCollected)

        // The other option's SKU, with 10 as its third value, adds nothing; all 9 comes from the
        // first option.
        assertEquals(9, RefillTotals.sumQuantities(options))
        assertEquals(1, RefillTotals.countSelected(options))
    }
}
