/*
 * Stores three articles in in-memory expected articles and reads FacetStore's facets after
 * choosing season S1. The brand amounts then count only S1 articles, while the season group keeps
 * the amounts of both its values; the category group is not selectable, and the snapshot holds
 * only the chosen season.
 */
package app.facets

import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity
import com.galneto.retail.domain.soldedor.ExpectedArticlesInMemory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The facets of the expected articles: each group's amounts are counted under the values chosen in
 * the other groups, while the group keeps the amounts of all its own values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FacetStoreTest {

    /**
     * Each article has its GTIN twice, the category shoes and the location sales-floor; only
     * quantity, brand and season differ.
     */
    private fun entity(gtin: String, quantity: Int, brand: String, season: String) =
        ZennoDorEntity(gtin, gtin, quantity, null, "shoes", brand, season, null, null, null, "sales-floor")

    @Test
    fun choosingASeasonNarrowsTheBrandAmountsButNotTheSeasons() {
        val expected = ExpectedArticlesInMemory(RuntimeEnvironment.getApplication())
        val store = FacetStore(expected.repository)
        try {
            expected.database.zennoDorDao().insertArticles(
                listOf(entity("08712345678906", 2, "Alpha", "S1"), entity("08712345678913", 3, "Alpha", "S2"), entity("08712345678920", 4, "Beta", "S1"))
            )
            runBlocking {
                // Counts are refreshed before the facets are first read.
                store.refreshCounts()
                val season = store.getFacets().first { it.filterName == "season" }
                // S1 has an amount of 6: the Alpha article with 2 plus the Beta article with 4.
                store.setSelection(listOf(FilterEntryModel("S1", 6, true, true)), season)

                val facets = store.getFacets().associateBy { it.filterName }
                // Under S1, Alpha keeps only its S1 article with 2; its S2 article with 3 drops
                // out, and Beta keeps 4.
                assertEquals(
                    listOf(FilterEntryModel("Alpha", 2, false, true), FilterEntryModel("Beta", 4, false, true)),
                    facets.getValue("brand").selectedOrSelectableEntries()
                )
                // The season group is not narrowed by its own choice: S2 still shows 3 beside the
                // chosen S1.
                assertEquals(
                    listOf(FilterEntryModel("S1", 6, true, true), FilterEntryModel("S2", 3, false, true)),
                    facets.getValue("season").selectedOrSelectableEntries()
                )
                // All three articles have the same category, shoes.
                assertEquals(false, facets.getValue("category").isSelectable)
                assertEquals(mapOf("season" to listOf("S1")), store.snapshotSelections())
            }
        } finally {
            // In finally, so the store is stopped even when an assertion fails.
            store.stop()
        }
    }
}
