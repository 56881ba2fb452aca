package app.database2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

final class DatabaseOpener extends Lambda implements Function1 {
    public static final DatabaseOpener INSTANCE = new DatabaseOpener();

    DatabaseOpener() {
        super(1);
    }

    public final SQLiteDatabase invoke(File file) {
        Intrinsics.checkNotNullParameter(file, "it");
        // OPEN_READWRITE means read-write without CREATE_IF_NECESSARY. A missing file therefore throws
        // instead of creating an empty database. The caller must close the result.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
        Intrinsics.checkNotNullExpressionValue(database, "openDatabase(...)");
        return database;
    }

    @Override
    public Object invoke(Object file) {
        return invoke((File) file);
    }
}
