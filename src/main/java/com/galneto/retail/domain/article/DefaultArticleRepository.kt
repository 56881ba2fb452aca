/*
 * Keeps articles in a local database and exposes them through the article repository. It opens the
 * database at construction, runs reads on a dispatcher, and turns sync callbacks into states on a
 * StateFlow. Queries and searches wrap the request in a database query object, execute it and map
 * each entity. Articles are wrapped in a proxy that also holds the database and the raw entity.
 * Sync is handed to ArticleDatabaseSync with a new listener, whose callbacks publish Synchronizing
 * substates and fall back to Idle after completion or an error.
 */
package com.galneto.retail.domain.article

import android.content.Context
import com.galneto.retail.data.article.ArticleDatabaseSync
import com.galneto.retail.data.article.ArticleDatabaseSyncListener
import com.galneto.retail.data.article.api.ArticlesClient
import com.galneto.retail.data.article.db.ArticleDatabase
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity.ExitStatus
import com.galneto.retail.domain.article.ArticleRepository.Info
import com.galneto.retail.domain.article.ArticleRepository.State
import com.galneto.retail.domain.article.db.ArticleDatabaseArticleQuery
import com.galneto.retail.domain.article.db.ArticleDatabaseArticleSearch
import com.galneto.retail.domain.article.db.ArticleDatabaseBarcodeQuery
import com.galneto.retail.domain.article.domain.ArticleProxy
import com.galneto.retail.domain.article.domain.mapEntity
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

/**
 * Default arguments may refer to earlier parameters, so by default the sync object is built on the
 * same database instance and client factory the repository uses.
 */
class DefaultArticleRepository(
    private val context: Context,
    private val articlesClientFactory: () -> ArticlesClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val articleDatabase: ArticleDatabase = ArticleDatabase(context),
    private val articleDatabaseSync: ArticleDatabaseSync =
        ArticleDatabaseSync(articleDatabase, articlesClientFactory),
) : ArticleRepository {

    /**
     * Starts as Closed and is replaced by an Idle state during init.
     */
    private val stateFlow: MutableStateFlow<State> = MutableStateFlow(State.Closed)

    /**
     * Callers see a read-only view; only this class writes new values.
     */
    override val state: StateFlow<State>
        get() = stateFlow

    init {
        // The database must be open before publishIdleState, because that reads its indexes and
        // article count.
        articleDatabase.open()
        publishIdleState()
    }

    private fun mapExitStatus(exitStatus: ExitStatus): Info.ExitStatus {
        // Any status other than the three listed maps to UNKNOWN.
        return when (exitStatus) {
            ExitStatus.SUCCESS -> Info.ExitStatus.SUCCESS
            ExitStatus.FAILED -> Info.ExitStatus.FAILED
            ExitStatus.STOPPED -> Info.ExitStatus.STOPPED
            else -> Info.ExitStatus.UNKNOWN
        }
    }

    private fun publishClosedState() {
        publishState(State.Closed)
    }

    private fun publishIdleState() {
        // Each call reads the database again, so Idle always shows the current index readiness and
        // article count.
        publishState(
            State.Idle(
                ready = articleDatabase.hasIndexes(),
                articleCount = articleDatabase.countArticles()
            )
        )
    }

    private fun publishState(newState: State) {
        stateFlow.value = newState
    }


    override suspend fun cancelSync() {
        // Idle is published after cancelling so observers leave any Synchronizing state.
        articleDatabaseSync.cancel()
        publishIdleState()
    }

    override suspend fun clear() {
        Timber.i("Clearing article-database")
        // Sync is cancelled first, then Closed is published while the database is reset, and Idle
        // is published last with counts read after the reset.
        cancelSync()
        publishClosedState()
        articleDatabase.reset()
        publishIdleState()
    }

    /**
     * Database work runs on the injected dispatcher, which defaults to IO, rather than on the
     * caller's context.
     */
    override suspend fun query(query: ArticleQuery): List<Article> = withContext(dispatcher) {
        ArticleDatabaseArticleQuery(query)
            .execute(articleDatabase)
            .map { entity -> ArticleProxy(articleDatabase, entity, mapEntity(entity)) }
    }

    override suspend fun query(query: BarcodeQuery): List<Barcode> = withContext(dispatcher) {
        ArticleDatabaseBarcodeQuery(query)
            .execute(articleDatabase)
            .map { entity -> mapEntity(entity) }
    }

    override suspend fun count(): Int = withContext(dispatcher) {
        articleDatabase.countArticles()
    }

    override suspend fun getInfo(): Info = withContext(dispatcher) {
        val dbInfo = articleDatabase.dbInfo
        val synchronizationStatus = articleDatabase.synchronizationStatus
        Info(
            timestampLastSynchronization = Date(synchronizationStatus.timestampLastRun),
            exitStatusLastSynchronization = mapExitStatus(synchronizationStatus.exitStatus),
            dbPath = dbInfo.path,
            dbTotalFileSize = dbInfo.totalFileSize,
            dbDbFileSize = dbInfo.dbFileSize,
            dbWalFileSize = dbInfo.walFileSize,
            dbShmFileSize = dbInfo.shmFileSize,
            dbJournalFileSize = dbInfo.journalFileSize,
            dbArticleCount = articleDatabase.countArticles(),
            dbBarcodeCount = articleDatabase.countBarcodes()
        )
    }

    override suspend fun search(search: ArticleSearch): List<Article> = withContext(dispatcher) {
        ArticleDatabaseArticleSearch(search)
            .execute(articleDatabase)
            .map { entity -> ArticleProxy(articleDatabase, entity, mapEntity(entity)) }
    }

    /**
     * Unlike the reads, this does not switch to the dispatcher. Each call creates a new listener,
     * so the download timing starts fresh for every sync.
     */
    override suspend fun sync() {
        articleDatabaseSync.sync(SyncListener())
    }

    /**
     * An inner class, so its callbacks can publish states through the enclosing repository.
     */
    private inner class SyncListener : ArticleDatabaseSyncListener {

        /**
         * Null until the first downloading callback of this sync, so the first progress update is
         * never marked slow.
         */
        private var lastDownloadingTime: Long? = null

        override fun onStart(busy: Boolean, articleCount: Int) {
            // ready is the inverse of busy in every state this listener publishes.
            publishState(State.Synchronizing.Preparing(
                ready = !busy,
                articleCount = articleCount
            ))
        }

        override fun onCompleted(busy: Boolean, articleCount: Int) {
            publishState(State.Synchronizing.Completed(
                ready = !busy,
                articleCount = articleCount
            ))
            // Completed is followed at once by Idle. Because StateFlow keeps only the latest
            // value, a slow collector may see only Idle.
            publishIdleState()
        }

        override fun onDownloading(busy: Boolean, articleCount: Int, progress: Int) {
            val lastDownloadingTime = this.lastDownloadingTime
            if (lastDownloadingTime == null) {
                publishState(State.Synchronizing.Downloading(
                    ready = !busy,
                    articleCount = articleCount,
                    progress = progress,
                    isSlow = false
                ))
            } else {
                // The gap is measured between consecutive callbacks. For example, a previous
                // callback at 10000 ms and this one at 16000 ms gives 6000 > 5000, so isSlow is
                // true; a gap of exactly 5000 gives false.
                val isSlow = System.currentTimeMillis() - lastDownloadingTime > 5_000
                publishState(State.Synchronizing.Downloading(
                    ready = !busy,
                    articleCount = articleCount,
                    progress = progress,
                    isSlow = isSlow
                ))
            }
            // The time is recorded after publishing, so the next callback compares against this
            // one.
            this.lastDownloadingTime = System.currentTimeMillis()
        }

        override fun onError(busy: Boolean, throwable: Throwable) {
            publishState(State.Synchronizing.Failed(
                ready = !busy,
                throwable = throwable
            ))
            // As on completion, Failed is immediately replaced by Idle.
            publishIdleState()
        }

        override fun onIndexing(busy: Boolean, articleCount: Int) {
            publishState(State.Synchronizing.Indexing(
                ready = !busy,
                articleCount = articleCount
            ))
        }
    }

    companion object

}
