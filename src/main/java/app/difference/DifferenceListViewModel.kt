/*
 * Turns a DifferenceListInfoModel into the rows of a stock-count difference list and exposes them
 * as LiveData, together with a header title, a loading flag and one-shot selection events. The
 * observers wired in init react to infoModel and selectedGroup. Each reaction runs buildItemsFor,
 * which gathers option nodes and overs nodes from the chosen group, or from every group when none
 * is chosen. It filters them by the constructor flags and returns one overs row followed by the
 * sorted option rows. selectedOptionCodes records which rows are expanded, and toggleOption and
 * the group observer change it before triggering a rebuild.
 */
package app.difference

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.ResourceIds
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup
import app.stock2.ArticleNode
import app.stock2.GroupNode
import app.stock2.OptionNode
import app.stock2.OversNode
import app.stockcount.DifferenceListInfoModel
import app.resources5.StringResources
import app.text.Locales
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.model.Article
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DifferenceListViewModel(private val textProvider: StringResources, private val resourceConfig: DifferenceListOptionResourceConfig = DifferenceListOptionResourceConfig(), private val showEmptyGroups: Boolean, private val reverseSort: Boolean, private val showTotals: Boolean, private val hideUntagged: Boolean, private val showGroupCounts: Boolean, private val countOnly: Boolean, private val dispatcher: CoroutineDispatcher = Dispatchers.Main) : ViewModel() {



    companion object {
        const val SPAN_COUNT = 8
    }

    // MARK: - LiveData
    val optionItems: LiveData<List<DifferenceListOptionListItem>> = MediatorLiveData()
    val infoModel = MediatorLiveData<DifferenceListInfoModel>()
    /**
     * Starts equal to countOnly and can only be read from outside; nothing in this class changes
     * it afterwards.
     */
    var isInitialSelection = countOnly
        private set
    var loading: LiveData<Boolean> = MutableLiveData()
        private set

    var groupTitle: LiveData<String> = MediatorLiveData()
        private set

    /**
     * The event fields are declared as LiveData and cast back to SingleLiveEvent inside this class
     * so that only the view model can emit.
     */
    val optionSelected: LiveData<DifferenceListOptionModel> = SingleLiveEvent()
    val gtinSelected: LiveData<Gtin> = SingleLiveEvent()
    val articleSelected: LiveData<DifferenceListArticleModel> = SingleLiveEvent()
    /**
     * Setting this from outside drives the header title, the loading flag and a rebuild of
     * optionItems through observeSelectedGroup.
     */
    val selectedGroup = MediatorLiveData<SelectedGroup>()
    val resetEvent: LiveData<Unit> = SingleLiveEvent()

    // MARK: - State

    private var selectedOptionCodes = arrayListOf<String>()

    // MARK: - Init

    init {
        observeInfoModel()
        observeGroupTitle()
        observeSelectedGroup()
    }

    // MARK: - Logic

    private fun buildItemsFor(info: DifferenceListInfoModel): List<DifferenceListOptionListItem> {
        // With no group chosen, an empty list is returned unless showEmptyGroups is set, in which
        // case the nodes of every group are merged below.
        if (!hasSelection() && !showEmptyGroups) return emptyList()

        val allOptions = ArrayList<DifferenceListOptionModel>()
        val allChildren = ArrayList<OversNode>()

        if (!hasSelection()) {
            Logger.warn("Warning: selectedGroup not set!")

            val groupNodes = info.groupNodesPerGroupName.values
            groupNodes.forEach { groupNode ->
                collectArticles(allOptions, groupNode)
                collectSubgroups(allChildren, groupNode)
            }
        } else {
            val groupKey = selectedGroup.value?.name
            // A selected name that is missing from groupNodesPerGroupName yields an empty list and
            // does not fall back to all groups.
            val groupNode = info.groupNodesPerGroupName[groupKey] ?: return emptyList()
            collectArticles(allOptions, groupNode)
            collectSubgroups(allChildren, groupNode)
        }

        val items = groupItems(allChildren)
        return mergeSorted(items, allOptions)
    }

    /**
     * Each infoModel emission launches a rebuild on dispatcher; with the default Main dispatcher
     * the assignment runs on the main thread, which setting a LiveData value requires.
     */
    private fun observeInfoModel() {
        (optionItems as MediatorLiveData<List<DifferenceListOptionListItem>>).addSource(infoModel) { info ->
            this@DifferenceListViewModel.viewModelScope.launch(dispatcher) {
                optionItems.value = buildItemsFor(info)
            }
        }
    }

    /**
     * Sets the title once from the next infoModel value and then detaches, so later infoModel
     * updates do not overwrite a group name shown by observeSelectedGroup. It also sets loading to
     * false.
     */
    private fun observeGroupTitle() {
        val title = groupTitle as MediatorLiveData<String>
        // MediatorLiveData.addSource throws if the same source is already registered with a
        // different observer, so the earlier registration is removed before this method is called
        // again.
        title.removeSource(infoModel)
        title.addSource(infoModel) { info ->
            if (!info.exceptedStockLoaded) {
                title.value = textProvider.getString(resourceConfig.headerTitleNoExpectedStock).toString()
            } else {
                title.value = textProvider.getString(resourceConfig.headerTitle).toString()
            }
            title.removeSource(infoModel)
        }
        (loading as MutableLiveData<Boolean>).value = false
    }

    private fun observeSelectedGroup() {
        (groupTitle as MediatorLiveData<String>).addSource(selectedGroup) { sel ->
            val groupName: String = sel.name

            // Title and loading change only when showGroupCounts is set; otherwise a group change
            // only rebuilds the items.
            if (showGroupCounts) {
                when (groupName) {
                    "__NO_SELECTION__" -> {
                        // Going back to no selection collapses every row and re-attaches the
                        // infoModel title, which also sets loading to false.
                        selectedOptionCodes.clear()
                        this@DifferenceListViewModel.observeGroupTitle()
                    }
                    "__UNCATEGORIZED__" -> {
                        (groupTitle as MediatorLiveData<String>).value = textProvider.getString(ResourceIds.uncategorized_name).toString()
                        (loading as MutableLiveData<Boolean>).value = true
                    }
                    else -> {
                        (groupTitle as MediatorLiveData<String>).value = groupName
                        (loading as MutableLiveData<Boolean>).value = true
                    }
                }
            }

            // The rebuild is skipped until infoModel has a value, so the !! below cannot fail
            // here.
            if (infoModel.value != null) {
                this@DifferenceListViewModel.viewModelScope.launch(dispatcher) {
                    (optionItems as MediatorLiveData<List<DifferenceListOptionListItem>>).value = buildItemsFor(infoModel.value!!)
                }
            }
        }
    }

    /**
     * A null name and the "__NO_SELECTION__" sentinel both count as no selection.
     */
    private fun hasSelection() = selectedGroup.value?.name != null && selectedGroup.value?.name != "__NO_SELECTION__"

    private fun collectArticles(result: MutableList<DifferenceListOptionModel>, group: GroupNode) {
        // Only OptionNode children become option rows; OversNode children go to collectSubgroups.
        val options = group.middleNodes.values.filterIsInstance<OptionNode>()
        // Because && binds tighter than ||, an option is skipped when showTotals is set and count
        // equals both countExpected and countInclOvers, or when showTotals is not set and count
        // equals countExpected, or when hideUntagged is set and the method is NO. Example:
        // showTotals, count 5, expected 5, countInclOvers 7 keeps the row because overs exist.
        options.forEach { optionNode ->

            if(showTotals &&
                optionNode.count == optionNode.countExpected &&
                optionNode.count == optionNode.countInclOvers ||
                !showTotals &&
                optionNode.count == optionNode.countExpected ||
                hideUntagged && optionNode.rfidTaggedMethod == Article.RfidTaggedMethod.NO) {
                return@forEach
            }

            result.add(toOptionModel(optionNode))
        }
    }

    /**
     * Collects OverNodes if "showTotals" is enabled.
     */
    private fun collectSubgroups(result: MutableList<OversNode>, group: GroupNode) {
        val children = group.middleNodes.values
        children.forEach { overNode ->
            if (showTotals && overNode is OversNode) {
                result.add(overNode)
            }
        }
    }

    /**
     * Flattens the article nodes of all overs nodes into a single overs row. When showTotals is
     * off, collectSubgroups supplies nothing, and the empty list returned below means no overs row
     * appears.
     */
    private fun groupItems(all: List<OversNode>): MutableList<DifferenceListOptionListItem> {
        val articleNodes = ArrayList<ArticleNode>()
        all.forEach { overNode ->
            articleNodes.addAll(overNode.articleNodes.values)
        }

        val articleNodesFiltered = articleNodes.filter { node ->
            if(hideUntagged) {
                // A node with a null article is kept, since null is not equal to NO.
                node.article?.rfidTaggedMethod != Article.RfidTaggedMethod.NO
            } else {
                true
            }
        }

        if (articleNodesFiltered.isEmpty()) return mutableListOf<DifferenceListOptionListItem>()

        val overArticleModels = arrayListOf<OverArticleModel>()
        val optionsCode = "__OVERS__"
        // The overs row is tracked under the fixed code "__OVERS__", so toggleOption("__OVERS__")
        // expands it; its article rows are built only while expanded.
        val selected = selectedOptionCodes.contains(optionsCode)

        if(selected) {
            overArticleModels.addAll(articleNodesFiltered.map { node -> toArticleItem(node) })
        }

        val title = resourceConfig.oversTitle
        // The sum covers every filtered node even when the row is collapsed, e.g. nodes with 2 and
        // 3 give "+5" in localized digits.
        val subtitle = "+" + Locales.localizedNumber(articleNodesFiltered.sumOf { node -> node.countInclOvers })

        // Expanded articles are ordered by most overs first, then by name, then by description.
        val optionModel = DifferenceListOversModel(expanded = selected, title = title, subTitle = subtitle, items = overArticleModels.sortedWith(compareByDescending<OverArticleModel> {
            it.countOver
        }.thenBy {
            it.articleName
        }.thenBy {
            it.articleDescription
        }))

        return mutableListOf(optionModel)
    }

    private fun toArticleItem(node: ArticleNode): OverArticleModel {
        // When the article is null, the title falls back to the identifier and the subtitle
        // becomes "-". A null color is omitted, so without a size description the subtitle is empty.
        val title = node.article?.name ?: node.identifier
        val subtitle = node.article?.let { article ->
            if (article.sizeDescription.isNotEmpty()) "${article.sizeDescription}${article.color?.let { " - $it" } ?: ""}"
            else article.color ?: ""
        } ?: "-"
        // The total shows countInclOvers with a "+" prefix, matching the row subtitle format.
        val total = "+${node.countInclOvers}"

        return OverArticleModel(
            article = node.article,
            gtin = node.gtin,
            articleName = title,
            articleDescription = subtitle,
            countOver = node.countInclOvers,
            totalText = Locales.localizedString(total)
        )
    }

    private fun mergeSorted(
        items: MutableList<DifferenceListOptionListItem>,
        options: List<DifferenceListOptionModel>
    ): MutableList<DifferenceListOptionListItem> {
        // Keys that use the if-else yield 0 for the other class, so they only order rows within
        // the zero-expected or positive-expected class. Normally rows whose isExpectedCountZero is
        // false come first, with countRemaining ascending and countOver descending. Zero-expected
        // rows follow, with countOver ascending. reverseSort flips the first three keys, but the
        // positive-class countOver key and the name key keep their direction.
        val comparator: Comparator<DifferenceListOptionModel> = if(reverseSort) {
            compareByDescending<DifferenceListOptionModel> { it.isExpectedCountZero }
                .thenByDescending { if (it.isExpectedCountZero) it.countOver else 0 }
                .thenByDescending { if (it.isExpectedCountPositive) it.countRemaining else 0 }
                .thenByDescending { if (it.isExpectedCountPositive) it.countOver else 0 }
                .thenBy { it.optionName }
        } else {
            compareBy<DifferenceListOptionModel> { it.isExpectedCountZero }
                .thenBy { if (it.isExpectedCountZero) it.countOver else 0 }
                .thenBy { if (it.isExpectedCountPositive) it.countRemaining else 0 }
                .thenByDescending { if (it.isExpectedCountPositive) it.countOver else 0 }
                .thenBy { it.optionName }
        }

        // Mutates and returns the list from groupItems, so the overs row always precedes the
        // options.
        items += options.sortedWith(comparator)
        return items
    }

    private fun toOptionModel(option: OptionNode): DifferenceListOptionModel {
        // The "__GTIN__" name is shown as the localized placeholder, which selectOption compares
        // against to suppress the selection event.
        val displayName = if (option.name == "__GTIN__") textProvider.getString(
            ResourceIds.mobile_gtin_placeholder).toString() else option.name
        val selected = selectedOptionCodes.contains(option.optionCode)
        val totalText = formatCount(option.count, option.countInclOvers)

        val articles = if (selected) toArticleModels(option.articleNodes.values) else emptyList()
        // The over count is hidden for the NO and MANUAL tagging methods.
        val isOverVisible = !setOf(Article.RfidTaggedMethod.NO, Article.RfidTaggedMethod.MANUAL).contains(
            option.rfidTaggedMethod
        )

        // remainingText shows countExpected in localized digits when it is positive, and "-"
        // otherwise.
        return DifferenceListOptionModel(
            expanded = selected,
            isOverVisible = isOverVisible,
            optionName = displayName,
            optionCode = option.optionCode,
            countActual = option.count,
            countOver = option.countInclOvers,
            countExpected = option.countExpected,
            totalText = Locales.localizedString(totalText),
            remainingText = if (option.countExpected > 0) Locales.localizedNumber(option.countExpected) else "-",
            articles = articles
        )
    }


    private fun toArticleModels(nodes: Collection<ArticleNode>): List<DifferenceListArticleModel> =
        nodes.map { toArticleModel(it) }.toList()

    private fun toArticleModel(article: ArticleNode): DifferenceListArticleModel {
       // describeArticle is used when the article is present; a missing article falls back to the
       // node identifier.
       val name = article.article?.let { describeArticle(it, article.identifier) } ?: article.identifier
        val count = formatCount(article.count, article.countInclOvers)
        return DifferenceListArticleModel(
            article = article.article,
            articleName = name,
            count = article.count,
            countInclOvers = article.countInclOvers,
            countExpected = article.countExpected,
            totalText = Locales.localizedString(count),
            remainingText = if (article.countExpected > 0) Locales.localizedNumber(article.countExpected) else "-"
        )
    }

    /**
     * Example: sizeDescription "M" with code "123" gives "M (123)", a null or empty code gives
     * "M", and an empty sizeDescription returns the fallback.
     */
    private fun describeArticle(article: Article, fallback: String): String {
        val name = article.sizeDescription
        val code = article.code
        if(name.isEmpty()) return fallback
        return if (code.isNullOrEmpty()) "${name}" else "${name} (${article.code})"
    }

    /**
     * The event is emitted only for non-placeholder rows, but true is returned in both cases.
     */
    fun selectOption(optionModel: DifferenceListOptionModel): Boolean {
        if (optionModel.optionName != textProvider.getString(ResourceIds.mobile_gtin_placeholder).toString()) {
            (optionSelected as SingleLiveEvent<DifferenceListOptionModel>).value = optionModel
            return true
        }

        return true
    }

    /**
     * Adds the code if absent and removes it if present, then rebuilds so the row's expanded state
     * and article list follow. infoModel must already have a value, because it is read with !!.
     */
    fun toggleOption(optionCode: String) {
        if (selectedOptionCodes.contains(optionCode)) selectedOptionCodes.remove(optionCode)
        else selectedOptionCodes.add(optionCode)
        viewModelScope.launch(dispatcher) {
            (optionItems as MediatorLiveData<List<DifferenceListOptionListItem>>).value = buildItemsFor(infoModel.value!!)
        }
    }

    /**
     * Clears every expanded row without rebuilding optionItems; resetEvent observers receive a
     * single notification.
     */
    fun reset() {
        selectedOptionCodes.clear()
        (resetEvent as SingleLiveEvent<Unit>).call()
    }

    /**
     * Example with count 3 and countOver 5: showTotals without countOnly gives "5", showTotals
     * with countOnly gives "3 (+2)", and no showTotals gives "3".
     */
    private fun formatCount(count: Int, countOver: Int): String {
        return if (showTotals && !countOnly) {
            countOver.toString()
        } else if (showTotals && countOver > count) {
            "${count} (+${countOver - count})"
        } else {
            "${count}"
        }
    }

    fun selectArticle(differenceListArticleModel: DifferenceListArticleModel): Boolean {
        // Rows without an article emit nothing and report false to the caller.
        if(differenceListArticleModel.article == null) {
            return false
        }

        (articleSelected as SingleLiveEvent<DifferenceListArticleModel>).value = differenceListArticleModel
        return true
    }

    /**
     * Always emits a Gtin built from the row's gtin and returns true.
     */
    fun selectGtin(articleModel: OverArticleModel): Boolean {
        (gtinSelected as SingleLiveEvent<Gtin>).value = Gtin(articleModel.gtin)

        return true
    }
}
