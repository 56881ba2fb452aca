package app.collect.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import app.article6.ArticleStore
import app.rfid.filter.ArticleFilter2
import com.galneto.retail.architecture.util.Stoppable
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

/** The collect session CollectUseCase builds, on the synced article database of a registered app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectUseCaseTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stop()

    @Test
    fun aLabelEnteredTwiceIsCollectedOnceAndSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        runBlocking { ArticleStore.getDatabase(app).checkUpdates() }
        val anyItem = object : ArticleFilter2 {
            override suspend fun evaluate(epc: String) = true
            override val state = ArticleFilter2.FilterState.LoadedState
            override fun stop() {}
        }
        val session = CollectUseCase.create(CollectUseCase.Config(app, emptySet<Any>(), DeviceManager(emptySet(), BluetoothDiscovery(app, emptySet())),
            MutableLiveData<RfidReaderV2>(), emptyFlow<Any>(), emptyFlow<Any>(), ActionType.MOVE, anyItem))
        val epc = "urn:epc:id:sgtin:2012345.000011.1"

        session.showIdentifier(epc)
        session.showIdentifier(epc)
        val collected = runBlocking { session.submit() }
        (session as Stoppable).stop()

        assertEquals(setOf(EpcUri.of(epc)), collected)
        assertEquals(1, session.count.value)
    }
}
