package app.collect.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import app.rfid.filter.ArticleFilter2
import com.galneto.retail.architecture.util.Stoppable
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

/** The collect session CollectUseCase builds, on the synced article database of a registered app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectUseCaseTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stop()

    @Test
    fun aLabelEnteredTwiceIsCollectedOnceAndSubmitted() {
        val app = backend.appWithArticles()
        val anyItem = object : ArticleFilter2 {
            override suspend fun evaluate(epc: String) = true
            override val state = ArticleFilter2.FilterState.LoadedState
            override fun stop() {}
        }
        val session = CollectUseCase.create(CollectUseCase.Config(app, emptySet<Any>(), noDevices(app),
            MutableLiveData<RfidReaderV2>(), emptyFlow<Any>(), emptyFlow<Any>(), ActionType.MOVE, anyItem))
        val epc = TEE_LABEL

        session.showIdentifier(epc)
        session.showIdentifier(epc)
        session.awaitCount(1)
        Thread.sleep(300)
        val collected = runBlocking { session.submit() }
        (session as Stoppable).stop()

        assertEquals(setOf(EpcUri.of(epc)), collected)
        assertEquals(1, session.count.value)
    }
}
