/*
 * Wraps a local ArticleDatabase. Construction opens it and publishes an idle state, and each
 * lookup runs a query object against the database on the injected dispatcher, mapping entities to
 * Barcode or ArticleWithBarcodes values. checkUpdates hands DalbeDorService a fresh
 * DalbeDorListener, which turns each progress callback into a SyncState written to the shared
 * StateFlow. Failure, completion and resets all end by posting an IdleState read from the
 * database. stopSync cancels the sync before resetting the database and posts NotReady in between.
 */
package app.article6

import android.content.Context
import app.article6.SyncController.SyncInfo
import app.article6.SyncController.SyncState
import app.article7.ArticleEntityMapper
import app.article7.BarcodeListDelegate
import app.article7.ArticleWithBarcodes
import com.galneto.retail.domain.article.model.Barcode
import article.ArticleFetcher as ArticlesClient
import article.sync.DalbeDorService
import article.sync.ProgressListener
import articledb.ArticleDatabase
import articlesearch.ArticleQuery as ArticleLookupQuery
import articlesearch.ArticleSearchQuery
import articlesearch.ExtendedArticleQuery
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity
import io.Logger
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Article repository backed by a local [ArticleDatabase] that is synchronised through
 * an [DalbeDorService].
 */
internal class ArticleRepositoryImpl2(
    private val context: Context,
    private val articlesClientFactory: () -> ArticlesClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val articleDatabase: ArticleDatabase = ArticleDatabase(context),
    private val articleDatabaseSync: DalbeDorService = DalbeDorService(articleDatabase, articlesClientFactory),
) : SyncController {

    /**
     * Declared read-only for getState, and postState casts it back to MutableStateFlow to write.
     * The initial NotReady value is replaced in init once the database is open.
     */
    private val state: StateFlow<SyncState> = MutableStateFlow<SyncState>(SyncState.NotReadyState.instance)

    override fun getState(): StateFlow<SyncState> = state

    companion object;

    init {
        // Must come before postCurrentState, which reads completion and progress from the
        // database.
        articleDatabase.open()
        postCurrentState()
    }

    /**
     * Runs an ArticleSearchQuery built from the BarcodeQuery on the dispatcher and maps each
     * entity with ArticleEntityMapper.toBarcode. No sync state is posted.
     */
    override suspend fun startSync(query: BarcodeQuery): List<Barcode> {
        return withContext(dispatcher) {
            ArticleSearchQuery(query)
                .execute(articleDatabase)
                .map(ArticleEntityMapper::toBarcode)
        }
    }

    override suspend fun stopSync() {
        Logger.log("Clearing article-database")
        // Cancels the running sync first so it stops working on the database while it is reset.
        // Observers see NotReady during the reset and an idle state afterwards.
        resetSync()
        postNotReadyState()
        articleDatabase.reset()
        postCurrentState()
    }

    override suspend fun checkUpdates() {
        // Each call creates a new listener, so lastTimestamp is null at the start of every sync
        // run.
        articleDatabaseSync.sync(DalbeDorListener())
    }

    private inner class DalbeDorListener : ProgressListener {

        private var lastTimestamp: Long? = null

        override fun onFailure(innerIsHasInflightRequests: Boolean, throwable: Throwable) {
            // Every callback passes the negated inflight flag into its state. The idle state is
            // posted right after, so the failed state is only a passing value of the flow.
            postState(SyncState.ActiveSyncState.FailedState(!innerIsHasInflightRequests, throwable))
            postCurrentState()
        }

        override fun onProgress(innerIsHasInflightRequests: Boolean, progress: Int) {
            postState(SyncState.ActiveSyncState.PreparingState(!innerIsHasInflightRequests, progress))
        }

        override fun onProgressRange(innerIsHasInflightRequests: Boolean, rangeLength: Int, progress: Int) {
            // The last argument marks a gap of more than 5000 ms since the previous range
            // callback. Calls at 1000 and 7000 ms give 6000 > 5000, so true. The first call has no
            // timestamp and gives false.
            val previousTimestamp = lastTimestamp
            if (previousTimestamp == null) {
                postState(SyncState.ActiveSyncState.DownloadingState(!innerIsHasInflightRequests, rangeLength, progress, false))
            } else {
                postState(SyncState.ActiveSyncState.DownloadingState(!innerIsHasInflightRequests, rangeLength, progress, (System.currentTimeMillis() - previousTimestamp) > 5000))
            }
            // Stamped after posting, so the next call measures from this one.
            lastTimestamp = System.currentTimeMillis()
        }

        override fun onItemCount(innerIsHasInflightRequests: Boolean, totalCount: Int) {
            postState(SyncState.ActiveSyncState.IndexingState(!innerIsHasInflightRequests, totalCount))
        }

        override fun onStateChanged(innerIsHasInflightRequests: Boolean, stateChanged: Boolean, totalProgress: Int) {
            postState(SyncState.ActiveSyncState.CompletedState(stateChanged, !innerIsHasInflightRequests, totalProgress))
            postCurrentState()
        }
    }

    override suspend fun applyConfig(config: ArticleSearch): List<ArticleWithBarcodes> {
        return withContext(dispatcher) {
            // Each result keeps a reference to the open database and a BarcodeListDelegate for it.
            ArticleLookupQuery(config)
                .execute(articleDatabase)
                .map { ArticleWithBarcodes(articleDatabase, it, ArticleEntityMapper.toArticle(it), BarcodeListDelegate(articleDatabase, it)) }
        }
    }

    override suspend fun clearCache(): SyncInfo = withContext(dispatcher) {
        val info = articleDatabase.databaseInfo

        val syncStatus = articleDatabase.syncStatus
        // timestampLastRun is read as epoch milliseconds, and the second Date is the time of this
        // call.
        SyncInfo(
            Date(syncStatus.timestampLastRun),
            Date(),
            syncStatus.exitStatus.toSyncStatus(),
            info.path,
            info.totalFileSize,
            info.dbFileSize,
            info.walFileSize,
            info.shmFileSize,
            info.journalFileSize,
            articleDatabase.progress,
            articleDatabase.barcodeCount,
        )
    }

    override suspend fun applyFilter(config: ArticleQuery): List<ArticleWithBarcodes> {
        return withContext(dispatcher) {
            ExtendedArticleQuery(config)
                .execute(articleDatabase)
                .map { ArticleWithBarcodes(articleDatabase, it, ArticleEntityMapper.toArticle(it), BarcodeListDelegate(articleDatabase, it)) }
        }
    }

    override suspend fun refreshState(): Int {
        return withContext(dispatcher) { articleDatabase.progress }
    }

    private fun ArticleSynchronizationStatusEntity.ExitStatus.toSyncStatus() = when (this) {
        ArticleSynchronizationStatusEntity.ExitStatus.SUCCESS -> SyncInfo.ExitStatus.SUCCESS
        ArticleSynchronizationStatusEntity.ExitStatus.FAILED -> SyncInfo.ExitStatus.FAILED
        ArticleSynchronizationStatusEntity.ExitStatus.STOPPED -> SyncInfo.ExitStatus.STOPPED
        else -> SyncInfo.ExitStatus.UNKNOWN
    }

    //region Synchronization
    suspend fun resetSync() {
        // After cancelling, it posts the database's current idle state.
        articleDatabaseSync.cancel()
        postCurrentState()
    }

    /**
     * Posts the not-ready state.
     */
    private fun postNotReadyState() {
        postState(SyncState.NotReadyState.instance)
    }

    /**
     * Posts the idle state based on the current content of the [ArticleDatabase].
     */
    private fun postCurrentState() {
        postState(
            SyncState.IdleState(
                articleDatabase.isSyncComplete(),
                articleDatabase.progress,
            )
        )
    }

    /**
     * Writes unconditionally, and StateFlow skips values equal to the current one, so collectors
     * see only changes.
     */
    private fun postState(state: SyncState) {
        (this.state as MutableStateFlow<SyncState>).value = state
    }
    //endregion
}
