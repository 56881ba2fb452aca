/*
 * Turns an identify input plus a widget config into the display state of an article info widget.
 * start posts Loading and then collects input and config together as one flow. Each combined pair
 * is stored in inputModel and then drives a repository query by option code or GTIN. The results
 * are posted to article and viewState, and the helper methods read the stored inputModel to choose
 * the title, the visible properties and the flags. The tap handlers forward one-shot events, and
 * the image tap uses the article posted last.
 */
package com.galneto.retail.dravavex.widget.article.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.commonArticleCode
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.model.IdentifyInput
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetInputModel
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState
import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ArticleInfoWidgetViewModel(
        private val articleRepository: ArticleRepository,
        private val settingsRepository: SettingsRepository,
        private val textProvider: TextProvider,
        private val articleFormatter: ArticleFormatter = ArticleFormatter()
) : StartableViewModel() {

    /**
     * Holds the latest combined pair. The title, property and flag helpers read this field instead
     * of taking parameters, so it must be assigned before processInput runs, as the collector
     * does.
     */
    private var inputModel: ArticleInfoWidgetInputModel? = null

    /**
     * The host must set both input and config, because the combined flow emits nothing until each
     * has a value.
     */
    val input = MediatorLiveData<IdentifyInput>()
    val config = MediatorLiveData<ArticleInfoWidget>()

    private val articleData = MediatorLiveData<Article>()
    val article: LiveData<Article> get() = articleData

    private val viewStateData = MediatorLiveData<ArticleInfoWidgetViewState>()
    val viewState: LiveData<ArticleInfoWidgetViewState> get() = viewStateData

    private val imageTappedEvent = SingleLiveEvent<String>()
    val articleImageTappedEvent: LiveData<String> get() = imageTappedEvent

    private val moreInfoEvent = SingleLiveEvent<Unit>()
    val moreInformationButtonTappedEvent: LiveData<Unit> get() = moreInfoEvent

    /**
     * Posts Loading before the first combined input arrives, so the widget shows progress until a
     * query finishes.
     */
    override fun start() {
        viewStateData.postValue(ArticleInfoWidgetViewState.Loading)
        observeInput()
    }

    private fun observeInput() {
        viewModelScope.launch {
            // combine waits until both flows have emitted once, then emits again whenever either
            // one changes, and each emission triggers a new query.
            input.asFlow()
                    .combine(config.asFlow()) { identifyInput: IdentifyInput, widget: ArticleInfoWidget -> ArticleInfoWidgetInputModel(identifyInput, widget) }
                    .collect {
                        inputModel = it
                        processInput(it)
                    }
        }
    }

    private suspend fun processInput(model: ArticleInfoWidgetInputModel) {
        // The option code takes precedence, so an input with both a non-blank option code and a
        // GTIN is queried by option code only. When both are null or blank, the state becomes
        // NoResult.
        model.input.optionCode.takeIf { !it.isNullOrBlank() }?.let {
            queryOption(it)
            return
        }

        model.input.gtin.takeIf { !it.isNullOrBlank() }?.let {
            queryGtin(it)
            return
        }

        showNoResult()
    }

    private suspend fun queryGtin(gtin: String) {
        // Only the first GTIN match is shown, and an empty result posts NoResult.
        articleRepository.query(ArticleQuery().gtin(gtin)).firstOrNull()?.let {
            showArticle(it)
        } ?: showNoResult()
    }

    private suspend fun queryOption(optionCode: String) {
        val articles = articleRepository.query(ArticleQuery().optionCode(optionCode))

        // Every option match goes to postDetails so a shared article code can be worked out across
        // them, while only the first match becomes the exposed article.
        if (articles.isEmpty()) showNoResult()
        else showArticles(articles)
    }

    private fun showNoResult() = viewStateData.postValue(ArticleInfoWidgetViewState.NoResult)

    private fun showArticle(articleModel: Article) {
        articleData.postValue(articleModel)
        postDetails(listOf(articleModel))
    }

    private fun showArticles(articles: List<Article>) {
        articleData.postValue(articles.first())
        postDetails(articles)
    }

    /**
     * Comparing with true treats a missing input model, or a null flag, as not an option.
     */
    private fun isOptionInput() = inputModel?.input?.isOption == true

    private fun hasMoreInfo() = inputModel?.config?.moreInfoConfig != null

    /**
     * Needs all three conditions: a more-info config, the setting enabled, and an EPC URI on the
     * input. Because of short-circuiting, the setting is read only when more info is configured.
     */
    private fun showAssignStatus(): Boolean {
        return hasMoreInfo() &&
                settingsRepository.get(Settings.IsAssignStatusEnabled) &&
                inputModel?.input?.epcUri != null
    }

    /**
     * Return the properties configured to be shown by the
     * widget's config. Filters out size when dealing with options.
     */
    private fun visibleProperties(): Set<ArticleInfoWidgetProperty> {
        val properties = inputModel?.config?.propertiesToShow ?: emptySet()
        // For an option input, a config that contains SIZE returns the same set without SIZE. With
        // no config, the result is empty.
        return when {
            !isOptionInput() -> properties
            else -> properties.filter { it != ArticleInfoWidgetProperty.SIZE }.toSet()
        }
    }

    /**
     * Option outranks unique item, so an input flagged as both gets the option title.
     */
    private fun titleRes() = when {
        isOptionInput() -> R.string.identify_option_data
        inputModel?.input?.isUniqueItem == true -> R.string.identify_item_data
        else -> R.string.identify_article_data
    }

    /**
     * The list must not be empty, because first() would throw. Every missing value falls back to
     * the no-detail text so the Success state holds no nulls, and an empty size or price also
     * counts as missing.
     */
    private fun postDetails(articles: List<Article>) {
        val noDetail = textProvider.getString(R.string.no_article_detail)

        val article = articles.first()
        val size = article.sizeDescription
        val price = article.formattedPrice

        val titleRes = titleRes()
        val hasMoreInfo = hasMoreInfo()
        val showAssignStatus = showAssignStatus()
        val visibleProperties = visibleProperties()

        val nameAndColor = articleFormatter.formatNameAndColorDescription(article, noDetail)
        // An option input never shows the raw size: sizeText becomes the no-detail text even when
        // the article has a size.
        val showRawSize = !isOptionInput()
        val showPropertySize = showRawSize && size.isNotEmpty()
        val sizeText = if (showPropertySize) size else noDetail
        // Prefers the code commonArticleCode finds for the whole list, then the first article's
        // own code, then the no-detail text.
        val articleCode = articles.commonArticleCode() ?: article.code ?: noDetail
        val department = article.department ?: noDetail
        val category = article.category ?: noDetail
        val brand = article.brand ?: noDetail
        val formattedPriceText = if (price.isNotEmpty()) price else noDetail
        val seasonText = article.season ?: noDetail
        val optionCodeText = article.optionCode ?: noDetail
        val skuCodeText = article.skuCode ?: noDetail
        val colorText = article.color ?: noDetail
        val refillText = article.refillCategory ?: noDetail
        val genderText = article.gender ?: noDetail
        val ageText = article.ageGroup ?: noDetail
        val styleText = article.style ?: noDetail
        val fabricText = article.fabric ?: noDetail
        val supplierText = article.supplier ?: noDetail
        val gs1Text = article.gs1CompanyPrefixLength?.toString() ?: noDetail
        val customField1Text = article.customLabelField1 ?: noDetail
        val customField2Text = article.customLabelField2 ?: noDetail
        val customField3Text = article.customLabelField3 ?: noDetail
        val rfidTaggedMethod = article.rfidTaggedMethod

        val viewState = ArticleInfoWidgetViewState.Success(titleRes, visibleProperties, hasMoreInfo, showAssignStatus, nameAndColor, sizeText, articleCode, department, category, brand, formattedPriceText, seasonText, optionCodeText, skuCodeText, colorText, refillText, genderText, ageText, styleText, fabricText, supplierText, gs1Text, customField1Text, customField2Text, customField3Text, rfidTaggedMethod)
        viewStateData.postValue(viewState)
    }

    /**
     * Does nothing until an article has been posted, or when that article has no image. Otherwise
     * the event carries the article's GTIN.
     */
    fun onArticleImageTapped() {
        articleData.value?.let {
            if (it.hasImage) {
                imageTappedEvent.postValue(it.gtin)
            }
        }
    }

    /**
     * Posts the event whether or not a more-info config is present.
     */
    fun onMoreInfoButtonTapped() {
        moreInfoEvent.postValue(Unit)
    }
}
