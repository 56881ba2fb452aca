package testsupport

import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import organization.OrganizationProvider

/**
 * Each test is a new process (JOBRUNS.md), but this JVM keeps the statics of the one before. Before
 * the next Application is created, the last one's feature databases (whose files went with its data
 * directory) and the organization modules built on them go, so that what its onCreate builds and
 * what the test reaches later share one fresh set. Robolectric finds this plug-in through
 * META-INF/services.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        DataModule.recycle()
        OrganizationProvider.FACTORY.recycle()
        OrganizationRepositoryModule.recycle()
    }
}
