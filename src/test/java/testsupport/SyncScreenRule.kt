package testsupport

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.location2.LocationProviderHolder
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For the sync screens: the test thread is named "main" (observers are registered directly only
 * there), store st-0101 is selected and WorkManager is up. The thread name and the location
 * provider are put back afterwards.
 */
class SyncScreenRule : ExternalResource() {
    private var threadName = ""

    override fun before() {
        threadName = Thread.currentThread().name
        Thread.currentThread().name = "main"
        LocationProviderHolder.installProvider(SelectedStore())
        val context = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    override fun after() {
        Thread.currentThread().name = threadName
        LocationProviderHolder.installProvider(null)
    }

    /** The state once it is an [S] (up to five seconds of main-looper turns), else the last one seen. */
    inline fun <T, reified S : T> awaitState(state: () -> LiveData<T>): T? {
        var value: T? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            value = state().value
            if (value is S) break
            Thread.sleep(100)
        }
        return value
    }
}
