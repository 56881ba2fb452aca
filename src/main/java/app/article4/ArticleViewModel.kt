package app.article4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import kotlinx.coroutines.launch

class ArticleViewModel(private val articleRepository: SyncController): ViewModel() {

    private val optionCode = MutableLiveData<String>()
    private val articleGtin = MutableLiveData<String>()
    private val gtinInput = MutableLiveData<String>()

    /**
     * @throws[IllegalStateException] if called before an optionCode has been set
     */
    fun getOptionCode(): String {
        // optionCode stays null until setOptionCode is called.
        return checkNotNull(optionCode.value) { "Input not set yet!" }
    }

    fun getOptionCodeLiveData(): LiveData<String> {
        return optionCode
    }

    fun getArticleGtinLiveData(): LiveData<String> {
        return articleGtin
    }

    fun getGtinInputLiveData(): LiveData<String> {
        return gtinInput
    }

    fun fetchArticleGtin(optionCode: String) {
        viewModelScope.launch {
            // Only the first matching article is used.
            val article = articleRepository.applyFilter(ArticleQuery.ofOptionCodes(optionCode)).firstOrNull()
            // If no article matches, articleGtin keeps its previous value.
            if (article == null) return@launch
            articleGtin.value = article.gtin
        }
    }

    /**
     * @param[gtin] The gtin of the article you want set.
     */
    fun setGtin(gtin: String) {
        gtinInput.value = gtin
    }

    /**
     * @param[gtin] The option code you want set.
     */
    fun setOptionCode(gtin: String) {
        // The argument is stored as the option code that getOptionCode returns.
        optionCode.value = gtin
    }
}
