/*
 * Persists observations of two types through ObservationRepository into an in-memory Room
 * database, then reads them back by type before and after deleting one type.
 */
package com.galneto.retail.domain.observation

import android.app.Application
import androidx.room.Room
import com.galneto.retail.data.observation.db.ObservationDatabase
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The domain ObservationRepository on the Room ObservationDaoBase of ObservationDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObservationRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ObservationDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * Together with allowMainThreadQueries, Dispatchers.Unconfined lets the repository's database
     * calls run on the test thread.
     */
    private val repository = ObservationRepository(db.observationDao, ObservationMapper(), Dispatchers.Unconfined)

    @After
    fun close() = db.close()

    /**
     * Every observation has the same store, time and -40 value, so only the EPC and the type tell
     * them apart.
     */
    private fun observation(epc: String, type: ObservationType) = Observation(epc, -40, type, "STORE-1", 1_000L)

    @Test
    fun deletingOneTypeLeavesTheOtherTypesObservations() = runBlocking {
        repository.persist(listOf(
            observation("3034000000000000000000A1", ObservationType.INCOMING_SHIPMENT),
            observation("3034000000000000000000A2", ObservationType.INCOMING_SHIPMENT),
            observation("3034000000000000000000B1", ObservationType.OFFSITE_COUNT)
        ))
        assertEquals(setOf("3034000000000000000000A1", "3034000000000000000000A2"),
            repository.retrieveByType(ObservationType.INCOMING_SHIPMENT).toList().flatten().map { it.epc }.toSet())

        repository.deleteAllOfType(ObservationType.INCOMING_SHIPMENT)

        assertEquals(emptyList<Observation>(), repository.retrieveByType(ObservationType.INCOMING_SHIPMENT).toList().flatten())
        // Compared with a freshly built Observation, so every field must survive the round trip
        // through the database for equality to hold.
        assertEquals(listOf(observation("3034000000000000000000B1", ObservationType.OFFSITE_COUNT)),
            repository.retrieveByType(ObservationType.OFFSITE_COUNT).toList().flatten())
    }
}
