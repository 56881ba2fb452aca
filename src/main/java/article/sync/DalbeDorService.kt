/*
 * Synchronizes a local article database with a paged remote source, and a mutex lets only one sync
 * session run at a time. A session runs three coroutines joined by two unbuffered channels: one
 * fetches pages and sends them on, one writes each page to the database and forwards progress, and
 * one turns progress into listener callbacks. The session runs in its own supervisor scope, whose
 * exception handler records uncaught errors in the shared failure field. When the session ends,
 * sync writes the exit status, then notifies the listener and rethrows any recorded failure.
 */
package article.sync

import article.ArticleFetcher
import articledb.ArticleDatabase
import com.galneto.retail.data.article.api.TokenExpiredException
import com.galneto.retail.data.article.api.dto.ArticlesDto
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity
import io.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.measureTime
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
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
import util.time.formatToSeconds
import java.util.concurrent.Executors

/**
 * Central articles sync system.
 * Only one sync runs at a time.
 */
internal class DalbeDorService(
    private val db: ArticleDatabase,
    articlesClientFactory: () -> ArticleFetcher,
    private val dispatcher: CoroutineDispatcher =
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher(),
) {

    private val clientFactory = articlesClientFactory

    /**
     * Cleared at the start of each session and set by the exception handler, by sync's catch
     * block, or by launchSyncJob on cancellation; updateSyncStatus and reportError read it
     * afterwards.
     */
    private var failure: Throwable? = null
    /**
     * Reset to false by sync and set to true only when a page actually inserts or deletes
     * articles; the final onStateChanged callback reports it.
     */
    private var indexing = false
    /**
     * Holds the scope of the latest session so cancel() can reach it; it is not cleared when the
     * session ends.
     */
    private var currentJob: CoroutineScope? = null
    private val mutex = Mutex()

    private class SyncExceptionHandler(private val service: DalbeDorService) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        // The session is launched under a SupervisorJob, so join does not throw; recording the
        // exception here is how a failed child reaches sync.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            service.failure = exception
        }
    }

    private val exceptionHandler = SyncExceptionHandler(this)

    /**
     * Called only after updateSyncStatus, so the FAILED status is stored before the exception
     * leaves sync.
     */
    private fun reportError(listener: ProgressListener?) {
        val fail = failure
        if (fail != null) {
            Logger.error("article sync: ERROR (${fail.message})", fail)
            listener?.onFailure(hasPendingUpdates(), fail)
            throw fail
        }
    }

    private suspend fun processBatches(
        listener: ProgressListener?,
        nrOfArticlesLocal: Int,
        batches: Channel<Progress>,
    ) = coroutineScope {
        // Read once before any batch arrives, so every callback in this session passes the same
        // value.
        val pendingUpdates = hasPendingUpdates()
        listener?.onProgress(pendingUpdates, nrOfArticlesLocal)
        val progressSmoother = ProgressSmoother()
        var localArticleCount = nrOfArticlesLocal
        // The loop ends when consumeArticles closes the progress channel.
        for (progress in batches) {
            ensureActive()
            if (progress.indexing) {
                listener?.onItemCount(pendingUpdates, localArticleCount)
            } else {
                progress.batch?.let { batch ->
                    val percentage = progressSmoother.smooth(batch.estimatedRemainingUpdates)
                    // Each page adjusts the running count, e.g. 100 local, 3 deleted and 10
                    // upserted gives 107; every upserted article counts as an addition.
                    localArticleCount -= batch.deletedArticles.size
                    localArticleCount += batch.articles.size
                    listener?.onProgressRange(pendingUpdates, localArticleCount, percentage)
                    Logger.debug("nrOfArticlesLocal: $nrOfArticlesLocal, localArticleCount: $localArticleCount, percentage: $percentage, estimatedRemainingUpdates: ${batch.estimatedRemainingUpdates}")
                }
            }
        }
        // Sent once, after the channel is closed and all batches are handled.
        listener?.onStateChanged(pendingUpdates, indexing, localArticleCount)
    }

    private fun finishIndexing() {
        val finishing = measureTimedValue { db.clearAll() }
        Logger.debug("[${Thread.currentThread().name}] finishing took: ${
            finishing.duration.formatToSeconds()
        }")
    }

    /**
     * Each page is upserted, then its deletions are applied, and only then is progress sent, so
     * the listener sees a page only after it is stored.
     */
    private suspend fun consumeArticles(
        articles: ReceiveChannel<ArticlesDto>,
        progress: SendChannel<Progress>,
    ) = coroutineScope {
        // update all articles parts in db
        for (articlesResponse in articles) {
            ensureActive()
            insertArticles(articlesResponse)
            ensureActive()
            deleteArticles(articlesResponse)
            ensureActive()
            // Progress is a rendezvous channel, so this send suspends until processBatches takes
            // the item; database writes move in step with listener callbacks.
            progress.send(Progress(articlesResponse, false))
        }
        ensureActive()
        // An end marker with no batch makes processBatches report onItemCount before the final
        // clean-up.
        progress.send(Progress(null, true))
        ensureActive()
        finishIndexing()
        // Closing the channel ends the processBatches loop and lets the session scope finish.
        progress.close()
    }

    private fun insertArticles(response: ArticlesDto) {
        // Empty pages skip the database and leave the indexing flag unchanged.
        if (response.articles.isEmpty()) return
        indexing = true
        val insert = measureTimedValue { db.upsertArticles(response) }
        Logger.debug("[${Thread.currentThread().name}] inserting ${response.articles.size} articles took: ${
            insert.duration.formatToSeconds()
        }")
    }

    private fun deleteArticles(response: ArticlesDto) {
        if (response.deletedArticles.isEmpty()) return
        indexing = true
        val delete = measureTime { db.applyDeletedArticles(response) }
        Logger.debug("[${Thread.currentThread().name}] deleting ${response.deletedArticles.size} articles took: ${
            delete.formatToSeconds()
        }")
    }

    private fun hasPendingUpdates(): Boolean = !db.isSyncComplete()


    private suspend fun runSyncSession(listener: ProgressListener?) {
        launchSyncJob {
            val progress = Channel<Progress>()
            val articles = Channel<ArticlesDto>()
            val client = clientFactory()
            // The stored token sets where the fetch resumes; fetchPageWithTokenRetry falls back to
            // a null token if it has expired.
            val token = db.getSyncStatus().token
            val localCount = db.getProgress()
            Logger.info("[${Thread.currentThread().name}] local: $localCount articles")
            // Waits for all three coroutines; if one fails, the others are cancelled and the error
            // passes up to the supervisor's handler.
            coroutineScope {
                launch { syncAllPages(client, token, articles) }
                launch { processBatches(listener, localCount, progress) }
                launch { consumeArticles(articles, progress) }
            }
            Logger.debug("article sync: COMPLETED")
        }
    }

    private suspend fun syncAllPages(
        client: ArticleFetcher,
        token: String?,
        articles: SendChannel<ArticlesDto>,
    ) = coroutineScope {
        ensureActive()
        // Each request uses the token returned by the previous page.
        var page = fetchPage(client, token)
        while (true) {
            val newToken = page.token
            ensureActive()
            articles.send(page)
            // The last page, with hasMore false, is still sent before the loop stops.
            if (!page.hasMore) break
            ensureActive()
            page = fetchPage(client, newToken)
        }
        // Closing the channel ends consumeArticles' loop, which then sends the end marker.
        articles.close()
    }

    private suspend fun launchSyncJob(block: suspend () -> Unit): Unit {
        failure = null
        // Each session gets a new scope with a SupervisorJob, the shared dispatcher and the
        // recording handler.
        val job = CoroutineScope(SupervisorJob() + dispatcher + exceptionHandler)
        currentJob = job
        val syncJob = job.launch { block() }
        syncJob.join()
        // Cancellation does not go through the exception handler, so a cancelled session with no
        // other error gets a CancellationException here; this sets the status to FAILED and makes
        // sync rethrow.
        if (syncJob.isCancelled && failure == null) failure = CancellationException("article sync cancelled")
    }

    private fun updateSyncStatus() {
        val syncStatus = db.getSyncStatus()
        syncStatus.timestampLastRun = System.currentTimeMillis()
        // Any recorded failure, including cancellation, maps to FAILED; otherwise the status is
        // SUCCESS.
        syncStatus.exitStatus = failure?.let { ArticleSynchronizationStatusEntity.ExitStatus.FAILED }
            ?: ArticleSynchronizationStatusEntity.ExitStatus.SUCCESS
        db.updateSyncStatus(syncStatus)
    }

    /**
     * Fetches the next page with articles (data) starting from the given token.
     */
    private suspend fun fetchPage(client: ArticleFetcher, token: String?): ArticlesDto {
        val downloadResult = measureTimedValue { fetchPageWithTokenRetry(client, token) }
        val responseDto = downloadResult.value
        val downloading = (downloadResult.duration).formatToSeconds()
        // Articles with null prices or sizes count as zero.
        val nrOfPrices = responseDto.articles.sumOf { article -> article.prices?.size ?: 0 }
        val nrOfSizes = responseDto.articles.sumOf { article -> article.sizes?.size ?: 0 }
        Logger.debug("[${Thread.currentThread().name}] downloading ${responseDto.articles.size} articles " +
                "(prices: $nrOfPrices, sizes: $nrOfSizes) took: $downloading, estRemUpdates: ${responseDto.estimatedRemainingUpdates}, hasMore: ${responseDto.hasMore}")
        return responseDto
    }

    private suspend fun fetchPageWithTokenRetry(client: ArticleFetcher, token: String?): ArticlesDto {
        try {
            Logger.verbose("Token >> $token")
            val response = client.fetchArticles(token)
            Logger.verbose("Token << ${response.token}")
            return response
        } catch (e: TokenExpiredException) {
            Logger.warn("article sync: token is expired, reset db")
            db.reset()
            Logger.verbose("Token >> null")
            val response = client.fetchArticles(null)
            Logger.verbose("Token << ${response.token}")
            return response
        }
    }

    /**
     * The mutex makes a second caller suspend until the running sync has written its status and
     * returned.
     */
    suspend fun sync(listener: ProgressListener?) = mutex.withLock {
        indexing = false
        Logger.debug("article sync: STARTED")
        try {
            runSyncSession(listener)
        } catch (t: Throwable) {
            // Catches errors raised outside the launched job, for example while the scope is being
            // set up.
            failure = t
        }
        updateSyncStatus()
        reportError(listener)
    }

    /**
     * Does nothing if no sync has started yet.
     */
    fun cancel() = currentJob?.cancel()

    /**
     * Ordinary progress carries a batch with indexing false; the end marker has a null batch and
     * indexing true.
     */
    private data class Progress(val batch: ArticlesDto?, val indexing: Boolean)
}
