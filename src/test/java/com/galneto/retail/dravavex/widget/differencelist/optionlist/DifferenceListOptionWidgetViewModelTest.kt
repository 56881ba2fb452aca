/*
 * Drives the option-list view model directly. Dispatchers.Unconfined runs the list building in
 * place, and one main-looper idle then delivers the results. The first test selects a group
 * holding overs, a complete option and two open ones. It checks the order and expansion state of
 * the list, then taps an option and checks that it opens with its articles. The second test picks
 * NO_SELECTION before an empty model arrives and expects the header title to stay the
 * resource-config default.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist

import android.os.Looper
import app.difference.DifferenceListOptionModel
import app.difference.DifferenceListOptionResourceConfig
import app.difference.DifferenceListOversModel
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.model.Article.RfidTaggedMethod
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.storage.ArticleNode
import com.galneto.retail.domain.counting.differencelist.storage.GroupNode
import com.galneto.retail.domain.counting.differencelist.storage.MiddleNode
import com.galneto.retail.domain.counting.differencelist.storage.OptionNode
import com.galneto.retail.domain.counting.differencelist.storage.OversNode
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DifferenceListOptionWidgetViewModelTest {

    /**
     * Keys articles by identifier; with duplicate identifiers, associateBy keeps the last one.
     */
    private fun articles(vararg nodes: ArticleNode) =
        ConcurrentHashMap(nodes.associateBy { it.identifier })

    /**
     * Like the fragment test's helper, but the option owns the given articles.
     */
    private fun option(name: String, count: Int, expected: Int, vararg a: ArticleNode) =
        OptionNode(name, name, null, RfidTaggedMethod.AT_SOURCE, count, count, expected, articles(*a))

    @Test
    fun theSelectedGroupListsOversFirstThenOpenOptionsAndATapExpandsAnOption() {
        // M: 2 of 3 with article m1; L: 3 of 3; S: 1 counted with 0 expected; overs: 2 counted,
        // with one article.
        val middle = ConcurrentHashMap<String, MiddleNode>(
            mapOf(
                "M" to option("M", 2, 3, ArticleNode("m1", "0001", 2, 2, 3, null)),
                "L" to option("L", 3, 3),
                "S" to option("S", 1, 0),
                "overs" to OversNode(2, articles(ArticleNode("x", "0009", 0, 2, 0, null))),
            ),
        )
        val shirts = GroupNode("Shirts", 6, 8, 6, middle, mutableSetOf())
        // Unlike the fragment test, the flags come straight from the constructor; showOverStock is
        // true, and an overs entry is expected at the head of the list.
        val viewModel = DifferenceListOptionWidgetViewModel(
            TextProvider(RuntimeEnvironment.getApplication()),
            allowNoSelectedGroup = false, sortDescending = false, showOverStock = true,
            hideNonTaggedItems = false, showGroupNameInHeader = true, showExpectedCount = true,
            dispatcher = Dispatchers.Unconfined,
        )
        var shown: List<Any> = emptyList()
        // Keeps the list LiveData active so it is computed without a lifecycle owner.
        viewModel.differenceListOptions.observeForever { shown = it }

        // Both inputs are set before the single idle, so the list read afterwards reflects the
        // selected group together with the model.
        viewModel.selectedGroupInput.value = DifferenceListSelectedGroupModel("Shirts", "Shirts")
        viewModel.differenceListInput.value =
            DifferenceListInfoModel(null, 6, 8, 6, ConcurrentHashMap(mapOf("Shirts" to shirts)), true)
        shadowOf(Looper.getMainLooper()).idle()

        // L is complete and left out; the overs come first, then expected M before unexpected S.
        assertEquals("+2", (shown[0] as DifferenceListOversModel).amountCountedText)
        assertEquals(listOf("M", "S"), shown.drop(1).map { (it as DifferenceListOptionModel).optionName })
        // Nothing is expanded until a header is tapped.
        assertEquals(listOf(false, false), shown.drop(1).map { (it as DifferenceListOptionModel).expanded })

        // Tapping goes by option name; the idle delivers the rebuilt list.
        viewModel.onListHeaderTapped("M")
        shadowOf(Looper.getMainLooper()).idle()

        // M stays at index 1 after expanding, so the tap leaves the order unchanged.
        val m = shown[1] as DifferenceListOptionModel
        assertEquals(true, m.expanded)
        assertEquals(listOf("m1"), m.articleModels!!.map { it.articleDescription })
        // An unexpanded option carries an empty article list, not null.
        assertEquals(emptyList<Any>(), (shown[2] as DifferenceListOptionModel).articleModels)
    }

    @Test
    fun goingBackToNoGroupBeforeTheListLoadsKeepsTheHeaderTitle() {
        val viewModel = DifferenceListOptionWidgetViewModel(
            TextProvider(RuntimeEnvironment.getApplication()),
            allowNoSelectedGroup = false, sortDescending = false, showOverStock = true,
            hideNonTaggedItems = false, showGroupNameInHeader = true, showExpectedCount = true,
            dispatcher = Dispatchers.Unconfined,
        )
        var title: String? = null
        viewModel.headerTitle.observeForever { title = it }

        // NO_SELECTION with an empty name, chosen before any list has loaded.
        viewModel.selectedGroupInput.value =
            DifferenceListSelectedGroupModel(DifferenceListOptionWidgetViewModel.NO_SELECTION, "")
        // An empty group map, so there is nothing to list.
        viewModel.differenceListInput.value = DifferenceListInfoModel(null, 0, 0, 0, ConcurrentHashMap(), true)
        shadowOf(Looper.getMainLooper()).idle()

        // The default title is read from a fresh resource config, so the test follows that
        // resource rather than a fixed string.
        val expected = RuntimeEnvironment.getApplication().getString(DifferenceListOptionResourceConfig().headerTitle)
        assertEquals(expected, title)
    }
}
