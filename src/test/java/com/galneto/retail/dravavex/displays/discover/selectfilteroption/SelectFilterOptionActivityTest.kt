/*
 * Tests the discover filter screens against a FilterBuilder backed by an in-memory SoldeDor
 * database that holds two articles of different brands. The filterBuilder helper stores the rows,
 * loads the filter options once and registers the builder with FilterBuilderModule for one
 * activity class, which the screen then uses. Each test drives the screen's view model directly
 * and checks the result on the builder: a picked option, a started activity or a cleared filter.
 * tearDown recycles the module, so that no builder outlives its test.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilteroption

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupActivity
import com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupFragment
import com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupModule
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupBinder
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetFragment
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetFragment
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The discover filter screens: the option screen lists the values of its group, and a tapped value becomes the group's filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectFilterOptionActivityTest {

    /**
     * The Robolectric application serves as the context for the database, the article repository
     * and the intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, SoldeDorDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        // FilterBuilderModule keeps the registered builder statically, so it is recycled before
        // the next test registers its own.
        FilterBuilderModule.recycle()
        db.close()
    }

    /**
     * Only the GTIN, the quantity and the brand vary between rows; the GTIN fills both of the
     * first two fields and the other columns are fixed.
     */
    private fun entity(gtin: String, quantity: Int, brand: String) =
        ZennoDorEntity(gtin, gtin, quantity, null, "shoes", brand, null, null, null, null, "sales-floor")

    /**
     * Five rounds of a 50 ms sleep followed by a flush of the main looper give work on other
     * threads about 250 ms to post back; slower work would leave the asserts running early.
     */
    private fun idle() {
        repeat(5) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The builder sees brands Alpha (quantity 2) and Beta (quantity 4) and is bound to the
     * lifetime of the given activity class.
     */
    private fun filterBuilder(scope: Class<*>): FilterBuilder {
        db.zennoDorDao().insertArticles(listOf(entity("08712345678906", 2, "Alpha"), entity("08712345678920", 4, "Beta")))
        val provider = object : ExpectedGtinQuantityProvider {
            // Any path that fetches expected quantities throws, so the options must come from the
            // stored rows.
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        val builder = FilterBuilder(SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(app), db, db.zennoDorDao()))
        // Options are loaded before registration, so they are already present when the screen
        // first asks for them.
        runBlocking { builder.loadAllFilterOptions() }
        // The builder is scoped to the one activity class under test, which is how that screen
        // finds it.
        FilterBuilderModule.limitInstanceLifetimeToScope(app, builder, setOf(scope))
        return builder
    }

    @Test
    fun theGroupsValuesAreListedAndATappedValueIsSelected() {
        val builder = filterBuilder(SelectFilterOptionActivity::class.java)

        // The intent names the brand group, so the screen lists brand values only.
        val activity = Robolectric.buildActivity(SelectFilterOptionActivity::class.java,
            SelectFilterOptionActivity.createIntent(app, "brand")).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // No window gives the list a size here, so it is measured and laid out by hand at 480 by
        // 800.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        // Two distinct brands give two rows.
        assertEquals(2, list.adapter!!.itemCount)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.discover_select_filter_option_activity_fragment) as SelectFilterOptionWidgetFragment
        val viewModel = SelectFilterOptionWidgetModule.currentViewModel(fragment)
        // Index 1 is Beta whether the options keep insertion order or are sorted by name, since
        // Alpha comes first either way.
        viewModel.onOptionTapped(viewModel.options.value!![1])
        idle()
        // Tapping a value stores it as that group's only filter value.
        assertEquals(mapOf("brand" to listOf("Beta")), runBlocking { builder.getFilter() })
    }

    /** The discover group screen lists the groups; a tapped group opens this option screen for it, and reset clears the filter. */
    @Test
    fun aPickedGroupOpensItsOptionsAndResetClearsTheFilter() {
        // This builder is bound to the group activity instead of the option activity.
        val builder = filterBuilder(SelectFilterGroupActivity::class.java)
        val activity = Robolectric.buildActivity(SelectFilterGroupActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.discover_select_filter_group_activity_fragment) as SelectFilterGroupFragment
        val viewModel = SelectFilterGroupModule.currentViewModel(fragment)
        val widget = fragment.childFragmentManager
            .findFragmentById(R.id.discover_select_filter_group_widget) as SelectFilterGroupWidgetFragment
        // The groups come from the widget fragment's own view model, which is reached through the
        // widget binder.
        val groups = SelectFilterGroupBinder.instance.getViewModel(widget).groups.value!!
        assertEquals(true, groups.any { it.filterName == "brand" })

        // Tapping the brand group should start the option screen for brand, and the shadow
        // activity records that intent.
        SelectFilterGroupBinder.instance.getViewModel(widget).onGroupTapped(groups.first { it.filterName == "brand" })
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SelectFilterOptionActivity::class.java.name, next.component!!.className)
        // The group name travels in the EXTRA_GROUP_NAME extra, which
        // SelectFilterOptionActivity.createIntent is expected to read.
        assertEquals("brand", next.getStringExtra("EXTRA_GROUP_NAME"))

        // A filter is set straight on the builder, so the reset below has something to clear.
        runBlocking { builder.setSelectedFilter(mapOf("brand" to listOf("Alpha"))) }
        assertEquals(true, runBlocking { builder.hasSelectedFilters() })
        // The confirmed reset clears every selection, and the start button then offers to continue
        // without a filter.
        viewModel.onResetFilterConfirmed()
        idle()
        assertEquals(false, runBlocking { builder.hasSelectedFilters() })
        assertEquals(R.string.discover_filter_group_continue_without_filter, viewModel.startButtonText.value)
    }
}
