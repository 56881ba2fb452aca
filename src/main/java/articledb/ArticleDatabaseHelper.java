/*
 * SQLiteOpenHelper for the article database. It puts each connection into WAL journal mode,
 * creates the article, barcode and sync status tables in a new file, and refuses downgrades and
 * upgrades to versions above 3.
 */
package articledb;

import kotlin.NotImplementedError;

import kotlin.jvm.internal.Intrinsics;

import article.db.ArticleDao;
import article.db.DalbeDorStatusDao;
import article.db.BarcodeDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ArticleDatabaseHelper extends SQLiteOpenHelper {
    public ArticleDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // enableWriteAheadLogging is tried only when WAL is off. It returns false where WAL cannot
        // be used, and in that case nothing is logged.
        if (db.isWriteAheadLoggingEnabled() || db.enableWriteAheadLogging()) {
            timber.log.Timber.i("Journal mode set to WAL");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");

        ArticleDao.Companion.createTables(db);
        BarcodeDao.Companion.createTables(db);
        DalbeDorStatusDao.Companion.createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        throw new NotImplementedError("Downgrade is not supported");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");

        // Upgrades to version 3 or below return without changes. ArticleDatabase.open first
        // deletes any file below version 3.
        if (newVersion > 3) {
            throw new NotImplementedError("Upgrade path not implemented");
        }
    }
}
