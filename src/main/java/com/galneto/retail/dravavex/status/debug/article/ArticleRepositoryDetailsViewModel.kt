/*
 * Turns each emission of the article repository's state flow into a freshly built
 * ArticleRepositoryDetailsModel posted to LiveData. Collection runs in viewModelScope, so it ends
 * when the view model is cleared. Each emission calls loadDetails, which reads the current state
 * and repository info and formats them into labelled strings.
 */
package com.galneto.retail.dravavex.status.debug.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.article.ArticleRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ArticleRepositoryDetailsViewModel(
        private val articleRepository: ArticleRepository
) : ViewModel() {

    companion object {

    }

    /**
     * This formatter is shared, but onEach runs loadDetails one call at a time, so it is never
     * used concurrently.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    /**
     * loadDetails casts this back to MutableLiveData and uses postValue, which may be called from
     * background threads.
     */
    val data: LiveData<ArticleRepositoryDetailsModel> = MutableLiveData()

    init {
        articleRepository.state
                .onEach {
                    loadDetails()
                }
                .launchIn(viewModelScope)
    }

    private suspend fun loadDetails() {
        // Reads state.value rather than the emitted item, so the label shows the state at load
        // time.
        val currentState = articleRepository.state.value
        // Sizes below are divided by 1048576, that is 1024 × 1024. With whole-number sizes the
        // result is truncated, so 3,000,000 bytes shows as 2 MB.
        val articleRepositoryInfo = articleRepository.getInfo()

        (data as MutableLiveData).postValue(
                ArticleRepositoryDetailsModel(
                        state = "State: ${currentState.javaClass.simpleName}",
                        lastSynchronization = "Last sync: ${dateFormat.format(articleRepositoryInfo.timestampLastSynchronization)} (${articleRepositoryInfo.exitStatusLastSynchronization.name})",
                        lastUpdate = "Last update: ${dateFormat.format(articleRepositoryInfo.timestampLastUpdatedArticle)}",

                        dbTotalFileSize = "DB total size: ${articleRepositoryInfo.dbTotalFileSize / 1048576} MB",
                        dbDbFileSize = "DB db file size: ${articleRepositoryInfo.dbDbFileSize / 1048576} MB",
                        dbWalFileSize = "DB wal file size: ${articleRepositoryInfo.dbWalFileSize / 1048576} MB",
                        dbShmFileSize = "DB shm file size: ${articleRepositoryInfo.dbShmFileSize / 1048576} MB",
                        dbJournalFileSize = "DB journal size size: ${articleRepositoryInfo.dbJournalFileSize / 1048576} MB",

                        dbArticleCount = "Articles: ${articleRepositoryInfo.dbArticleCount}",
                        dbBarcodeCount = "Barcodes: ${articleRepositoryInfo.dbBarcodeCount}"
                )
        )
    }
}
