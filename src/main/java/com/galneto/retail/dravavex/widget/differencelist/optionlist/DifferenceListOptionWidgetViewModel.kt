/*
 * Turns a difference-list input into the rows of an option list widget. When differenceListInput
 * or selectedGroupInput changes, launchRebuild runs buildListItems on the dispatcher and posts the
 * result to differenceListOptions. buildListItems picks the selected group, or every group when
 * none is selected. It drops options whose counts need no attention and gathers overs nodes into
 * one overs row placed above the sorted options. selectedOptionCodes holds the expanded rows.
 * Header taps toggle or clear it, and only expanded rows carry their article lists. Taps and long
 * presses on rows are reported as single-shot events.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.difference.DifferenceItem as DifferenceListOptionListItem
import app.difference.DifferenceListArticleModel
import app.difference.DifferenceListOptionModel
import app.difference.DifferenceListOptionResourceConfig
import app.difference.DifferenceListOversModel
import app.difference.OverArticleModel as DifferenceListOverArticleModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Article.RfidTaggedMethod
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.storage.ArticleNode
import com.galneto.retail.domain.counting.differencelist.storage.GroupNode
import com.galneto.retail.domain.counting.differencelist.storage.OptionNode
import com.galneto.retail.domain.counting.differencelist.storage.OversNode
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.util.LocaleUtil
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * The constructor flags shape every rebuild. allowNoSelectedGroup lets a list be built with no
 * group chosen, sortDescending picks the comparator, showOverStock controls filtering, the overs
 * row and count text, and showExpectedCount changes how counts are formatted.
 */
internal class DifferenceListOptionWidgetViewModel(
    private val textProvider: TextProvider,
    private val resourceConfig: DifferenceListOptionResourceConfig = DifferenceListOptionResourceConfig(),
    private val allowNoSelectedGroup: Boolean,
    private val sortDescending: Boolean,
    private val showOverStock: Boolean,
    private val hideNonTaggedItems : Boolean,
    private val showGroupNameInHeader: Boolean,
    private val showExpectedCount: Boolean,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    companion object {
        /**
         * A group name with this value is treated the same as no group by hasSelectedGroup, and it
         * resets the header when showGroupNameInHeader is set.
         */
        const val NO_SELECTION: String = "__NO_SELECTION__"
        /**
         * Option code used in selectedOptionCodes to mark the overs row as expanded.
         */
        const val OVERS: String = "__OVERS__"
    }

    /**
     * Declared as LiveData but created as a MediatorLiveData, so the class casts it to post
     * rebuilt lists from the dispatcher thread.
     */
    val differenceListOptions: LiveData<List<DifferenceListOptionListItem>> =
        MediatorLiveData<List<DifferenceListOptionListItem>>()
    /**
     * Fed first by differenceListInput, which is used once per initHeaderTitle call, and then by
     * selectedGroupInput.
     */
    var headerTitle: LiveData<String> = MediatorLiveData()
    var headerBackChevronVisible: LiveData<Boolean> = MutableLiveData()

    var expectedCountColumnVisible: Boolean = showExpectedCount

    // public interfaces
    val optionLongPressedEvent: LiveData<DifferenceListOptionModel> = SingleLiveEvent()
    /**
     * Carries a Gtin wrapped around the long-pressed over article's gtin string.
     */
    val overLongPressedEvent: LiveData<Gtin> = SingleLiveEvent()
    val optionItemTappedEvent: LiveData<DifferenceListArticleModel> = SingleLiveEvent()

    val differenceListInput: MediatorLiveData<DifferenceListInfoModel> = MediatorLiveData()
    val selectedGroupInput: MediatorLiveData<DifferenceListSelectedGroupModel> = MediatorLiveData()
    val headerTappedEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Copy-on-write because tap handlers change it while buildListItems reads it inside rebuild
     * coroutines on the dispatcher.
     */
    private val selectedOptionCodes = CopyOnWriteArrayList<String>()

    // The last rebuild launched. Each rebuild waits for it, so lists are posted in launch order.
    private var rebuildJob: Job? = null

    /**
     * The previous job is captured before it is replaced, so each new coroutine joins the one
     * before it. For example, if tap A's rebuild is still running when tap B arrives, B's rebuild
     * waits for A, and B's list is posted last. A finished previous job lets the join return at
     * once.
     */
    private fun launchRebuild(block: () -> Unit) {
        val previous = rebuildJob
        rebuildJob = viewModelScope.launch(dispatcher) {
            previous?.join()
            block()
        }
    }

    /**
     * The list observer is registered before the header observers, so the first input triggers
     * both a rebuild and the one-shot title.
     */
    init {
        observeDifferenceListInput()
        initHeaderTitle()
        observeSelectedGroup()
    }

    /**
     * Options are appended after anything already in listItems, which keeps the overs row first.
     * Example with two expected options that have 3 and 1 remaining: descending puts 3 first and
     * ascending puts 1 first. In descending mode, unexpected options come before all expected
     * ones, and ties fall back to option name.
     */
    private fun addOptionsAndSort(listItems: MutableList<DifferenceListOptionListItem>, options: List<DifferenceListOptionModel>) : MutableList<DifferenceListOptionListItem> {
        val comparator = if (sortDescending) {
                compareByDescending<DifferenceListOptionModel> { it.isUnexpected } // unexpected on top if sort Descending
                    .thenByDescending { if ((it.isUnexpected)) it.countOver else 0 } // order by count descending
                    .thenByDescending { if ((it.isExpected)) it.countRemaining else 0 } // expected with some counts to be added on top
                    .thenByDescending { if ((it.isExpected)) it.countOver else 0 } // then order by count descending
                    .thenBy { (it.optionName) } // option (size) ascending
            } else {
                compareBy<DifferenceListOptionModel> { it.isUnexpected } // expected options first (when sort ascending)
                    .thenBy { if ((it.isUnexpected)) it.countOver else 0 } // order by count ascending
                    .thenBy { if ((it.isExpected)) it.countRemaining else 0 } // order by remaining count ascending
                    .thenByDescending { if ((it.isExpected)) it.countOver else 0 } // then order by count descending
                    .thenBy { (it.optionName) } // option (size) ascending
            }

        listItems.addAll(options.sortedWith(comparator))
        return listItems
    }

    private fun addOptionModels(
        optionModelsList: MutableList<DifferenceListOptionModel>,
        sourceNode: GroupNode,
    ) {

        // Only OptionNode entries become option rows; OversNode entries in the same map are picked
        // up by collectOverNodes.
        val optionNodes = sourceNode.middleNodes.values.filterIsInstance<OptionNode>()

        for (optionNode in optionNodes) {
            // Example: count 5, expected 5 and countInclOvers 7 is kept while overs are shown,
            // because 7 differs from 5. The same node is hidden when showOverStock is false.
            if (
            // hide options whose count matches the expected count and that have no overs
                (showOverStock && optionNode.count == optionNode.countExpected && optionNode.count == optionNode.countInclOvers) ||
                // hide options whose count matches the expected count when overs are not shown
                (!showOverStock && optionNode.count == optionNode.countExpected) ||
                    // optionally hide non-tagged items
                (hideNonTaggedItems && optionNode.rfidTaggedMethod == RfidTaggedMethod.NO)
            )
                continue

            optionModelsList.add(
                toOptionModel(optionNode)
            )
        }
    }

    /**
     * With showOverStock off nothing is collected, so no overs row is built.
     */
    private fun collectOverNodes(overNodes: MutableList<OversNode>, groupNode: GroupNode) {
        for (node in groupNode.middleNodes.values) {
            if (showOverStock && node is OversNode)
                overNodes.add(node)
        }
    }

    private fun toArticleModel(articleNode: ArticleNode): DifferenceListArticleModel {
        var description = articleNode.identifier

        // Without an article, the identifier is shown as the description.
        if (articleNode.article != null) {
            description = describeArticle(articleNode.article!!, articleNode.identifier)
        }

        val countString = formatCountText(articleNode.count, articleNode.countInclOvers)

        // Holds the localized expected count, or "-" when the expected count is zero or less.
        val remaining = if (articleNode.countExpected > 0) {
            LocaleUtil.localizedString(articleNode.countExpected)
        } else {
            "-"
        }

        return DifferenceListArticleModel(articleNode.article, description, articleNode.count, articleNode.countInclOvers, articleNode.countExpected, LocaleUtil.localizedString(countString), remaining)
    }

    // list of scanned articles per option
    private fun toArticleModels(articleNodes: Collection<ArticleNode>): List<DifferenceListArticleModel> {
        val articleModels = arrayListOf<DifferenceListArticleModel>()
        for (articleNode in articleNodes) {
            articleModels.add(toArticleModel(articleNode))
        }
        // Ordered by the article model's natural order.
        return articleModels.sorted()
    }

    /**
     * Example: size "M" and code "123" give "M (123)". An empty size falls back to the passed
     * identifier, and an empty or null code shows the size alone.
     */
    private fun describeArticle(articleInfo: Article, gtin: String): String =
        when {
            articleInfo.sizeDescription.isEmpty() -> gtin
            articleInfo.code.isNullOrEmpty() -> articleInfo.sizeDescription
            else -> "${articleInfo.sizeDescription} (${articleInfo.code})"
        }


    /**
     * An option named "__GTIN__" gets a localized title; any other name is shown as is.
     */
    private fun toOptionModel(optionNode: OptionNode): DifferenceListOptionModel {

        //Todo: move magic String to constants
        val title = if(optionNode.name == "__GTIN__") {
            textProvider.getText(R.string.article_gtin).toString()
        } else {
            optionNode.name
        };

        var isSelected = false
        var scannedArticles: List<DifferenceListArticleModel> = emptyList()
        // Article rows are built only for expanded options, so collapsed rows carry an empty list.
        if (selectedOptionCodes.contains(optionNode.optionCode)) {
            isSelected = true
            scannedArticles = toArticleModels(optionNode.articleNodes.values)
        }

        val countText = formatCountText(optionNode.count, optionNode.countInclOvers)

        // Stock can be edited only when the tagging method is neither NO nor MANUAL.
        val canEditStock = !setOf(
            RfidTaggedMethod.NO,
            RfidTaggedMethod.MANUAL
        ).contains(optionNode.rfidTaggedMethod)

        val remaining = if (optionNode.countExpected > 0) {
            LocaleUtil.localizedString(optionNode.countExpected)
        } else {
            "-"
        }

        return DifferenceListOptionModel(
            isSelected, canEditStock, title, optionNode.optionCode,
            optionNode.count,
            optionNode.countInclOvers,
            optionNode.countExpected,
            LocaleUtil.localizedString(countText),
            remaining,
            scannedArticles
        )
    }

    //
    //  Making the listItems based on the input
    //
    internal fun buildListItems(differenceListInfoModel: DifferenceListInfoModel): List<DifferenceListOptionListItem> {
        //
        // don't build the list when there is no selected group
        // (and null is not allowed as input)
        if (!hasSelectedGroup() && !allowNoSelectedGroup)
            // No group and no permission to build without one gives an empty list, so nothing is
            // shown.
            return emptyList()

        val options = mutableListOf<DifferenceListOptionModel>()
        val overNodes = mutableListOf<OversNode>()

        // Without a selected group, make a list of all options in all groups
        if (!hasSelectedGroup()) {
            // Options and overs from every group are merged into one list.
            Timber.w("Warning: selectedGroup not set!")
            differenceListInfoModel.groupNodesPerGroupName.values.forEach {
                addOptionModels(options, it)
                collectOverNodes(overNodes, it)
            }

        } else {
            val groupName = selectedGroupInput.value?.groupNameInternal
            // A group name absent from the input yields an empty list, not a partial one.
            val groupNode = differenceListInfoModel.groupNodesPerGroupName[groupName] ?: return emptyList()

            addOptionModels(options, groupNode)
            collectOverNodes(overNodes, groupNode)
        }


        val listItemList = mutableListOf<DifferenceListOptionListItem>()

        // Zero or one overs row is added here, before the options, so it always heads the list.
        createOversListItem(overNodes).also { oversListItem ->
            listItemList.addAll(oversListItem)
        }

        addOptionsAndSort(listItemList, options)

        return listItemList
    }

    //
    // create the Over listItem(s)
    // This is returned with the listItems to display
    //
    private fun toOverArticleModel(articleNode: ArticleNode): DifferenceListOverArticleModel
    {
        // Example: size "L" and color "Red" give "L - Red". With no size, the color or an empty
        // string is used, and with no article the description is "-".
        val articleInfo = articleNode.article
        var description : String
        var articleName : String = articleNode.identifier

        if (articleInfo != null) {
            // A null article name falls back to the node identifier.
            articleName = articleInfo.name ?: articleNode.identifier

            if (articleInfo.sizeDescription.isNotEmpty()) {
                description =
                    "${articleInfo.sizeDescription}${articleInfo.color?.let { " - $it" } ?: ""}"
            } else {
                description = (articleInfo.color ?: "")
            }
        } else {
            description = "-"
        }

        // Example: countInclOvers 3 gives "+3".
        val countText = "+" + articleNode.countInclOvers

        return DifferenceListOverArticleModel(articleInfo, articleNode.gtin, articleName, description, articleNode.countInclOvers, LocaleUtil.localizedString(countText))
    }
    /**
     * All overs nodes collapse into a single row whose total covers every over article.
     */
    private fun createOversListItem(oversNodes: List<OversNode>): List<DifferenceListOptionListItem> {

        // flatten the article nodes of all overs nodes into one list
        var articleNodes = mutableListOf<ArticleNode>()
        oversNodes.forEach {
            articleNodes.addAll(it.articleNodes.values)
        }

        // when there are no over articles, don't show anything
        if (articleNodes.isEmpty())
            // No over articles means no row, even when OVERS is in the selection.
            return listOf()

        val listItems : MutableList<DifferenceListOverArticleModel> = mutableListOf()
        var optionSelected = false

        // Article rows are listed only while the overs row is expanded; the collapsed row still
        // shows the total.
        if (selectedOptionCodes.contains(OVERS)) {
            optionSelected = true
            listItems.addAll(articleNodes.map { toOverArticleModel(it) })
        }

        val oversTitle = resourceConfig.oversTitle
        // Example: two articles with 2 and 3 overs give a total of 5, shown as "+5" after
        // localization.
        val countTotal = articleNodes.sumOf { it.countInclOvers }
        val countTotalText = "+" + LocaleUtil.localizedString(countTotal)

        // Largest overs come first, then name and then description break ties.
        val sortedArticles = listItems.sortedWith(
            compareByDescending<DifferenceListOverArticleModel> { it.countOver }
                .thenBy { it.articleName }
                .thenBy { it.articleDescription })

        return mutableListOf(DifferenceListOversModel(optionSelected, oversTitle, countTotalText, sortedArticles))
    }


    /**
     * Example with count 4 and countOver 6: when over stock is shown without expected counts the
     * text is "6"; when both are shown it is "4 (+2)"; otherwise it is "4". An equal or smaller
     * countOver still gives "4".
     */
    private fun formatCountText(count: Int, countOver: Int): String {
        return when {
            showOverStock && !showExpectedCount -> countOver.toString() // show countOver if showExpectedCount=false
            showOverStock && countOver > count -> count.toString() + " (+" + (countOver - count) + ")"
            else -> count.toString()
        }
    }

    /**
     * Collapses every option but does not rebuild the list; it only signals the tap.
     */
    fun onHeaderTapped() {
        selectedOptionCodes.clear()
        (headerTappedEvent as SingleLiveEvent<Unit>).call()
    }

    /**
     * The option whose title equals the localized GTIN text posts no event. It returns true in
     * both cases, so the long press is consumed.
     */
    fun onListHeaderLongPressed(optionModel: DifferenceListOptionModel): Boolean {
        //Todo: move magic String to constants
        if (optionModel.optionName != textProvider.getText(R.string.article_gtin).toString()) {
            (optionLongPressedEvent as SingleLiveEvent<DifferenceListOptionModel>).postValue(
                optionModel
            )
        }
        return true
    }

    /**
     * Toggles the option's expansion, then rebuilds from the input value read when the coroutine
     * runs, not when the tap happened.
     */
    fun onListHeaderTapped(optionCode: String) {
        if(selectedOptionCodes.contains(optionCode)) {
            selectedOptionCodes.remove(optionCode)
        } else {
            selectedOptionCodes.add(optionCode)
        }
        // Rebuild the list on the dispatcher with the current input.

        launchRebuild {
            (differenceListOptions as MediatorLiveData<List<DifferenceListOptionListItem>>).postValue(
                buildListItems(differenceListInput.value!!)
            )
        }


    }

    /**
     * Only rows backed by an article post an event. It returns false otherwise so the press is not
     * consumed.
     */
    fun onListOptionItemPressed(differenceListArticleModel: DifferenceListArticleModel): Boolean {
        return if (differenceListArticleModel.article != null) {
            (optionItemTappedEvent as SingleLiveEvent<DifferenceListArticleModel>).postValue(
                differenceListArticleModel
            )
            true
        } else {
            false
        }
    }

    /**
     * Always consumes the long press.
     */
    fun onOverArticleLongPressed(articleModel: DifferenceListOverArticleModel): Boolean{
        (overLongPressedEvent as SingleLiveEvent<Gtin>).postValue(Gtin(articleModel.gtin))
        return true
    }

    /**
     * A null group name and NO_SELECTION both count as no group.
     */
    private fun hasSelectedGroup(): Boolean {
        return selectedGroupInput.value?.groupNameInternal != null &&
                selectedGroupInput.value?.groupNameInternal != NO_SELECTION
    }

    /**
     * Each emitted input schedules a rebuild with that emitted value.
     */
    private fun observeDifferenceListInput() {

        (differenceListOptions as MediatorLiveData<List<DifferenceListOptionListItem>>).addSource(
            differenceListInput
        ) {
            launchRebuild {
                (differenceListOptions as MediatorLiveData<List<DifferenceListOptionListItem>>).postValue(
                    buildListItems(it)
                )
            }
        }
    }

    /**
     * Sets the title from one input value only. The source is removed before it is re-added, and
     * the observer removes itself after its first emission, so later inputs do not overwrite a
     * group name. The back chevron is hidden here.
     */
    private fun initHeaderTitle() {
        val headerTitleMediatorLiveData = headerTitle as MediatorLiveData<String>
        headerTitleMediatorLiveData.removeSource(differenceListInput)
        headerTitleMediatorLiveData.addSource(differenceListInput) {
            // When expected stock has not been loaded, the alternate title from resourceConfig is
            // used.
            if (!it.isExceptedStockLoaded) {
                headerTitleMediatorLiveData.postValue(textProvider.getText(resourceConfig.headerTitleNoExpectedStock).toString())
            } else {
                headerTitleMediatorLiveData.postValue(textProvider.getText(resourceConfig.headerTitle).toString())
            }
            headerTitleMediatorLiveData.removeSource(differenceListInput)
        }
        (headerBackChevronVisible as MutableLiveData<Boolean>).postValue(false)
    }

    /**
     * Changing the group updates the header only when showGroupNameInHeader is set, but the list
     * is rebuilt either way.
     */
    private fun observeSelectedGroup() {
        val headerTitleMediatorLiveData = headerTitle as MediatorLiveData<String>
        headerTitleMediatorLiveData.addSource(selectedGroupInput) {
            val name = it.groupNameInternal

            if (showGroupNameInHeader) {
                when (name) {
                    // Leaving a group collapses all options and restores the default title from
                    // the input.
                    NO_SELECTION -> {
                        selectedOptionCodes.clear()
                        initHeaderTitle()
                    }
                    "__UNCATEGORIZED__" -> {
                        (headerTitle as MediatorLiveData<String>).postValue(textProvider.getText(R.string.count_general_uncategorized).toString())
                        (headerBackChevronVisible as MutableLiveData<Boolean>).postValue(true)
                    }
                    else -> {
                        (headerTitle as MediatorLiveData<String>).postValue(name)
                        (headerBackChevronVisible as MutableLiveData<Boolean>).postValue(true)
                    }
                }
            }

            // Rebuild the list on the dispatcher when input is available.
            if (differenceListInput.value != null) {
                // A rebuild runs only once an input exists; before that, the first input triggers
                // its own rebuild.
                launchRebuild {
                    (differenceListOptions as MediatorLiveData<List<DifferenceListOptionListItem>>).postValue(
                        buildListItems(differenceListInput.value!!)
                    )
                }
            }
        }
    }
}
