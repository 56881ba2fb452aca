/*
 * Builds the rows of an expandable option list from scanned SGTIN URIs. Each non-null value on
 * `input` cancels the running load and launches a coroutine that converts each SGTIN to a GTIN,
 * looks up its article and groups the results by option in a `StorageTree`. Sorted option rows are
 * then posted to `articleOptionsList`. Only options whose names are in `expandedOptionNames` get
 * article rows. Tapping a header toggles that name and reloads from the current input, so
 * expansion state carries over between reloads. A long press emits the option's related GTIN
 * through a single-shot event.
 */
package com.galneto.retail.dravavex.widget.article.optionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.util.LocaleUtil
import com.galneto.retail.dravavex.widget.article.optionlist.models.ArticleRowModel
import com.galneto.retail.dravavex.widget.article.optionlist.models.OptionRowModel
import com.galneto.retail.dravavex.widget.article.optionlist.storage.ArticleNode
import com.galneto.retail.dravavex.widget.article.optionlist.storage.OptionNode
import com.galneto.retail.dravavex.widget.article.optionlist.storage.StorageTree
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EvveVexListWidgetViewModel(
    val headerTitle: Int,
    private val textProvider: TextProvider,
    private val tdt: TDT,
    private val articleRepository: ArticleRepository
) : ViewModel() {

    val articleOptionsList = MediatorLiveData<List<OptionRowModel>>()
    val input = MediatorLiveData<Input>()
    val onItemLongPressed: LiveData<String> = SingleLiveEvent()
    /**
     * Holds the latest load, so that a header tap or a new input can cancel it before starting
     * another.
     */
    private var loadJob: Job? = null

    init {
        articleOptionsList.addSource(input) { input ->
            if (input != null) {
                // A null input is ignored and leaves the current rows in place.
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    articleOptionsList.postValue(loadOptionRows(input))
                }
            }
        }
    }

    /**
     * Keyed by the displayed name, so the GTIN group is stored under its localized label and not
     * under the placeholder.
     */
    private var expandedOptionNames = arrayListOf<String>()

    private suspend fun buildOptionRows(optionModelsList: MutableList<OptionRowModel>, optionNodes: Collection<OptionNode>) {
        for (optionNode in optionNodes) {
            optionModelsList.add(buildOptionRow(optionNode))
        }
    }

    private suspend fun buildArticleRow(articleNode: ArticleNode): ArticleRowModel {
        val query = ArticleQuery().gtin(articleNode.gtin)
        // If no article matches, this is null and `articleName` falls back to the node's
        // identifier.
        val article = articleRepository.query(query).firstOrNull()

        return ArticleRowModel(
            article = article,
            articleDescription = articleName(article, articleNode.identifier),
            count = articleNode.count,
            amountCountedText = LocaleUtil.localizedString(articleNode.count.toString())
        )
    }

    private suspend fun buildArticleRows(articleNodes: Set<ArticleNode>): List<ArticleRowModel> {
        val rows = arrayListOf<ArticleRowModel>()
        articleNodes.forEach {
            rows.add(buildArticleRow(it))
        }
        // The order comes from `ArticleRowModel`'s own comparison.
        return rows.sorted()
    }

    internal suspend fun loadOptionRows(input: Input): List<OptionRowModel> {
        val rows = arrayListOf<OptionRowModel>()

        when  (input) {
            is Input.Sgtins -> {
                resolveOptionNodes(input.sgtins).let {
                    buildOptionRows(rows, it)
                }
            }
            is Input.Epcs -> TODO("Implement when needed")
            is Input.GtinQuantities -> TODO("Implement when needed")
        }

        // The order comes from `OptionRowModel`'s own comparison.
        return rows.sorted()
    }

    private suspend fun buildOptionRow(optionNode: OptionNode): OptionRowModel {
        // Nodes grouped by GTIN only carry a placeholder name; show a localized label instead
        val optionName = if (optionNode.name == "__GTIN__") {
            textProvider.getText(R.string.article_gtin).toString()
        } else optionNode.name
        // Collapsed options skip the article lookups entirely and carry an empty row list.
        val expanded = expandedOptionNames.contains(optionName)
        val articleRows: List<ArticleRowModel> = if (expanded) {
            buildArticleRows(optionNode.articleNodes)
        } else emptyList()

        return OptionRowModel(
            expanded = expanded,
            optionName = optionName,
            count = optionNode.count,
            amountCountedText = LocaleUtil.localizedString(optionNode.count.toString()),
            articleRowModels = articleRows,
            relatedGtin = optionNode.articleNodes.firstOrNull()?.gtin
        )
    }

    /**
     * Builds a fresh tree on every load, so counts come only from this input's SGTINs. A repeated
     * SGTIN resolves to the same GTIN and goes through the same matching and count step again.
     */
    private suspend fun resolveOptionNodes(sgtins: List<String>): Collection<OptionNode> {
        val tree = StorageTree()
        sgtins.forEach { sgtin ->
            val gtin = tdt.gtinFromEpcUri(sgtin)
            val query = ArticleQuery().gtin(gtin)
            val article = articleRepository.query(query).firstOrNull()
            val optionNode = tree.getMatchingOptionNode(article)
            // The derived GTIN is passed as both of the first two arguments.
            val articleNode = tree.getMatchingArticleNode(gtin, gtin, optionNode)
            tree.increaseCountFor(articleNode)
        }
        return tree.optionNodesPerName.values
    }

    fun onItemLongPressed(optionModel: OptionRowModel): Boolean {
        // The GTIN group is recognised by its localized label, because that is the name the row
        // carries.
        if (optionModel.optionName != textProvider.getText(R.string.article_gtin).toString()) {
            (onItemLongPressed as SingleLiveEvent<String>).postValue(optionModel.relatedGtin)
        }
        // Always reports the long press as handled, including for the GTIN group that posts
        // nothing.
        return true
    }

    fun onListHeaderTapped(optionName: String) {
        if (expandedOptionNames.contains(optionName)) {
            expandedOptionNames.remove(optionName)
        } else {
            expandedOptionNames.add(optionName)
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Requires `input` to already hold a value. The rebuild reuses that same input with
            // the updated expansion set.
            articleOptionsList.postValue(loadOptionRows(this@EvveVexListWidgetViewModel.input.value!!))
        }
    }

    /**
     * Builds the display text from the article's option and size, for example "Red" and "M" give
     * "Red M".
     */
    private fun articleName(article: Article?, identifier: String): String {
        return if (article != null) {
            article.option + " " + article.sizeDescription
        } else identifier
    }
}
