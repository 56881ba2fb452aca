/*
 * Keeps the article tables in one SQLite file behind a read/write lock. A synchronization calls
 * open(), then insert() or delete() for each batch, then finish(); lookups go through the query()
 * overloads and the counts. The helper, database handle and three DAOs are set together in open()
 * and cleared together in close(), both under the write lock, so a read-locked operation never
 * sees them half set. Every read-locked operation first calls ensureOpen() and only then
 * dereferences those fields with !!.
 */
package com.galneto.retail.data.article.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.article.api.dto.ArticlesDto
import com.galneto.retail.data.article.db.dao.ArticleDAO
import com.galneto.retail.data.article.db.dao.ArticleSynchronizationStatusDAO
import com.galneto.retail.data.article.db.dao.BarcodeDAO
import com.galneto.retail.data.article.db.entity.ArticleEntity
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity
import com.galneto.retail.data.article.db.entity.BarcodeEntity
import com.galneto.retail.data.article.db.query.builder.ArticleQueryBuilder
import com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder
import timber.log.Timber
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * The article database file "article-ng.db" over the article, barcode and synchronization status
 * DAOs. Open, close and reset take the write lock; the other operations take the read lock and
 * fail with ArticleDatabaseException unless the database is open.
 */
class ArticleDatabase(private val context: Context) {

    /**
     * Sizes are in bytes from File.length(), which gives 0 for a file that does not exist. For
     * example, a 4096-byte database with an 8192-byte WAL, a 32768-byte shm and no journal gives a
     * total of 45056.
     */
    class DbInfo(
        val path: String,
        val totalFileSize: Long,
        val dbFileSize: Long,
        val walFileSize: Long,
        val shmFileSize: Long,
        val journalFileSize: Long
    )

    /**
     * The read lock lets queries and batch writes run side by side. The write lock keeps them all
     * out while open(), close() or reset() replace or null the fields below.
     */
    private val lock = ReentrantReadWriteLock()
    /**
     * Read by ensureOpen() under the read lock, and flipped only under the write lock.
     */
    private val opened = AtomicBoolean(false)

    /**
     * Non-null exactly while opened is true. The failure path in open() resets it before the write
     * lock is released.
     */
    private var helper: ArticleDatabaseHelper? = null
    private var database: SQLiteDatabase? = null
    private var articleDao: ArticleDAO? = null
    private var barcodeDao: BarcodeDAO? = null
    private var synchronizationStatusDao: ArticleSynchronizationStatusDAO? = null

    val dbInfo: DbInfo
        get() = lock.read {
            ensureOpen()
            // getDatabasePath() only builds a path, so a missing -wal, -shm or -journal file
            // counts as 0.
            val dbFileSize = context.getDatabasePath(NAME).length()
            val walFileSize = context.getDatabasePath("$NAME-wal").length()
            val shmFileSize = context.getDatabasePath("$NAME-shm").length()
            val journalFileSize = context.getDatabasePath("$NAME-journal").length()
            DbInfo(
                context.getDatabasePath(NAME).toString(),
                dbFileSize + walFileSize + shmFileSize + journalFileSize,
                dbFileSize,
                walFileSize,
                shmFileSize,
                journalFileSize
            )
        }

    val synchronizationStatus: ArticleSynchronizationStatusEntity
        get() = lock.read {
            ensureOpen()
            // get() returns whatever status row the DAO holds; it is not cached here.
            synchronizationStatusDao!!.get()
        }

    fun open() = lock.write {
        // Runs before the opened check, so it also runs when the database is already open.
        deleteUnsupportedDatabaseIfNeeded()
        if (opened.compareAndSet(false, true)) {
            // The legacy file is deleted on every successful open, not just the first.
            context.deleteDatabase(LEGACY_NAME)
            val newHelper = ArticleDatabaseHelper(context, NAME, VERSION)
            helper = newHelper
            // Opening the writable database can throw for a corrupt or unreadable file. The helper
            // is closed and the flag reset so that a later open() can try again, and the exception
            // still reaches the caller.
            val db = try {
                newHelper.writableDatabase
            } catch (e: RuntimeException) {
                newHelper.close()
                helper = null
                opened.set(false)
                throw e
            }
            database = db
            // All three DAOs share the one handle, so inTransaction() on it covers all their
            // writes.
            synchronizationStatusDao = ArticleSynchronizationStatusDAO(db)
            articleDao = ArticleDAO(db)
            barcodeDao = BarcodeDAO(db)
            Timber.i("Article database opened")
        } else {
            Timber.w("Article database already open")
        }
    }

    fun close() = lock.write {
        // compareAndSet turns a second close() into a logged no-op rather than a double close of
        // the helper.
        if (opened.compareAndSet(true, false)) {
            helper?.close()
            helper = null
            database = null
            articleDao = null
            barcodeDao = null
            synchronizationStatusDao = null
            Timber.i("Article database closed")
        } else {
            Timber.w("Article database already closed")
        }
    }

    /**
     * Closes the database, deletes its file and opens a new empty one, all under the write lock.
     */
    fun reset() = lock.write {
        // The write lock is reentrant, so close() and open() take it again on the same thread.
        // Holding it across all three steps keeps every reader out between the delete and the
        // reopen.
        close()
        context.deleteDatabase(NAME)
        open()
    }

    /**
     * Barcodes, articles and the token advance in one transaction.
     */
    fun insert(batch: ArticlesDto) = lock.read {
        ensureOpen()
        inTransaction {
            barcodeDao!!.insert(batch.articles)
            articleDao!!.insert(batch.articles)
            // The count passed is the number of articles in this batch.
            synchronizationStatusDao!!.update(batch.token, batch.articles.size)
        }
    }

    fun delete(batch: ArticlesDto) = lock.read {
        ensureOpen()
        inTransaction {
            // Rows for the deleted articles go first from the article table, then from the barcode
            // table, before the token moves on.
            articleDao!!.delete(batch.deletedArticles)
            barcodeDao!!.delete(batch.deletedArticles)
            synchronizationStatusDao!!.update(batch.token, batch.articles.size)
        }
    }

    /**
     * Deduplicates and indexes both tables once a synchronization has inserted its batches.
     */
    fun finish() = lock.read {
        ensureOpen()
        inTransaction {
            barcodeDao!!.finish()
            articleDao!!.finish()
        }
    }

    fun saveSynchronizationStatus(entity: ArticleSynchronizationStatusEntity) = lock.read {
        ensureOpen()
        synchronizationStatusDao!!.save(entity)
    }

    fun hasIndexes(): Boolean = lock.read {
        ensureOpen()
        // Barcode indexes are only checked when the article table already has its indexes.
        articleDao!!.hasIndexes() && barcodeDao!!.hasIndexes()
    }

    fun countArticles(): Int = lock.read {
        ensureOpen()
        articleDao!!.count()
    }

    fun countBarcodes(): Int = lock.read {
        ensureOpen()
        barcodeDao!!.count()
    }

    fun query(query: ArticleQueryBuilder<*>): List<ArticleEntity> = lock.read {
        ensureOpen()
        articleDao!!.query(query)
    }

    fun query(query: BarcodeQueryBuilder): List<BarcodeEntity> = lock.read {
        ensureOpen()
        barcodeDao!!.query(query)
    }

    private fun ensureOpen() {
        // Every public operation except open, close and reset starts here, so a call before open()
        // or after close() fails with this exception instead of a NullPointerException.
        if (!opened.get()) throw ArticleDatabaseException("Article database not open")
    }

    private fun inTransaction(block: () -> Unit) {
        // Callers run ensureOpen() first, so database is set here.
        val db = database!!
        db.beginTransaction()
        try {
            block()
            // Reached only if block() returns normally. When the block throws, endTransaction() in
            // the finally rolls everything back and the exception propagates.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * A file written with a version below the current one is deleted rather than migrated. A
     * missing file (first run) fails to open and is left alone.
     */
    private fun deleteUnsupportedDatabaseIfNeeded() {
        try {
            val path = context.getDatabasePath(NAME).toString()
            // OPEN_READWRITE without CREATE_IF_NECESSARY is what makes a missing file throw. use
            // closes the handle before any delete. version is the file's user_version, so with
            // VERSION 3 a file at version 2 is deleted, while one at 3 or above is kept.
            val outdated = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use {
                it.version < VERSION
            }
            if (outdated) {
                // This static delete also removes the -journal, -wal and -shm companions of the
                // file.
                SQLiteDatabase.deleteDatabase(File(path))
                Timber.i("Deleted unsupported database version")
            }
        } catch (e: Exception) {
            // Any failure here is only logged at debug level, and open() carries on.
            Timber.d(e)
        }
    }

    private companion object {
        const val NAME = "article-ng.db"
        const val LEGACY_NAME = "articles-db"
        /**
         * Passed to the helper, and also the threshold below which an existing file is deleted
         * rather than upgraded.
         */
        const val VERSION = 3
    }
}
