package testsupport

import android.app.Application
import app.article6.ArticleStore
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import storebackend.StoreBackend
import storebackend.registerApp

/** A label of the store's article 2012345000117 (Basic tee navy S). */
const val TEE_LABEL = "urn:epc:id:sgtin:2012345.000011.1"

/** The app registered with this backend, with the store's articles synced into the article database. */
fun StoreBackend.appWithArticles(): Application {
    val app = RuntimeEnvironment.getApplication()
    registerApp(app)
    runBlocking { ArticleStore.getDatabase(app).checkUpdates() }
    return app
}

/** A device manager with no connectors: no reader and no scanner. */
fun noDevices(app: Application) = DeviceManager(emptySet(), BluetoothDiscovery(app, emptySet()))

/**
 * Waits until the session holds n items. Each session call is queued from its own coroutine, so
 * calls made one after another may reach the session in either order.
 */
fun CollectPresenter.awaitCount(n: Int) {
    val deadline = System.currentTimeMillis() + 5_000
    while (count.value != n && System.currentTimeMillis() < deadline) Thread.sleep(20)
}
