/*
 * Drives GroupViewModel by setting a DifferenceListInfoModel on `sourceGroups` and reading the
 * rows in `liveGroups` and the selections in `events`. The view model gets a filter repository
 * from the application, the helper's percent format and fixed flags. One test checks that a group
 * whose count has reached its expected value is left out, while an open group shows its percentage
 * rounded down. The other checks that selecting the uncategorized group emits its key together
 * with its English display name.
 */
package app.groupview

import org.robolectric.RuntimeEnvironment
import app.resources5.FilterRepositoryProvider
import app.stock2.GroupNode
import app.stockcount.DifferenceListInfoModel
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupViewModelHelper
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroupViewModelTest {

    private fun viewModel(): GroupViewModel {
        // Sets the default locale for the whole JVM, so "66%" and "Uncategorized" are formatted in
        // English. The setting stays in effect for later tests in the same process.
        Locale.setDefault(Locale.ENGLISH)
        return GroupViewModel(
            FilterRepositoryProvider.INSTANCE.create(RuntimeEnvironment.getApplication()),
            true, true,
            DifferenceListGroupViewModelHelper.getPercentFormat(DifferenceListGroupViewModelHelper.INSTANCE),
            false
        )
    }

    /**
     * Keys the map by group name, so a later group with the same name replaces an earlier one. The
     * other fields of the info model are fixed.
     */
    private fun info(vararg groups: GroupNode): DifferenceListInfoModel {
        val map = ConcurrentHashMap<String, GroupNode>()
        groups.forEach { map[it.name] = it }
        return DifferenceListInfoModel("loc-1", 0, 0, 0, map, true)
    }

    /**
     * Passes `count` into both count positions of GroupNode, with empty children and an empty set.
     */
    private fun group(name: String, count: Int, expected: Int) =
        GroupNode(name, count, count, expected, ConcurrentHashMap<String, Any>(), HashSet<Any>())

    @Test
    fun completedGroupsAreHiddenAndOpenOnesShowTheirProgressRoundedDown() {
        val viewModel = viewModel()
        var rows: List<DifferenceListGroupModel> = emptyList()
        viewModel.liveGroups.observeForever { rows = it }

        // Shirts has 2 of 3, which is 66.67% and shows as 66. Shoes has 4 of 4, so it is dropped.
        viewModel.sourceGroups.value = info(group("Shirts", 2, 3), group("Shoes", 4, 4))

        // Checked without running the looper, so the rows must already be updated by the time the
        // `value` assignment returns.
        assertEquals(listOf("Shirts"), rows.map { it.groupName })
        assertEquals(66, rows[0].progressPercentage)
        assertEquals("66%", rows[0].progressPercentageText)
    }

    @Test
    fun selectingTheUncategorizedGroupSendsItsKeyAndItsLocalizedName() {
        val viewModel = viewModel()
        var rows: List<DifferenceListGroupModel> = emptyList()
        viewModel.liveGroups.observeForever { rows = it }
        var selected: DifferenceListSelectedGroupModel? = null
        viewModel.events.observeForever { selected = it }

        viewModel.sourceGroups.value = info(group("__UNCATEGORIZED__", 1, 5))
        // `single()` throws unless exactly one row was produced.
        viewModel.selectGroup(rows.single())

        // The key keeps its raw form, while the name comes from the English default set above.
        assertEquals(DifferenceListSelectedGroupModel("__UNCATEGORIZED__", "Uncategorized"), selected)
    }
}
