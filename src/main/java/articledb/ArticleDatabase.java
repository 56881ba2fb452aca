/*
 * Manages the lifecycle of the article SQLite database and sends data calls through DAOs that are
 * built when it opens. open, close, deleteDatabase and reset take the write lock, and the query,
 * count and batch methods take the read lock, so a close cannot run while a DAO call is in flight.
 * Data calls on a closed instance throw ArticleDatabaseException. Before opening, open discards a
 * file below schema version 3 and the legacy database, then builds the helper, the writable
 * connection and three DAOs from injectable factories. Batch syncs write barcodes, articles and
 * the sync token in one transaction. Progress comes from the stored status until both tables
 * report indexes, and from the article count after that.
 */
package articledb;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import article.db.ArticleDao;
import article.db.DalbeDorStatusDao;
import article.db.BarcodeDao;

import article.query.builder.ArticleQueryBuilder;
import article.query.builder.BarcodeQueryBuilder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galneto.retail.data.article.api.dto.ArticlesDto;
import com.galneto.retail.data.article.db.ArticleDatabaseException;
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ArticleDatabase {
    /**
     * Writable connection from the helper. Together with helper and the three DAOs below, it is
     * non-null only between a successful open and the next close.
     */
    private SQLiteDatabase database;

    private ArticleDatabaseHelper helper;

    private ArticleDao articleDao;

    private BarcodeDao barcodeDao;

    private DalbeDorStatusDao syncStatusDao;

    public static final Companion companion = new Companion(null);

    private final Context context;

    /**
     * Each DAO factory receives the open SQLiteDatabase and returns its DAO. They run once per
     * open, in the order sync status, article, barcode.
     */
    private final Function1 articleDaoFactory;

    private final Function1 barcodeDaoFactory;

    /**
     * Called once per open to build a fresh ArticleDatabaseHelper. The result is cast, so any
     * other type fails with ClassCastException.
     */
    private final Function0 helperFactory;

    /**
     * Changed only while the write lock is held. compareAndSet turns a second open or a second
     * close into a logged no-op.
     */
    private final AtomicBoolean opened;

    /**
     * The read lock covers per-call work, and the write lock covers open, close, delete and reset.
     * The write side waits until every read holder has left.
     */
    private final ReentrantReadWriteLock lock;

    private final Function1 syncStatusDaoFactory;

    /**
     * Seam for deleting and opening a database file by path, so the caller can replace the version
     * check and the deletion.
     */
    private final SqliteDatabaseStaticFunctions staticFunctions;

    /**
     * Snapshot, in bytes, of the files behind the database as returned by getDatabaseInfo. Two
     * snapshots are equal when every field matches.
     */
    public static final class DatabaseInfo {
        private final String path;
        private final long totalFileSize;
        private final long dbFileSize;
        private final long walFileSize;
        private final long shmFileSize;
        private final long journalFileSize;

        public DatabaseInfo(String path, long totalFileSize, long dbFileSize, long walFileSize, long shmFileSize, long journalFileSize) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
            this.totalFileSize = totalFileSize;
            this.dbFileSize = dbFileSize;
            this.walFileSize = walFileSize;
            this.shmFileSize = shmFileSize;
            this.journalFileSize = journalFileSize;
        }

        public final long getDbFileSize() {
            return dbFileSize;
        }

        public final long getJournalFileSize() {
            return journalFileSize;
        }

        public final String getPath() {
            return path;
        }

        public final long getShmFileSize() {
            return shmFileSize;
        }

        public final long getTotalFileSize() {
            return totalFileSize;
        }

        public final long getWalFileSize() {
            return walFileSize;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DatabaseInfo)) return false;
            DatabaseInfo that = (DatabaseInfo) other;
            if (!Intrinsics.areEqual(path, that.path)) return false;
            if (totalFileSize != that.totalFileSize) return false;
            if (dbFileSize != that.dbFileSize) return false;
            if (walFileSize != that.walFileSize) return false;
            if (shmFileSize != that.shmFileSize) return false;
            if (journalFileSize != that.journalFileSize) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, so equal snapshots get equal
            // hashes.
            int result = path.hashCode();
            result = result * 31 + Long.hashCode(totalFileSize);
            result = result * 31 + Long.hashCode(dbFileSize);
            result = result * 31 + Long.hashCode(walFileSize);
            result = result * 31 + Long.hashCode(shmFileSize);
            result = result * 31 + Long.hashCode(journalFileSize);
            return result;
        }

        @Override
        public String toString() {
            return "Info(path=" + path + ", totalFileSize=" + totalFileSize + ", dbFileSize=" + dbFileSize + ", walFileSize=" + walFileSize + ", shmFileSize=" + shmFileSize + ", journalFileSize=" + journalFileSize + ")";
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Puts static SQLiteDatabase calls behind an interface. DefaultImpls holds the real behaviour,
     * and the default anonymous implementation forwards to it.
     */
    public interface SqliteDatabaseStaticFunctions {
        boolean deleteDatabase(String path);

        android.database.sqlite.SQLiteDatabase openDatabase(String path);

        abstract class DefaultImpls {
            public static boolean deleteDatabase(SqliteDatabaseStaticFunctions fn, String path) {
                Intrinsics.checkNotNullParameter(path, "path");
                // Returns whether anything was deleted. SQLiteDatabase.deleteDatabase also removes
                // the journal and other auxiliary files next to the database.
                return SQLiteDatabase.deleteDatabase(new File(path));
            }

            public static android.database.sqlite.SQLiteDatabase openDatabase(SqliteDatabaseStaticFunctions fn, String path) {
                Intrinsics.checkNotNullParameter(path, "path");
                // Flags 0 open the file read-write without creating it, so a missing path throws
                // instead of producing an empty database.
                android.database.sqlite.SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, 0, null);
                Intrinsics.checkNotNullExpressionValue(database, "openDatabase(...)");
                return database;
            }
        }
    }

    /**
     * Each set bit in mask replaces one argument with its default: 2 helper, 4 sync status DAO, 8
     * article DAO, 16 barcode DAO, 32 static functions. For example, mask = 6 defaults only the
     * helper and sync status factories.
     */
    public ArticleDatabase(Context context, Function0 articleDatabaseHelperFactory, Function1 articleSynchronizationStatusDaoFactory, Function1 articleDaoFactory, Function1 barcodeDaoFactory, SqliteDatabaseStaticFunctions sqliteDatabaseStaticFunctions, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context,
                (mask & 2) != 0 ? new DatabaseHelperFactory(context) : articleDatabaseHelperFactory, (mask & 4) != 0 ? SyncStatusDaoFactory.INSTANCE : articleSynchronizationStatusDaoFactory, (mask & 8) != 0 ? ArticleDaoFactory.INSTANCE : articleDaoFactory, (mask & 16) != 0 ? BarcodeDaoFactory.INSTANCE : barcodeDaoFactory, (mask & 32) != 0 ? new SqliteDatabaseStaticFunctions() {
                    @Override
                    public boolean deleteDatabase(String path) {
                        return DefaultImpls.deleteDatabase(this, path);
                    }

                    @Override
                    public SQLiteDatabase openDatabase(String path) {
                        return DefaultImpls.openDatabase(this, path);
                    }
                } : sqliteDatabaseStaticFunctions);
    }

    public ArticleDatabase(Context context) {
        // Mask 62 = 2 + 4 + 8 + 16 + 32 sets every default bit, so each null here is replaced
        // before it reaches the null checks of the main constructor.
        this(context, null, null, null, null, null, 62, null);
    }

    public ArticleDatabase(Context context, Function0 articleDatabaseHelperFactory, Function1 articleSynchronizationStatusDaoFactory, Function1 articleDaoFactory, Function1 barcodeDaoFactory, SqliteDatabaseStaticFunctions sqliteDatabaseStaticFunctions) {
        // Every collaborator is required. Nothing is created or opened until open is called.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(articleDatabaseHelperFactory, "articleDatabaseHelperFactory");
        Intrinsics.checkNotNullParameter(articleSynchronizationStatusDaoFactory, "articleSynchronizationStatusDaoFactory");
        Intrinsics.checkNotNullParameter(articleDaoFactory, "articleDaoFactory");
        Intrinsics.checkNotNullParameter(barcodeDaoFactory, "barcodeDaoFactory");
        Intrinsics.checkNotNullParameter(sqliteDatabaseStaticFunctions, "sqliteDatabaseStaticFunctions");
        this.context = context;
        this.helperFactory = articleDatabaseHelperFactory;
        this.syncStatusDaoFactory = articleSynchronizationStatusDaoFactory;
        this.articleDaoFactory = articleDaoFactory;
        this.barcodeDaoFactory = barcodeDaoFactory;
        this.staticFunctions = sqliteDatabaseStaticFunctions;
        this.opened = new AtomicBoolean(false);
        this.lock = new ReentrantReadWriteLock();
    }

    /**
     * Called before deleting the file, so the file is never removed while a connection is live.
     */
    private final void ensureClosed() {
        if (opened.get()) {
            throw sneakyThrow(new ArticleDatabaseException("Article database open"));
        }
    }

    /**
     * Each locked data method calls this first. The DAO fields are used right after it and are
     * null while the database is closed.
     */
    private final void ensureOpen() {
        if (!opened.get()) {
            throw sneakyThrow(new ArticleDatabaseException("Article database not open"));
        }
    }

    private final void deleteUnsupportedDatabaseIfNeeded() {
        // needsUpgrade opens the file directly. When no file exists yet, that open throws, and
        // this catch logs the error at debug level and lets open carry on.
        try {
            if (needsUpgrade()) {
                deleteUnsupportedDatabase();
            }
        } catch (Exception e) {
            timber.log.Timber.d(e);
        }
    }

    private final void deleteLegacyDatabase() {
        // Runs on every successful open and removes the older file named articles-db.
        // Context.deleteDatabase simply returns false when that file is absent.
        context.deleteDatabase("articles-db");
    }

    private final void deleteUnsupportedDatabase() {
        File file = context.getDatabasePath("article-ng.db");
        SqliteDatabaseStaticFunctions staticFunctions = this.staticFunctions;
        String path = file.toString();
        Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
        staticFunctions.deleteDatabase(path);
        timber.log.Timber.i("Deleted unsupported database version");
    }

    private final void runInTransaction(SQLiteDatabase receiver, Function0 block) {
        SQLiteDatabase database = receiver;
        // If block throws, setTransactionSuccessful is skipped and endTransaction rolls back every
        // change made in block. The exception still propagates to the caller.
        database.beginTransaction();
        try {
            block.invoke();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads the sizes straight from disk. It checks the open flag but takes no lock. File.length
     * returns 0 for a missing file, so an absent WAL or journal adds nothing. Example: db 4096,
     * wal 8192, shm 32768 and journal 0 give a total of 45056.
     */
    private final DatabaseInfo createDatabaseInfo() {
        ensureOpen();
        String path = context.getDatabasePath("article-ng.db").toString();
        Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
        long dbFileSize = context.getDatabasePath("article-ng.db").length();
        long walFileSize = context.getDatabasePath("article-ng.db-wal").length();
        long shmFileSize = context.getDatabasePath("article-ng.db-shm").length();
        long journalFileSize = context.getDatabasePath("article-ng.db-journal").length();
        return new DatabaseInfo(
                path,
                dbFileSize + walFileSize + shmFileSize + journalFileSize,
                dbFileSize,
                walFileSize,
                shmFileSize,
                journalFileSize
        );
    }

    private final boolean needsUpgrade() {
        File file = context.getDatabasePath("article-ng.db");
        SqliteDatabaseStaticFunctions staticFunctions = this.staticFunctions;
        String path = file.toString();
        Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
        // Opens a separate connection only to read user_version. The file counts as unsupported
        // when that value is below 3, the version DatabaseHelperFactory requests. Example: a
        // version 2 file returns true and is deleted, while a version 3 file returns false.
        SQLiteDatabase database = staticFunctions.openDatabase(path);
        boolean needsUpgrade;
        try {
            needsUpgrade = database.getVersion() < 3;
        } catch (Throwable throwable) {
            try {
                // closeFinally closes the connection and attaches any failure from close as
                // suppressed to the rethrown error, so the original cause is kept.
                throw throwable;
            } finally {
                kotlin.io.CloseableKt.closeFinally(database, throwable);
            }
        }
        // On success the connection is closed with no cause, so the extra connection does not stay
        // open.
        kotlin.io.CloseableKt.closeFinally(database, null);
        return needsUpgrade;
    }

    public final void close() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        // A thread that already holds the write lock can re-enter it while holding read locks. So
        // read holds are counted, and dropped, only when there is no write hold. Example: reset
        // calls close with the write lock held, so readHoldCount is 0 here.
        int writeHoldCount = this.lock.getWriteHoldCount();
        int readHoldCount;
        if (writeHoldCount == 0) {
            readHoldCount = this.lock.getReadHoldCount();
        } else {
            readHoldCount = 0;
        }
        // Read holds are released before taking the write lock and restored afterwards
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = this.lock.writeLock();
        // Blocks until every other thread's read holds end, so no DAO call is still running when
        // the connection closes.
        writeLock.lock();
        try {
            // Only the first close after an open does the work. Later calls only log a warning.
            if (opened.compareAndSet(true, false)) {
                ArticleDatabaseHelper articleDatabaseHelper = helper;
                if (articleDatabaseHelper != null) {
                    // Closing the helper closes the connection it handed out, so the DAOs built on
                    // that connection are dropped right after.
                    articleDatabaseHelper.close();
                }

                helper = null;
                database = null;

                articleDao = null;
                barcodeDao = null;
                syncStatusDao = null;

                opened.set(false);
                timber.log.Timber.i("Article database closed");
            } else {
                timber.log.Timber.w("Article database already closed");
            }


        } finally {
            // Read holds are taken again while the write lock is still held, a downgrade that
            // ReentrantReadWriteLock allows. Taking them after the unlock would let another writer
            // get in between.
            for (int i = 0; i < readHoldCount; i++) {
                readLock.lock();
            }

            writeLock.unlock();
        }
    }

    /**
     * Returns the article row count once isSyncComplete reports both tables indexed, and the
     * progress stored in the sync status before that. isSyncComplete takes the read lock again,
     * which works because the lock is reentrant.
     */
    public final int getProgress() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();
        try {
            ensureOpen();
            int count;
            if (isSyncComplete()) {
                count = articleDao.countArticles();
            } else {
                count = syncStatusDao.readStatus().getProgress();
            }

            return count;
        } finally {
            readLock.unlock();
        }
    }

    public final int getBarcodeCount() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            ensureOpen();
            int count = barcodeDao.countBarcodes();

            return count;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Requires the instance to be closed and throws ArticleDatabaseException otherwise. Returns
     * the result of Context.deleteDatabase, which is false when there was no file. Releases and
     * restores the caller's read holds the same way close does.
     */
    public final boolean deleteDatabase() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        int readHoldCount;
        int writeHoldCount = this.lock.getWriteHoldCount();
        if (writeHoldCount == 0) {
            readHoldCount = this.lock.getReadHoldCount();
        } else {
            readHoldCount = 0;
        }
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }

        ReentrantReadWriteLock.WriteLock writeLock = this.lock.writeLock();
        writeLock.lock();

        try {
            ensureClosed();
            return this.context.deleteDatabase("article-ng.db");
        } finally {
            for (int i = 0; i < readHoldCount; ++i) {
                readLock.lock();
            }

            writeLock.unlock();
        }
    }

    /**
     * Under the read lock, removes the batch's deleted GTINs from both the article and barcode
     * tables and stores the batch token, all in one transaction.
     */
    public final void applyDeletedArticles(ArticlesDto batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            this.ensureOpen();
            SQLiteDatabase db = this.database;

            final class DeleteArticlesTransaction extends Lambda implements Function0 {
                DeleteArticlesTransaction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // toGtins parses each GTIN string to a long. A non-numeric entry throws
                    // NumberFormatException inside the transaction, so the whole batch rolls back.
                    articleDao.deleteByGtins(toGtins(batch.getDeletedArticles()));
                    barcodeDao.deleteByGtins(toGtins(batch.getDeletedArticles()));
                    // Progress moves forward by the size of getArticles, the batch's article list,
                    // and is stored together with the batch token.
                    syncStatusDao.updateProgress(batch.getToken(), batch.getArticles().size());
                    return Unit.INSTANCE;
                }
            }
            runInTransaction(db, new DeleteArticlesTransaction());

        } finally {
            readLock.unlock();
        }

    }

    /**
     * Under the read lock, runs ensureSchema on the barcode DAO and then on the article DAO. If
     * either fails, both roll back.
     */
    public final void clearAll() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            ensureOpen();
            // One transaction keeps the schema statements on the write connection: with WAL on, a
            // CREATE ... IF NOT EXISTS whose object exists is judged read-only and would otherwise
            // run on a read connection that may not know the object yet, and be refused there.
            database.beginTransaction();
            try {
                barcodeDao.ensureSchema();
                articleDao.ensureSchema();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        } finally {
            readLock.unlock();
        }

    }

    /**
     * Delegates to createDatabaseInfo, which checks the open flag but takes no lock.
     */
    public final DatabaseInfo getDatabaseInfo() {
        return createDatabaseInfo();
    }

    public final ArticleSynchronizationStatusEntity getSyncStatus() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            ensureOpen();
            return syncStatusDao.readStatus();
        } finally {
            readLock.unlock();
        }

    }

    /**
     * Takes the read lock. Sync counts as complete only when both the article and the barcode
     * tables report indexes.
     */
    public final boolean isSyncComplete() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();
        try {
            ensureOpen();
            if (articleDao.hasIndexes()) {
                if (barcodeDao.hasIndexes()) {
                    return true;
                }
            }

            return false;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Inserts barcodes, then articles, then records the token and the article count, all in one
     * transaction. A failure leaves both tables and the progress unchanged.
     */
    public final void upsertArticles(ArticlesDto batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            this.ensureOpen();
            // Read while the read lock is held, so close cannot null the connection before the
            // transaction finishes.
            SQLiteDatabase db = this.database;

            final class UpsertArticlesTransaction extends Lambda implements Function0 {
                UpsertArticlesTransaction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    barcodeDao.insertBarcodes(batch.getArticles());
                    articleDao.insertArticles(batch.getArticles());
                    syncStatusDao.updateProgress(batch.getToken(), batch.getArticles().size());
                    return Unit.INSTANCE;
                }
            }
            runInTransaction(db, new UpsertArticlesTransaction());

        } finally {
            readLock.unlock();
        }

    }

    /**
     * Releases the caller's read holds and takes the write lock, as close does. The version check
     * runs on every call, before the opened flag is tested. If building the helper, the connection
     * or any DAO throws a RuntimeException, the helper is closed, every field is cleared and the
     * flag is reset before the exception is rethrown, so a later open can try again.
     */
    public final void open() {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        int readHoldCount = 0;
        if (lock.getWriteHoldCount() == 0) {
            readHoldCount = lock.getReadHoldCount();
        }
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            deleteUnsupportedDatabaseIfNeeded();
            if (opened.compareAndSet(false, true)) {
                deleteLegacyDatabase();
                try {
                    ArticleDatabaseHelper articleDatabaseHelper = (ArticleDatabaseHelper) this.helperFactory.invoke();
                    this.helper = articleDatabaseHelper;
                    Intrinsics.checkNotNull(articleDatabaseHelper);
                    // getWritableDatabase creates or opens the file. This runs the helper's
                    // onConfigure and, for a new file, its onCreate.
                    this.database = articleDatabaseHelper.getWritableDatabase();
                    syncStatusDao = (DalbeDorStatusDao) syncStatusDaoFactory.invoke(database);
                    articleDao = (ArticleDao) articleDaoFactory.invoke(database);
                    barcodeDao = (BarcodeDao) barcodeDaoFactory.invoke(database);
                } catch (RuntimeException e) {
                    if (helper != null) {
                        helper.close();
                    }
                    helper = null;
                    database = null;
                    syncStatusDao = null;
                    articleDao = null;
                    barcodeDao = null;
                    opened.set(false);
                    throw e;
                }
                timber.log.Timber.i("Article database opened");
            } else {
                timber.log.Timber.w("Article database already open");
            }
        } finally {
            for (int i = 0; i < readHoldCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * Logs query.toSql() at verbose level before running the query through the article DAO.
     */
    public final List queryArticles(ArticleQueryBuilder query) {
        Intrinsics.checkNotNullParameter(query, "query");
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            this.ensureOpen();
            timber.log.Timber.v(query.toSql());
            return articleDao.queryArticles(query);
        } finally {
            readLock.unlock();
        }

    }

    public final List queryBarcodes(BarcodeQueryBuilder query) {
        Intrinsics.checkNotNullParameter(query, "query");
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            this.ensureOpen();
            timber.log.Timber.v(query.toSql());
            return barcodeDao.queryBarcodes(query);
        } finally {
            readLock.unlock();
        }

    }

    /**
     * Holding the write lock across all three calls keeps other threads from using or reopening
     * the database in between, and each inner call re-enters that lock. close must come first
     * because deleteDatabase throws while the database is open. open then recreates the file
     * through onCreate.
     */
    public final void reset() {
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();

        int writeHoldCount = lock.getWriteHoldCount();
        int readHoldCount = 0;
        if (writeHoldCount == 0) {
            readHoldCount = lock.getReadHoldCount();
        }
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        lock.writeLock().lock();
        try {
            close();
            deleteDatabase();
            open();
        } finally {
            for (int i = 0; i < readHoldCount; i++) {
                readLock.lock();
            }
            lock.writeLock().unlock();
        }
    }

    /**
     * Writes the status through the DAO under the read lock, outside any transaction.
     */
    public final void updateSyncStatus(ArticleSynchronizationStatusEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();

        try {
            this.ensureOpen();
            syncStatusDao.writeStatus(entity);

        } finally {
            readLock.unlock();
        }

    }

    // Throws a checked exception without declaring it
    private static List<Long> toGtins(List<String> gtins) {
        // Presized to the input. Long.parseLong throws NumberFormatException for a blank,
        // non-numeric or out-of-range GTIN.
        List<Long> result = new java.util.ArrayList<>(gtins.size());
        for (String gtin : gtins) {
            result.add(Long.parseLong(gtin));
        }
        return result;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable can leave without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler sees
     * that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
