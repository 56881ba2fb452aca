/*
 * Downloads articles page by page through a token-based client, writes them to the local database
 * and reports progress to an optional listener. sync allows one run at a time, starts a fresh
 * coroutine scope on the dispatcher, and runs three coroutines as a pipeline inside it. fetchPages
 * sends pages into an unbuffered channel, applyBatches inserts and deletes each page and forwards
 * Progress values, and reportProgress turns those values into listener callbacks. Any error ends
 * up in syncError, which then decides the saved exit status and whether the error is reported and
 * rethrown.
 */
package com.galneto.retail.data.article

import com.galneto.retail.data.article.api.ArticlesClient
import com.galneto.retail.data.article.api.TokenExpiredException
import com.galneto.retail.data.article.api.dto.ArticlesDto
import com.galneto.retail.data.article.db.ArticleDatabase
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity
import com.galneto.retail.data.util.millisToString
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.TimeSource
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class ArticleDatabaseSync constructor(
  private val db: ArticleDatabase,

  private val articlesClientFactory: () -> ArticlesClient,

  private val dispatcher: CoroutineDispatcher = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher()
) {

  /**
   * A message from applyBatches to reportProgress: either an applied page (batch set, indexing
   * false) or the single closing marker (batch null, indexing true).
   */
  internal data class Progress(val batch: ArticlesDto?, val indexing: Boolean)

  /**
   * Replaced by each run, so cancel acts on the latest run's scope and does nothing before the
   * first sync.
   */
  private var scope: CoroutineScope? = null

  /**
   * Written by the exception handler, by runInNewScope on cancellation or by sync's catch, then
   * read by updateSyncStatus and reportFailure.
   */
  private var syncError: Throwable? = null

  /**
   * Set when an expired token wiped the local data, so the progress count restarts from zero.
   */
  @Volatile
  private var dbWasReset = false
  /**
   * Installed in each run's scope so an uncaught failure of the launched job is recorded rather
   * than thrown from the scope.
   */
  private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      syncError = exception
    }
  }
  /**
   * A second sync call suspends here until the running one has saved its status and reported.
   */
  private val mutex = Mutex()

  /**
   * Pages with no deletions skip the database call and the log line.
   */
  internal fun deleteBatch(batch: ArticlesDto) {
    if (batch.deletedArticles.isEmpty()) {
      // quick path
      return
    }

    val duration = measureTimedValue {
      db::delete.invoke(batch)
    }
    Timber.d("[${Thread.currentThread().name}] deleting ${batch.deletedArticles.size} articles took: ${millisToString(duration.duration.inWholeMilliseconds)}")
  }

  internal fun finishSync() {
    val duration = measureTimedValue {
      db::finish.invoke()
    }
    Timber.d("[${Thread.currentThread().name}] finishing took: ${millisToString(duration.duration.inWholeMilliseconds)}")
  }

  /**
   * Pages with no articles skip the database call and the log line.
   */
  internal fun insertBatch(batch: ArticlesDto) {
    if (batch.articles.isEmpty()) {
      return
    }

    val duration = measureTimedValue {
      db::insert.invoke(batch)
    }
    Timber.d("[${Thread.currentThread().name}] inserting ${batch.articles.size} articles took: ${millisToString(duration.duration.inWholeMilliseconds)}")
  }

  // <editor-fold desc="sync logic">
  private suspend fun runInNewScope(block: suspend () -> Unit) {
    // Cleared first so an error left from the previous run cannot mark this run failed.
    syncError = null
    scope = CoroutineScope(Job() + dispatcher + exceptionHandler)
    val job = scope!!.launch { block() }
    job.join()
    // A cancelled job that raised nothing through the handler, for example after cancel(), is
    // still recorded as a failure.
    if (job.isCancelled && syncError == null) {
      syncError = CancellationException("article sync cancelled")
    }
  }

  private fun updateSyncStatus() {
    db.synchronizationStatus.let {
      it.timestampLastRun = System.currentTimeMillis()
      // The exit status depends only on whether syncError is set when this runs.
      it.exitStatus = if (syncError == null) {
        ArticleSynchronizationStatusEntity.ExitStatus.SUCCESS
      } else {
        ArticleSynchronizationStatusEntity.ExitStatus.FAILED
      }
      db::saveSynchronizationStatus.invoke(it)
    }
  }

  /**
   * The measured time covers the whole request, including a retry after an expired token.
   */
  internal suspend fun fetchPage(client: ArticlesClient, token: String?): ArticlesDto {
    val timeSource = TimeSource.Monotonic

    val timeSnapshot = timeSource.markNow()
    val articlesDto = syncWithTokenRetry(client, token)
    val duration = timeSnapshot.elapsedNow().inWholeMilliseconds

    val nrPrices = articlesDto.articles.sumOf { it.prices?.size ?: 0 }
    val nrChargingGroups = articlesDto.articles.sumOf { it.sizes?.size ?: 0 }
    Timber.d("[${Thread.currentThread().name}] downloading ${articlesDto.articles.size} articles (prices: $nrPrices, sizes: $nrChargingGroups) took: ${millisToString(duration)}, estRemUpdates: ${articlesDto.estimatedRemainingUpdates}, hasMore: ${articlesDto.hasMore}")
    return articlesDto
  }

  private suspend fun syncWithTokenRetry(client: ArticlesClient, token: String?): ArticlesDto {
    return try {
      Timber.v("Token >> $token")
      client.sync(token).also {
        Timber.v("Token << ${it.token}")
      }
    } catch (e: TokenExpiredException) {
      Timber.w("article sync: token is expired, reset db")
      db::reset.invoke()
      dbWasReset = true
      Timber.v("Token >> null")
      client.sync(null).also {
        Timber.v("Token << ${it.token}")
      }
    }
  }

  /**
   * Runs after the status is saved; the listener learns whether indexes are still missing, and the
   * error is rethrown to the caller of sync.
   */
  private fun reportFailure(listener: ArticleDatabaseSyncListener?) {
    syncError?.let {
      Timber.e("article sync: ERROR (${it.message})", it)
      listener?.onError(needsIndexing(), it)
      throw it
    }
  }

  /**
   * Order per run: pipeline, status save, then failure report, all while holding the mutex.
   */
  suspend fun sync(listener: ArticleDatabaseSyncListener?) {
    mutex.withLock {
      Timber.d("article sync: STARTED")
      try {
        runSync(listener)
      } catch (t: Throwable) {
        syncError = t
      }
      updateSyncStatus()
      reportFailure(listener)
    }
  }

  private suspend fun runSync(listener: ArticleDatabaseSyncListener?) {
    runInNewScope {
      // Both channels are unbuffered, so each send suspends until the receiver takes the value and
      // at most one page waits between stages.
      val insertChannel = Channel<ArticlesDto>()
      val progressChannel = Channel<Progress>()

      val client = articlesClientFactory()
      // The stored token resumes from the last position; a null token asks for everything.
      val token = db.synchronizationStatus.token
      dbWasReset = false
      val nrOfArticlesLocal = db::countArticles.invoke()

      Timber.i("[${Thread.currentThread().name}] local: $nrOfArticlesLocal articles")
      // Waits for all three children; if one fails, the other two are cancelled.
      coroutineScope {
        launch { fetchPages(client, token, insertChannel) }

        launch { reportProgress(listener, nrOfArticlesLocal, progressChannel) }

        launch { applyBatches(insertChannel, progressChannel) }
      }
      Timber.d("article sync: COMPLETED")
    }
  }

  internal suspend fun fetchPages(client: ArticlesClient, token: String?, insertChannel: SendChannel<ArticlesDto>) {
    coroutineScope {
      var nextToken: String? = token

      while (true) {
        ensureActive()
        val batch = fetchPage(client, nextToken)
        ensureActive()
        insertChannel.send(batch)

        // Each page's token is used for the next request until a page reports hasMore false.
        if (batch.hasMore) {
          nextToken = batch.token
        } else {
          break
        }
      }
      // Closing ends the for loop in applyBatches.
      insertChannel.close()
    }
  }

  internal suspend fun applyBatches(insertChannel: ReceiveChannel<ArticlesDto>, progressChannel: SendChannel<Progress>) {
    coroutineScope {
      for (batch in insertChannel) {
        ensureActive()
        // Inserts are applied before deletions within each page.
        insertBatch(batch)
        ensureActive()
        deleteBatch(batch)
        ensureActive()
        progressChannel.send(Progress(batch, false))
      }

      ensureActive()
      // The indexing marker goes out before finishSync, so onIndexing is called before the
      // finishing work starts.
      progressChannel.send(Progress(null, true))
      ensureActive()
      finishSync()
      // Closing ends the loop in reportProgress, which then calls onCompleted.
      progressChannel.close()
    }
  }

  private fun needsIndexing(): Boolean {
    return !db.hasIndexes()
  }

  internal suspend fun reportProgress(listener: ArticleDatabaseSyncListener?, nrOfArticlesLocal: Int, progressChannel: Channel<Progress>) {
    coroutineScope {
      // Computed once, so every callback of a run gets the same value.
      val indexing = needsIndexing()
      listener?.onStart(indexing, nrOfArticlesLocal)

      var localArticleCount = nrOfArticlesLocal
      val progressCalculator = ArticleDatabaseSyncProgressCalculator()

      for (progress in progressChannel) {
        ensureActive()

        if (progress.indexing) {
          listener?.onIndexing(indexing, localArticleCount)
        } else if (progress.batch != null) {
          progress.batch.let {
            val percentage = progressCalculator.calc(it.estimatedRemainingUpdates)
            // After a reset the earlier local count no longer applies. For example, with 500 local
            // articles and 200 articles on the first page after the reset, the count becomes 200
            // rather than 700.
            if (dbWasReset) {
              dbWasReset = false
              localArticleCount = 0
            }
            // Adds inserted minus deleted, so a page with 100 articles and 10 deletions adds 90.
            localArticleCount += (it.articles.size - it.deletedArticles.size)
            listener?.onDownloading(indexing, localArticleCount, percentage)
            Timber.d("nrOfArticlesLocal: $nrOfArticlesLocal, localArticleCount: $localArticleCount, percentage: $percentage, estimatedRemainingUpdates: ${it.estimatedRemainingUpdates}")
          }
        }
      }

      listener?.onCompleted(indexing, localArticleCount)
    }
  }
  // </editor-fold>

  fun cancel() = scope?.cancel()
}
