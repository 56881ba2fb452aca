package testsupport

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.disposition2.ActionType
import app.article6.ArticleStore
import app.epc.state.RetailComponent
import app.gtin4.MoveGtinWhitelist
import app.location2.LocationProviderHolder
import app.move2.RefillType
import app.move2.TransferLauncher
import collect.di.CollectSessionModule
import collect.di.LocationCollectSession
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/** The change-status session CollectSessionModule makes for [useCase] at [location], on no devices. */
fun changeStatusSession(app: Application, useCase: ActionType, location: String): LocationCollectSession {
    val config = CollectSessionModule.Config(useCase, app, setOf(Activity::class),
        noDevices(app), MutableLiveData<RfidReaderV2>(), emptyFlow(), emptyFlow())
    return runBlocking { CollectSessionModule.createCollectSession(config) }.apply { setLocationId(location) }
}

/**
 * Waits until the session holds n items. Each session call is queued from its own coroutine, so
 * calls made one after another may reach the session in either order.
 */
fun CollectPresenter.awaitCount(n: Int) {
    val deadline = System.currentTimeMillis() + 5_000
    while (count.value != n && System.currentTimeMillis() < deadline) Thread.sleep(20)
}

/**
 * Drops the app's article database singleton, which appWithArticles synced, so that later tests
 * start without articles. ArticleStore offers no reset of the instance itself.
 */
fun forgetArticles() {
    ArticleStore.reset()
    ArticleStore::class.java.getDeclaredField("database").apply { isAccessible = true }.set(null, null)
}

/** Ends the change-status session, drops what appWithArticles set up and stops this backend. */
fun StoreBackend.stopAfterChangeStatus() {
    CollectSessionModule.recycle()
    forgetArticles()
    RetailComponent.FACTORY.recycle()
    shadowOf(Looper.getMainLooper()).idle()
    stop()
}

/** Starts the move session TransferLauncher holds, in the selected store on no devices, for up to [limit] labels. */
fun startMoveSession(app: Application, limit: Int, to: String = "STORE-2") {
    LocationProviderHolder.installProvider(SelectedStore())
    if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    val config = TransferLauncher.Config(app, setOf(Activity::class), noDevices(app),
        MutableLiveData<RfidReaderV2>(), emptyFlow(), emptyFlow(), false, to, null, limit, RefillType.MOVE, MoveGtinWhitelist(emptyList()))
    runBlocking { TransferLauncher.execute(config) }
}

/** Ends the move session, drops what appWithArticles and startMoveSession set up and stops this backend. */
fun StoreBackend.stopAfterMoveSession() {
    TransferLauncher.recycle()
    forgetArticles()
    LocationProviderHolder.installProvider(null)
    stop()
}

/**
 * Undoes [appWithArticles] for a test that sent statuses: drops the status and article
 * repositories and the article database, lets pending posts land, then stops the backend.
 */
fun StoreBackend.stopAfterStatuses() {
    AssignStatusRepositoryModule.clear()
    ArticleRepositoryModule.reset()
    forgetArticles()
    shadowOf(Looper.getMainLooper()).idle()
    stop()
}
