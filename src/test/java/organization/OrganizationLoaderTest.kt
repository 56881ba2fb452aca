/*
 * Loads the organization through OrganizationProvider's loader twice: first from an empty
 * database, which gives null, then after one row is inserted through DataModule's organization
 * DAO. The whole test body runs on Dispatchers.IO. After each test, both the provider's factory
 * and DataModule are recycled, so the next test builds new instances.
 */
package organization

import android.app.Application
import app.organization2.OrganizationIdentifier
import app.organization2.PartyType
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType
import com.galneto.retail.data.organization.db.entity.OrganizationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The crash reports' organization loader reads the organization the device stored (off the main thread, as the reports do), without any network call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationLoaderTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forget() {
        // Drops the shared instances this test created.
        OrganizationProvider.FACTORY.recycle()
        DataModule.recycle()
    }

    @Test
    fun loadsTheStoredOrganizationAndNothingBeforeOneIsStored() = runBlocking(Dispatchers.IO) {
        val loader = OrganizationProvider.getInstance(app).createLoader()
        // The same loader serves both loads, so it reads the database each time and does not keep
        // the first null.
        assertNull(loader.load())

        DataModule.getInstance(app).provideOrganizationDatabase().organizationDao()
            .insertOrganization(OrganizationEntity(42, "Retail Org", OrganizationDataType.BUSINESS_PARTNER))

        // The id and name pass through, and OrganizationDataType.BUSINESS_PARTNER becomes
        // PartyType.BUSINESS_PARTNER.
        assertEquals(OrganizationIdentifier(42, "Retail Org", PartyType.BUSINESS_PARTNER), loader.load())
    }
}
