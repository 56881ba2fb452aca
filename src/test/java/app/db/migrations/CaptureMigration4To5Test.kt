/*
 * Checks CaptureMigration4To5 on an in-memory database built with the version 4 captures table.
 * One capture with two URIs in epcUris and one in replacedEpcUris is inserted, migrate runs
 * straight on the open database, and the test checks the new captures_epc_uri rows and the
 * captures table left behind.
 */
package app.db.migrations

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Version 5 moves each capture's JSON list of EPC URIs into rows of captures_epc_uri. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureMigration4To5Test {

    private fun openVersion4(): SupportSQLiteDatabase {
        // name(null) gives an in-memory database, so each call starts empty.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(4) {
                // The database is new, so onCreate runs and builds the version 4 schema.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE `captures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT NOT NULL, `startTime` INTEGER, `eventTime` INTEGER NOT NULL, `epcUris` TEXT, `replacedEpcUris` TEXT, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `extraPayload` TEXT, `errorDescription` TEXT)")
                }

                // Not reached: a new database only goes through onCreate.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun urisBecomeRowsOfTheirCaptureAndTheColumnIsDropped() {
        val db = openVersion4()
        db.execSQL("INSERT INTO captures (id, location, startTime, eventTime, epcUris, replacedEpcUris, type, status) VALUES (7, 'store-1', NULL, 1000, '[\"urn:a\",\"urn:b\"]', '[\"urn:c\"]', 'COUNT', 'DONE')")

        // migrate is called directly; the database version is not changed by this test.
        CaptureMigration4To5().migrate(db)

        // generateSequence reads rows until moveToNext fails; ORDER BY epc_uri fixes their order
        // for the comparison.
        val rows = db.query("SELECT capture_id, epc_uri FROM captures_epc_uri ORDER BY epc_uri").use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList()
        }
        // Both URIs of capture 7 became rows with capture_id 7; replacedEpcUris gave none.
        assertEquals(listOf(7L to "urn:a", 7L to "urn:b"), rows)
        db.query("SELECT * FROM captures").use { c ->
            assertFalse(c.columnNames.contains("epcUris"))
            c.moveToFirst()
            // replacedEpcUris keeps its JSON text and the NULL startTime stays NULL after the
            // table is rebuilt.
            assertEquals("[\"urn:c\"]", c.getString(c.getColumnIndexOrThrow("replacedEpcUris")))
            assertEquals(true, c.isNull(c.getColumnIndexOrThrow("startTime")))
        }
    }
}
