/*
 * Checks that the filter summary screen lists the chosen filter values under their group heading.
 * The test seeds an in-memory Room database with two shoe articles of different brands. It builds
 * a FilterBuilder over a SoldeDorRepository on that database, loads the filter options and selects
 * one brand. It then registers that builder with FilterBuilderModule, scoped to
 * FilterSummaryActivity, and only after that starts and builds the activity. tearDown recycles the
 * module and closes the database after each test.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.resources4.StyleRes
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The team count's filter summary hosts its overview, which lists the chosen filter values per group. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class FilterSummaryActivityTest {

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "ST-0101" })

    /**
     * Main-thread queries are allowed because the test inserts rows on the test thread. The
     * database lives only in memory for this test instance.
     */
    private val db = Room.inMemoryDatabaseBuilder(store.context, SoldeDorDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        // Undoes the limitInstanceLifetimeToScope registration from the test, so the builder does
        // not carry over into the next test.
        FilterBuilderModule.recycle()
        db.close()
    }

    @Test
    fun theOverviewListsTheSelectedValuesUnderTheirGroup() {
        // Two articles whose codes end in 0 and 1 get the brands Alpha and Beta, so the brand
        // group has two options to choose from.
        db.zennoDorDao().insertArticles(listOf("Alpha", "Beta").mapIndexed { i, brand ->
            ZennoDorEntity("0871234567890$i", "0871234567890$i", 2, null, "shoes", brand, null, null, null, null, "sales-floor")
        })
        // The expected-quantity fetch throws, so the test fails loudly if the filter path ever
        // calls it.
        val provider = object : ExpectedGtinQuantityProvider {
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        val builder = FilterBuilder(SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(store.context), db, db.zennoDorDao()))
        // runBlocking makes loading and selecting finish before the builder is handed to the
        // activity.
        runBlocking {
            builder.loadAllFilterOptions()
            // Only Alpha is selected, so Beta must not appear in the overview.
            builder.setSelectedFilter(mapOf("brand" to listOf("Alpha")))
        }
        FilterBuilderModule.limitInstanceLifetimeToScope(store.context as android.app.Application, builder, setOf(FilterSummaryActivity::class))
        store.startTeamCount(FilterSummaryActivity::class)

        val activity = Robolectric.buildActivity(FilterSummaryActivity::class.java).setup().get()
        store.idle()
        val list = activity.findViewById<RecyclerView>(R.id.overview_list)
        // Robolectric does not lay views out on its own, so the list is measured and laid out at
        // 480 by 800 to make the RecyclerView create its rows.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        store.idle()

        // A row is either a plain TextView, the group heading, or a ViewGroup whose second child
        // holds the value text. The expected result is the brand heading followed by Alpha.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .map { (it as? TextView ?: (it as ViewGroup).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf(activity.getString(StyleRes.filterBrand), "Alpha"), rows)
    }
}
