package app.move2

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.collect.model.EpcUri
import app.gtin4.MoveGtinWhitelist
import app.location2.LocationProviderHolder
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.TEE_LABEL
import testsupport.appWithArticles
import testsupport.awaitCount
import testsupport.noDevices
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
        val app = backend.appWithArticles()
        LocationProviderHolder.installProvider(SelectedStore())
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val config = TransferLauncher.Config(app, setOf(Activity::class), noDevices(app),
            MutableLiveData<RfidReaderV2>(), emptyFlow(), emptyFlow(), false, "STORE-2", null, 1, RefillType.MOVE, MoveGtinWhitelist(emptyList()))
        runBlocking { TransferLauncher.execute(config) }
        val session = TransferLauncher.getInstance()

        session.showIdentifier(TEE_LABEL)
        session.awaitCount(1)
        session.showIdentifier("urn:epc:id:sgtin:2012345.000011.2")
        Thread.sleep(300)

        assertEquals(setOf(EpcUri.of(TEE_LABEL)), runBlocking { session.submit() })
    }
}
