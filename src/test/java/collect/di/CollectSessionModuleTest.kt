package collect.di

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.disposition2.ActionType
import app.epc.state.RetailComponent
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.ON_DISPLAY
import storebackend.StoreBackend
import testsupport.TEE_LABEL
import testsupport.appWithArticles
import testsupport.awaitCount
import testsupport.noDevices

/** A change-status session from CollectSessionModule puts the collected label on display at its location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectSessionModuleTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        CollectSessionModule.recycle()
        RetailComponent.FACTORY.recycle()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    @Test
    fun aCollectedLabelIsPutOnDisplay() {
        val app = backend.appWithArticles()
        RetailComponent.FACTORY.recycle()
        val config = CollectSessionModule.Config(ActionType.DISPLAY_ADD, app, setOf(Activity::class),
            noDevices(app), MutableLiveData<RfidReaderV2>(), emptyFlow(), emptyFlow())
        val session = runBlocking { CollectSessionModule.createCollectSession(config) }
        val epc = TEE_LABEL

        session.setLocationId("st-0101-sf")
        session.showIdentifier(epc)
        session.awaitCount(1)
        runBlocking { session.applyLocationStatus() }

        assertEquals(ON_DISPLAY, backend.store.epcs[epc]?.disposition)
    }
}
