package com.galneto.retail.dravavex.displays.compliance.takeoffdetails.suggestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import app.gardavio.GardaVioListModel
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * View model, responsible for obtaining data for the view.
 */
class DisplaySuggestionViewModel(
    private val complianceRepository: GardaVioRepository,
    private val articleRepository: ArticleRepository,
    private val optionCode: String
) : ViewModel() {

    private val putOnSuggestionLiveData = MutableLiveData<PutOnSuggestionModel>()
    private val articleLiveData = MutableLiveData<Article>()

    /**
     * Both loads are launched at once and may finish in either order, since each posts only to its
     * own LiveData.
     */
    init {
        loadArticle()
        loadComplianceList()
    }

    /**
     * Pick an article that meets the following rules:
     * - An article without an image.
     *
     * If none is found, return the first article in the list.
     * [articles] should not contain an empty list.
     */
    private fun pickArticle(articles: List<Article>): Article {
        // Prefers the first article without an image. first() throws NoSuchElementException on an
        // empty list, which the catch in loadArticle handles, so no article is posted.
        return articles.firstOrNull { article -> !article.hasImage } ?: articles.first()
    }

    /**
     * Load the compliance list and post the put-on suggestion.
     */
    private fun loadComplianceList() {
        viewModelScope.launch {
            // Results other than Success are ignored, so the suggestion LiveData stays empty.
            when (val complianceList = complianceRepository.getCachedModel()) {
                is GardaVioResult.Success -> try {
                    postPutOnSuggestion(complianceList.model)
                } catch (e: IllegalStateException) {
                    Timber.e(e, "Could not find put-on suggestion with optionCode: $optionCode")
                }
            }
        }
    }

    /**
     * Search and post the relevant put-on suggestion in the provided [complianceList].
     * If none can be found throw an [IllegalStateException].
     */
    private fun postPutOnSuggestion(complianceList: GardaVioListModel) {
        val suggestion = complianceList
            .putOnSuggestions
            .firstOrNull { suggestion -> suggestion.optionCode == optionCode }

        // Throws IllegalStateException when no suggestion matches optionCode. As in loadArticle,
        // the calling coroutine catches it.
        checkNotNull(suggestion) { "Could not find put-on suggestion for option code $optionCode" }

        // postValue hands the value to the main thread. If several values are posted before it
        // runs, only the last one is delivered.
        putOnSuggestionLiveData.postValue(suggestion)
    }

    /**
     * Load an article with the current [optionCode] of the provided suggestion.
     */
    private fun loadArticle() {
        viewModelScope.launch {
            val query = ArticleQuery()
                .optionCode(optionCode)
            try {
                val articles = articleRepository.query(query)
                val articleForOption = pickArticle(articles)
                postArticle(articleForOption)
            } catch (e: Exception) {
                // Query failures and empty results end up here. The article LiveData then never
                // receives a value.
                Timber.e(e, "Could not load article with optionCode: $optionCode")
            }
        }
    }

    /**
     * Post the relevant article for the current put-on suggestion.
     */
    private fun postArticle(articleForOption: Article) {
        articleLiveData.postValue(articleForOption)
    }

    /**
     * Returns the article.
     */
    fun getArticle(): LiveData<Article> = articleLiveData

    /**
     * Returns the put-on suggestion.
     */
    fun getPutOnSuggestion(): LiveData<PutOnSuggestionModel> = putOnSuggestionLiveData
}
