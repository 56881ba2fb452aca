/*
 * Declares the contract for a local article and barcode store that can be synchronized, cleared,
 * queried and searched, with its lifecycle published as a StateFlow of State values. Callers watch
 * state to learn whether the store is ready and how many articles it holds, including download
 * progress during a sync, while getInfo reports database file sizes, row counts and how the last
 * synchronization ended.
 */
package com.galneto.retail.domain.article

import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

interface ArticleRepository {
  val state: StateFlow<State>

  /**
   * Every state carries ready and articleCount through this base constructor; data-class subtypes
   * that override them also include both in equals and copy.
   */
  sealed class State(open val ready: Boolean, open val articleCount: Int) {

    object Closed : State(ready = false, articleCount = 0)

    data class Idle(
      override val ready: Boolean,
      override val articleCount: Int,
    ) : State(ready, articleCount)

    sealed class Synchronizing(
      ready: Boolean,
      localCount: Int,
    ) : State(ready, localCount) {

      data class Preparing(
        override val ready: Boolean,
        override val articleCount: Int,
      ) : Synchronizing(ready, articleCount)

      data class Downloading(
        override val ready: Boolean,
        override val articleCount: Int,
        val progress: Int,
        val isSlow: Boolean,
      ) : Synchronizing(ready, articleCount)

      data class Indexing(
        override val ready: Boolean,
        override val articleCount: Int,
      ) : Synchronizing(ready, articleCount)

      data class Completed(
        override val ready: Boolean,
        override val articleCount: Int,
      ) : Synchronizing(ready, articleCount)

      /**
       * Failed passes 0 to the base, so its articleCount always reads 0 regardless of what was
       * stored locally.
       */
      data class Failed(
        override val ready: Boolean,
        val throwable: Throwable,
      ) : Synchronizing(ready, 0)
    }
  }

  suspend fun getInfo(): Info

  suspend fun sync()

  suspend fun clear()

  suspend fun cancelSync()

  /**
   * These overloads are chosen at compile time by the query type, returning articles or barcodes
   * respectively.
   */
  suspend fun query(query: ArticleQuery): List<Article>
  suspend fun query(query: BarcodeQuery): List<Barcode>

  suspend fun search(search: ArticleSearch): List<Article>

  suspend fun count(): Int

  /**
   * When omitted, timestampLastUpdatedArticle defaults to the moment this Info is constructed.
   */
  data class Info(
    val timestampLastSynchronization: Date,
    val timestampLastUpdatedArticle: Date = Date(),
    val exitStatusLastSynchronization: ExitStatus,
    val dbPath: String,
    val dbTotalFileSize: Long,
    val dbDbFileSize: Long,
    val dbWalFileSize: Long,
    val dbShmFileSize: Long,
    val dbJournalFileSize: Long,
    val dbArticleCount: Int,
    val dbBarcodeCount: Int,
  ) {
    enum class ExitStatus {
      UNKNOWN,
      SUCCESS,
      FAILED,
      STOPPED,
    }
  }
}
