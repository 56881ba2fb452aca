/*
 * Writes a raw SQLite file at version 48 holding one Site row, then opens it with Room plus the
 * 48-to-49 migration from MigrationModule. Room runs that migration because the file's version is
 * lower than its schema. The test reads the migrated site, including its subtype enum and its JSON
 * address. It then checks that inserting a changed copy replaces the row, and that deleting it
 * leaves nothing.
 */
package com.galneto.retail.data.dravavex

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.galneto.retail.data.db.MigrationModule
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The site database as DataModule opens it: an old version-48 file migrated to 49, then read and written. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DravaVexDatabaseTest {

    @Test
    fun sitesOfAVersion48DatabaseSurviveTheMigrationAndReplaceOnInsert() {
        val context = RuntimeEnvironment.getApplication()
        // Creates the databases directory and deletes any earlier file, so each run starts from a
        // fresh version-48 file.
        val file = context.getDatabasePath("dravavex-test.db").apply { parentFile!!.mkdirs(); delete() }
        // use() closes this handle before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE Site (id TEXT NOT NULL, type TEXT, subtype TEXT, name TEXT, storeCode TEXT, children TEXT, foreignLocations TEXT, address TEXT, parent_id TEXT)")
            old.execSQL("INSERT INTO Site VALUES ('st-1', 'SITE', 'FASHION', 'Front store', '0101', '[]', '[]', '{\"city\":\"Ghent\"}', NULL)")
            // Sets the file's user_version, which Room compares with its own schema version.
            old.version = 48
        }

        // Without the migration added, Room would refuse to open a file at an older version.
        val db = Room.databaseBuilder(context, DravaVexDatabase::class.java, file.absolutePath)
            .addMigrations(MigrationModule().provideMigrationVersion48to49())
            .allowMainThreadQueries()
            .build()
        try {
            val dao = db.siteDao()
            runBlocking {
                // The site DAO calls are made inside runBlocking.
                val migrated = dao.getSiteById("st-1")!!
                assertEquals("Front store", migrated.name)
                // The stored text 'FASHION' maps to Site.SubType.FASHION.
                assertEquals(Site.SubType.FASHION, migrated.subtype)
                // The address column holds JSON; city is read from it.
                assertEquals("Ghent", migrated.address!!.city)

                // The same id with a new name still leaves one row, with the new name, so the
                // insert replaced the row.
                dao.insertSite(migrated.copy(name = "Front"))
                assertEquals(1, dao.getNumberOfSites())
                assertEquals("Front", dao.getSiteById("st-1")!!.name)

                dao.deleteSite("st-1")
                assertNull(dao.getSiteById("st-1"))
            }
        } finally {
            // Closed in finally, so the file is released even when an assertion fails.
            db.close()
        }
    }
}
