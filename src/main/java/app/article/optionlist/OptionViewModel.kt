/*
 * Turns a count operation into option rows, one per option node, and fills in article rows only
 * for options whose names were toggled on. Setting inputLiveData starts a coroutine that converts
 * each entry with epcUriToGtin, queries the repository, tallies counts in an ArticleCache and
 * posts the built OptionRowModel list to optionsLiveData. toggleOption flips a name in
 * selectedOptionNames and rebuilds from the current input, so inputLiveData must already hold a
 * value. Selecting a row publishes its relatedGtin as a one-shot message unless it is the
 * localized GTIN label row.
 */
package app.article.optionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.inventory.ArticleCache
import app.inventory.ArticleNode
import app.inventory.OptionNode
import app.lifecycle.SingleLiveEvent
import app.resources.R
import app.resources5.StringResources
import app.tdt.TdtModule
import app.text.Locales
import evvevex.ArticleRowModel
import evvevex.OptionRowModel
import com.galneto.retail.domain.article.model.Article
import kotlinx.coroutines.launch

class OptionViewModel(
    val index: Int,
    private val textProvider: StringResources,
    private val tdt: TdtModule,
    private val articleRepository: SyncController
) : ViewModel() {
    val optionsLiveData = MediatorLiveData<List<OptionRowModel>>()
    val inputLiveData = MediatorLiveData<CountOperation>()
    val messageEvent: LiveData<String> = SingleLiveEvent()

    init {
        // Only non-null inputs trigger a reload, and each new value launches its own coroutine.
        optionsLiveData.addSource(inputLiveData) {
            if (it != null) {
                viewModelScope.launch {
                    optionsLiveData.value = loadOptionsFor(it)
                }
            }
        }
    }

    fun onOptionSelected(optionModel: OptionRowModel): Boolean {
        // The row named with the localized optionScanToggle label never emits a message. Any other
        // row emits its relatedGtin, which is null when that option has no article nodes. The
        // method returns true in every case.
        if (optionModel.optionName != textProvider.getString(R.string.optionScanToggle).toString()) {
            (messageEvent as SingleLiveEvent<String>).value = optionModel.relatedGtin
        }

        return true
    }

    fun toggleOption(optionName: String) {
        if (selectedOptionNames.contains(optionName)) {
            selectedOptionNames.remove(optionName)
        } else {
            selectedOptionNames.add(optionName)
        }
        viewModelScope.launch {
            // The !! throws if this is called before any input has been set.
            optionsLiveData.value = loadOptionsFor(inputLiveData.value!!)
        }
    }

    private suspend fun loadOptionsFor(countOperation: CountOperation): List<OptionRowModel> =
        if (countOperation is CountOperation.ByGtins) {
            fetchArticlesByGtin(countOperation.gtins).let { optionNodes ->
                val list = mutableListOf<OptionRowModel>()
                list.buildOptionModels(optionNodes)
                list.toList()
            }
        } else emptyList()

    /**
     * Holds display names, so the "__GTIN__" group is tracked under its localized label, which is
     * the name buildOptionModel checks against.
     */
    private val selectedOptionNames = ArrayList<String>()
    private suspend fun MutableList<OptionRowModel>.buildOptionModels(optionNodes: Collection<OptionNode>) =
        optionNodes.forEach {
            add(buildOptionModel(it))
        }

    /**
     * Uses the first repository match for the node's GTIN. With no match, article is null and the
     * description falls back to the node's identifier.
     */
    private suspend fun fetchEvveVex(articleNode: ArticleNode): ArticleRowModel =
        articleRepository.applyFilter(ArticleQuery().addGtins(articleNode.gtin)).firstOrNull().let { article ->
            ArticleRowModel(
                article = article,
                descriptionText = describeArticle(article, articleNode.identifier),
                count = articleNode.count,
                countAsText = Locales.format(articleNode.count.toString())
            )
        }

    private suspend fun fetchOptionSet(articleNodes: Set<ArticleNode>): List<ArticleRowModel> =
        articleNodes.map { fetchEvveVex(it) }.toList()

    /**
     * For example, option "Red" with sizeDescription "M" gives "Red M".
     */
    private fun describeArticle(
        article: Article?,
        identifier: String
    ) = if (article != null) article.option + " " + article.sizeDescription else identifier

    private suspend fun OptionViewModel.buildOptionModel(option: OptionNode): OptionRowModel {
        // Options grouped by plain GTIN are shown under a localized label
        val name =
            option.name.let {
                if (it == "__GTIN__") {
                    textProvider.getString(R.string.optionScanToggle).toString()
                } else {
                    it
                }
            }
        return option.let {
            val options: List<ArticleRowModel>
            // Article rows are fetched only for expanded options, at one repository query per
            // article node.
            val expanded = selectedOptionNames.contains(name)
            if (expanded) {
                options = fetchOptionSet(it.articleNodes)
            } else {
                options = emptyList()
            }
            val gtin = option.articleNodes.firstOrNull()?.gtin
            OptionRowModel(
                optionName = name,
                count = it.count,
                countAsText = Locales.format(it.count.toString()),
                options = options,
                isExpanded = expanded, relatedGtin = gtin
            )
        }
    }

    /**
     * A new cache is built on every load, so counts never carry over between loads. Each entry
     * costs one repository query, and only its first result is used to pick the option node. The
     * result is the values of the cache's optionNodes map.
     */
    private suspend fun fetchArticlesByGtin(gtins: List<String>): Collection<OptionNode> =
        ArticleCache().let { cache ->
            gtins.forEach {
                val gtin = tdt.epcUriToGtin(it)
                articleRepository.applyFilter(ArticleQuery().addGtins(gtin))
                    .let { articles ->
                        val option = cache.getOrCreateOptionNode(articles.firstOrNull())
                        cache.incrementCount(cache.getOrCreateArticleNode(gtin, gtin, option))
                    }
            }
            cache
        }.optionNodes.values

}
