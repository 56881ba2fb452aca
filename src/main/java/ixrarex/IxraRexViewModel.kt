/*
 * Maps each value posted to results into a display state on state. Text content cancels any
 * running lookup and shows a message. Article content shows Loading, then looks its GTINs up on
 * dispatcher and shows Loaded or Warning. Each new content cancels the earlier lookup, so a slow
 * result can't overwrite a newer one. Other values, null included, change nothing.
 */
package ixrarex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.ArticleRepositoryImpl
import app.resources5.StringResources
import com.galneto.retail.domain.article.model.Article
import formatting.SizeAndColorFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The article passport's model. The host puts an [IxraRexContent] into [results]: a text is
 * shown as a message, an article input is looked up by its GTINs and shown as the first article
 * found, or as a warning naming the GTINs when none is known.
 */
class IxraRexViewModel @JvmOverloads constructor(
    private val articleRepository: ArticleRepositoryImpl,
    private val resources: StringResources,
    private val colors: IxraRexColorsInput?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    val results = MutableLiveData<Any?>()

    private val stateData = MediatorLiveData<SyncStateInfo>()
    val state: LiveData<SyncStateInfo> get() = stateData

    private var lookup: Job? = null

    init {
        // A MediatorLiveData observes its sources only while it has an active observer. Content
        // posted meanwhile is handled once state is observed, and then only the latest value.
        stateData.addSource(results) { show(it as? IxraRexContent) }
    }

    private fun show(content: IxraRexContent?) {
        when (content) {
            is IxraRexContent.TextContent -> {
                // Without this, an earlier article lookup ending later would replace the message.
                lookup?.cancel()
                stateData.value = SyncStateInfo.Message(content.text, content.showReaderStatus, colors)
            }
            is IxraRexContent.ArticleContent -> load(content.input, content.showReaderStatus)
            else -> {}
        }
    }

    private fun load(input: IxraRexInputModel, showReaderStatus: Boolean) {
        lookup?.cancel()
        stateData.value = SyncStateInfo.Loading(colors)
        @Suppress("UNCHECKED_CAST")
        val gtins = input.gtins as List<String>
        lookup = viewModelScope.launch {
            val article = withContext(dispatcher) {
                // Only the first article found is shown, in the repository's order.
                articleRepository.applyFilter(ArticleQuery.ofGtins(gtins)).firstOrNull()
            }
            // Back on the main dispatcher of viewModelScope, so the value can be set directly.
            stateData.value =
                if (article == null) SyncStateInfo.Warning(gtins, showReaderStatus, colors)
                else SyncStateInfo.Loaded(widgetModel(article, input, showReaderStatus), colors)
        }
    }

    /**
     * The name falls back to the GTIN, and the input's extraCode wins over the article code.
     * Colour and size are joined with a space, e.g. "Red M".
     */
    private fun widgetModel(article: Article, input: IxraRexInputModel, showReaderStatus: Boolean) =
        IxraRexWidgetModel(
            article.imageUrl,
            article.name ?: article.gtin,
            SizeAndColorFormatter().format(article.color, article.sizeDescription, " "),
            input.extraCode ?: article.code,
            article.rfidTaggedMethod == Article.RfidTaggedMethod.NO,
            showReaderStatus,
            input.withImage,
            input.withCode,
        )
}
