/*
 * Drives a collect session built by CollectUseCase.create against a local StoreBackend and an app
 * registered with synced articles. The session uses MOVE as its action and a filter that accepts
 * every EPC. One test enters the same label twice by hand and checks that submit returns it once.
 * The other stands in for an RFID reader with a proxy whose trigger-release flow and identify
 * result the test controls, then keeps releasing the trigger until the count reaches one or ten
 * seconds pass. Each test stops the session; afterwards the article data is forgotten and the
 * backend is stopped.
 */
package app.collect.model

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import app.rfid.filter.ArticleFilter2
import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import app.tdt.TdtModuleProvider
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Shadows.shadowOf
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
import testsupport.forgetArticles
import testsupport.noDevices

/** The collect session CollectUseCase builds, on the synced article database of a registered app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectUseCaseTest {

    /**
     * One backend per test instance, stopped in stop() after each test.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    /**
     * Accepts every EPC and reports itself loaded, so filtering never holds back a label.
     */
    private val anyItem = object : ArticleFilter2 {
        override suspend fun evaluate(epc: String) = true
        override val state = ArticleFilter2.FilterState.LoadedState
        override fun stop() {}
    }

    /**
     * With no reader, the reader LiveData is left without a value. The other inputs are an empty
     * set and empty flows.
     */
    private fun sessionOn(app: Application, reader: RfidReaderV2?) = CollectUseCase.create(CollectUseCase.Config(app, emptySet<Any>(),
        noDevices(app), MutableLiveData<RfidReaderV2>().apply { if (reader != null) value = reader }, emptyFlow<Any>(), emptyFlow<Any>(),
        ActionType.MOVE, anyItem))

    @After
    fun stop() {
        // Runs after each test, including a failing one.
        forgetArticles()
        backend.stop()
    }

    @Test
    fun aLabelEnteredTwiceIsCollectedOnceAndSubmitted() {
        val app = backend.appWithArticles()
        val session = sessionOn(app, null)
        val epc = TEE_LABEL

        session.showIdentifier(epc)
        session.showIdentifier(epc)
        // Waits until one item is counted; the second entry of the same label must not raise the
        // count.
        session.awaitCount(1)
        Thread.sleep(300)
        val collected = runBlocking { session.submit() }
        (session as Stoppable).stop()

        // The submitted set holds the label once, as an EpcUri, and the count stays at one.
        assertEquals(setOf(EpcUri.of(epc)), collected)
        assertEquals(1, session.count.value)
    }

    @Test
    fun inIdentifyModeATriggerReleaseCollectsTheLabelUnderTheReader() {
        val app = backend.appWithArticles()
        val trigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        // The label's EPC URI is converted to hex through the TDT module so the identify flow can
        // emit it as an observation.
        val label = EpcObservation(TdtModuleProvider.getInstance().module.epcUriToHexString(TEE_LABEL))
        // In the proxy reader, buttonUp is the trigger flow, identify always yields the label and
        // isConnected is true. Every other call returns null.
        val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, _ ->
            when (method.name) {
                "buttonUp" -> trigger
                "identify" -> flowOf(label)
                "isConnected" -> true
                else -> null
            }
        } as RfidReaderV2
        val session = sessionOn(app, reader)

        // In identify mode, a trigger release asks the reader to identify the tag under it.
        session.setInputMode(CollectPresenter.InputMode.IDENTIFY)
        val deadline = System.currentTimeMillis() + 10_000
        // The trigger flow has one buffer slot and no replay, so an emission made before the
        // session subscribes is lost. The release is therefore repeated, with the looper idled
        // each time, until the label is counted or ten seconds pass.
        while (session.count.value != 1 && System.currentTimeMillis() < deadline) {
            trigger.tryEmit(Unit)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        (session as Stoppable).stop()
        // Idling after stop lets queued main-thread work finish before the count is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, session.count.value)
    }
}
