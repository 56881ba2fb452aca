package app.move2

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.article6.ArticleStore
import app.collect.model.EpcUri
import app.gtin4.MoveGtinWhitelist
import app.location2.LocationProviderHolder
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SelectedStore

/** The move session TransferLauncher holds collects through the collect use case, up to the count limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferLauncherTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        TransferLauncher.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    @Test
    fun theCountLimitStopsTheSecondLabel() {
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        LocationProviderHolder.installProvider(SelectedStore())
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        runBlocking { ArticleStore.getDatabase(app).checkUpdates() }
        val config = TransferLauncher.Config(app, setOf(Activity::class), DeviceManager(emptySet(), BluetoothDiscovery(app, emptySet())),
            MutableLiveData<RfidReaderV2>(), emptyFlow(), emptyFlow(), false, "STORE-2", null, 1, RefillType.MOVE, MoveGtinWhitelist(emptyList()))
        runBlocking { TransferLauncher.execute(config) }
        val session = TransferLauncher.getInstance()

        session.showIdentifier("urn:epc:id:sgtin:2012345.000011.1")
        session.showIdentifier("urn:epc:id:sgtin:2012345.000011.2")

        assertEquals(setOf(EpcUri.of("urn:epc:id:sgtin:2012345.000011.1")), runBlocking { session.submit() })
    }
}
