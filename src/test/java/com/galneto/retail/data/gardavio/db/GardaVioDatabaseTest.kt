/*
 * Builds an in-memory GardaVioDatabase with two lists for STORE-1. Their time and recordTime
 * values are ordered opposite ways, so the test shows which column latestRecord follows. It picks
 * the newer recordTime, 2,000. After that list is deleted it falls back to 1,000, and an empty
 * table gives null.
 */
package com.galneto.retail.data.gardavio.db

import android.app.Application
import androidx.room.Room
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** GardaVioDatabase_Impl and the Java GardaVioDaoImpl on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GardaVioDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GardaVioDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.dao()

    @After
    fun close() = db.close()

    @Test
    fun latestRecordIsTheNewestRecordTimeAndDeletingItFallsBackToTheOlderOne() {
        // This row has the later time, 5,000, but the older recordTime, 1,000.
        dao.insert(GardaVioListEntity(time = Date(5_000L), recordTime = Date(1_000L), location = "STORE-1", putOnSuggestions = emptyList()))
        dao.insert(GardaVioListEntity(time = Date(4_000L), recordTime = Date(2_000L), location = "STORE-1", putOnSuggestions = emptyList()))

        val latest = dao.latestRecord()
        assertEquals(2_000L, latest.recordTime.time)

        // Deletes exactly the entity that latestRecord returned.
        dao.delete(latest)
        assertEquals(1_000L, dao.latestRecord().recordTime.time)
        assertEquals(1, dao.count())

        dao.deleteAll()
        // With no rows left, latestRecord returns null.
        assertNull(dao.latestRecord())
    }
}
