package testsupport

import com.galneto.retail.data.db.DataModule
import com.zebra.rfid.api3.Readers
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import organization.OrganizationProvider
import standin.Scanner
import standin.TagField
import standin.Trigger

/**
 * Each test is a new process (JOBRUNS.md), but this JVM keeps the statics of the one before. Before
 * the next Application is created, the last one's feature databases (whose files went with its data
 * directory) and the organization modules built on them go, so that what its onCreate builds and
 * what the test reaches later share one fresh set. The reader SDK (its stand-in) lives in the process
 * too: its readers, with the tags they read and the listeners the last app gave them, the handlers
 * that hear of readers plugged in, and its trigger's and scanner's listeners go; the labels in front of the reader are the next test's, not those the last
 * one killed or wrote. Robolectric finds this plug-in through META-INF/services.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        DataModule.recycle()
        OrganizationProvider.FACTORY.recycle()
        OrganizationRepositoryModule.recycle()
        (Readers::class.java.getDeclaredField("devices").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        (Readers::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        (Trigger::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        (Scanner::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        TagField::class.java.getDeclaredField("loadedFrom").apply { isAccessible = true }.set(null, null)
        TagField::class.java.getDeclaredField("tags").apply { isAccessible = true }.set(null, ArrayList<Any>())
    }
}
