package app.database2;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.crashreporting.Logger;

import app.database3.DatabaseDetails;
import app.database3.RecordKind;
import app.database3.ResultStatus;

import app.database4.CplDatabase;

import java.io.Closeable;
import java.io.File;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

public final class DatabaseHealth {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Takes a File and returns an open SQLiteDatabase; every caller here closes the result itself.
     */
    private final Function1 databaseOpener;
    /**
     * Takes a file name from getFileName and returns the File that getFile, inspect and
     * checkIntegrity work on.
     */
    private final Function1 fileResolver;

    public DatabaseHealth(Function1 getDatabaseFile, Function1 getSqlDatabase) {
        Intrinsics.checkNotNullParameter(getDatabaseFile, "getDatabaseFile");
        Intrinsics.checkNotNullParameter(getSqlDatabase, "getSqlDatabase");
        this.fileResolver = getDatabaseFile;
        this.databaseOpener = getSqlDatabase;
    }

    /**
     * Maps each kind to its fixed file name; COMPANY_PREFIX is resolved through CplDatabase on
     * every call, and any kind not listed throws NoWhenBranchMatchedException.
     */
    private final String getFileName(RecordKind recordKind) {
        String fileName;
        switch (recordKind) {
            case SHIPMENTS:
                fileName = "shipments-db";
                break;
            case OBSERVATION:
                fileName = "observation-db";
                break;
            case TEAM_COUNT_MESSAGES:
                fileName = "queued-messages-db";
                break;
            case EXPECTED_STOCK:
                fileName = "expected-stock-db";
                break;
            case PRINT:
                fileName = "print-db";
                break;
            case ARTICLE:
                fileName = "article-ng.db";
                break;
            case ORGANIZATION:
                fileName = "organization-db";
                break;
            case STORE:
                fileName = "store-db";
                break;
            case CAPTURE:
                fileName = "capture-db";
                break;
            case SEARCH_LISTS:
                fileName = "search_lists-db";
                break;
            case DISPLAY_COMPLIANCE:
                fileName = "display_compliance-db";
                break;
            case LEGACY:
                fileName = "dravavex.db";
                break;
            case COMPANY_PREFIX:
                fileName = CplDatabase.INSTANCE.getCplDatabaseName();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return fileName;
    }

    /**
     * quick_check runs first, so a damaged file fails before the foreign key query; that second
     * cursor is closed without reading rows, so this step fails only if the query itself throws.
     */
    private final void runChecks(SQLiteDatabase database) {
        checkQuick(database);
        database.rawQuery("PRAGMA foreign_key_check", new String[0]).close();
    }

    // PRAGMA quick_check yields a single "ok" row when the database is intact
    private final void checkQuick(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("PRAGMA quick_check", new String[0]);
        try {
            // An empty result skips both tests and counts as passing; only the first row is
            // examined.
            if (cursor.moveToFirst()) {
                boolean isCheckColumn = true;
                // The first column must be named quick_check or integrity_check; any other name,
                // or a first value other than ok, throws IllegalStateException, which
                // checkIntegrity turns into ERROR.
                if (!Intrinsics.areEqual("quick_check", cursor.getColumnName(0)) && !Intrinsics.areEqual("integrity_check", cursor.getColumnName(0))) {
                    isCheckColumn = false;
                }
                String message = "Check failed.";
                if (!isCheckColumn) {
                    throw new IllegalStateException(message);
                } else if (!Intrinsics.areEqual("ok", cursor.getString(0))) {
                    throw new IllegalStateException(message);
                }
            }
        } catch (Throwable error) {
            try {
                // Rethrowing inside try/finally closes the cursor with the error passed along
                // before it propagates; the success path closes it below.
                throw error;
            } finally {
                CloseableKt.closeFinally(cursor, error);
            }
        }
        CloseableKt.closeFinally(cursor, null);
    }

    /**
     * Builds a snapshot for one kind. A missing file gives invalid, version -1, size -1 and the
     * epoch date. Otherwise size is bytes divided by 1000 with truncation, so 2,345,678 bytes
     * gives 2345.
     */
    public final DatabaseDetails inspect(RecordKind recordKind) {
        Intrinsics.checkNotNullParameter(recordKind, "type");
        File file = getFile(recordKind);
        Date date = new Date(0);
        if (file.exists()) {
            long length = file.length() / 1000;
            long version = -1;
            boolean isValid = false;
            // An SQLiteException from opening or reading the version is logged and leaves version
            // -1, the epoch date and isValid false, while the real size is still returned.
            try {
                Closeable closeable = (Closeable) this.databaseOpener.invoke(file);
                try {
                    version = ((SQLiteDatabase) closeable).getVersion();
                    long lastModified = file.lastModified();
                    date = new Date(lastModified);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(closeable, error);
                    }
                }
                // The first connection is closed before checkIntegrity opens the file again.
                CloseableKt.closeFinally(closeable, null);
                if (checkIntegrity(recordKind) == ResultStatus.OK) {
                    isValid = true;
                }
            } catch (SQLiteException e) {
                Logger.LoggerHolder.getInstance().warning("Could not access DB", e);
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            return new DatabaseDetails(absolutePath, isValid, (int) version, length, date);
        }
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return new DatabaseDetails(absolutePath, false, -1, -1, date);
    }

    /**
     * Resolves the kind's file name through fileResolver; the file need not exist.
     */
    public final File getFile(RecordKind recordKind) {
        Intrinsics.checkNotNullParameter(recordKind, "type");
        return (File) this.fileResolver.invoke(getFileName(recordKind));
    }

    /**
     * Returns UNKNOWN without opening when the file is absent, OK when the open and both checks
     * succeed, and ERROR with a logged warning for any Exception, including a failed open.
     */
    public final ResultStatus checkIntegrity(RecordKind recordKind) {
        Intrinsics.checkNotNullParameter(recordKind, "type");
        File file = getFile(recordKind);
        if (!file.exists()) {
            return ResultStatus.UNKNOWN;
        }
        try {
            Closeable closeable = (Closeable) this.databaseOpener.invoke(file);
            try {
                runChecks((SQLiteDatabase) closeable);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(closeable, error);
                }
            }
            CloseableKt.closeFinally(closeable, null);
            return ResultStatus.OK;
        } catch (Exception e) {
            Logger.LoggerHolder.getInstance().warning("Database integrity error " + recordKind, e);
            return ResultStatus.ERROR;
        }
    }
}
