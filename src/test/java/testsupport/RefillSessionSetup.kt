package testsupport

import android.os.Looper
import androidx.work.WorkManager
import app.location2.LocationProviderHolder
import app.refill2.RefillModule
import com.galneto.retail.data.db.DataModule
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import refill2.RefillPresenter
import refill3.RefillParameters
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * A refill session as the load screen makes it, on a registered app with the given store: start
 * it in a test and [stop] it after.
 */
class RefillSessionSetup(private val store: SelectedStore = SelectedStore()) {
    val backend: StoreBackend = StoreBackend.start(arrayOf("0"))
    val context = RuntimeEnvironment.getApplication()

    fun start(parameters: RefillParameters, scope: Set<Any> = emptySet()): RefillPresenter {
        backend.registerApp(context)
        LocationProviderHolder.installProvider(store)
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, androidx.work.Configuration.Builder().build())
        return runBlocking { RefillModule.provideRefillSession(RefillModule.Config(context, parameters, scope)) }
    }

    fun stop() {
        if (RefillModule.hasInstance()) RefillModule.recycle()
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }
}

/** Runs the main looper until [done] holds, for at most five seconds of background work. */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(100)
    }
}
