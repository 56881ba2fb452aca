/*
 * Checks the organization DAO on an in-memory Room database. A second insert with the same id
 * replaces the first row, a read returns that row, and a delete leaves nothing to read. JUnit
 * builds a new instance for each test, so each test gets its own database from the field
 * initializer, and it is closed afterwards.
 */
package com.galneto.retail.data.organization.db

import android.app.Application
import androidx.room.Room
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType
import com.galneto.retail.data.organization.db.entity.OrganizationEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** OrganizationDatabase_Impl and its DAO on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationDatabaseTest {

    /**
     * allowMainThreadQueries lets the DAO calls run directly on the test thread, since Room
     * otherwise rejects queries on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OrganizationDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun storedOrganizationIsReplacedByIdAndDeleted() {
        val dao = db.organizationDao()
        dao.insertOrganization(OrganizationEntity(7, "Old name", OrganizationDataType.ORGANIZATION))
        // This insert reuses id 7 with another name and type, and the assertion below expects it
        // to replace the first row rather than sit beside it.
        dao.insertOrganization(OrganizationEntity(7, "New name", OrganizationDataType.BUSINESS_PARTNER))

        assertEquals(OrganizationEntity(7, "New name", OrganizationDataType.BUSINESS_PARTNER), dao.getOrganization())

        dao.deleteOrganization()
        // getOrganization takes no id, so null after the delete means no organization row remains.
        assertNull(dao.getOrganization())
    }
}
