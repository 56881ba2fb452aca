/*
 * Drives KillLabelViewModel with a java.lang.reflect.Proxy implementing RfidReaderV2. The proxy's
 * destroy kills the tag on the simulated field when it is there and reports TAG_NOT_FOUND when it
 * is not. Setup registers the app with a local store backend, initialises WorkManager and selects
 * a site; these fields and the init block run in declaration order, before the view model is
 * built. Each test targets a label, emits on buttonUp to release the trigger, and waits for one of
 * the view model's LiveData events. The simulated field comes from a system property, and teardown
 * clears it.
 */
package com.galneto.retail.dravavex.destroy.kill

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galneto.retail.domain.capture.repository.CaptureRepositoryModule
import com.galneto.retail.domain.destroy.passwords.settings.TagPasswordSettingsModule
import com.galneto.retail.domain.destroy.session.DestroySessionModule
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.destroy.kill.model.BrataLinModel
import com.galneto.retail.dravavex.destroy.kill.model.DestroyFailedResult
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.TagField
import storebackend.StoreBackend
import storebackend.registerApp
import java.lang.reflect.Proxy
import kotlin.concurrent.thread

/** The kill screen: a trigger release kills the targeted tag and records it; a lost tag is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KillLabelViewModelTest {

    /**
     * Each test instance starts its own backend; teardown stops it last.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()
    private val epcUri = "urn:epc:id:sgtin:0614141.812345.6789"
    /**
     * The field is filled and checked in hex form, while the view model is given the URI.
     */
    private val epcHex = TDTModule.getInstance().provideTDT().hexFromEpcUri(epcUri)
    /**
     * With one buffered slot, tryEmit can hand off the release even if the collector has not yet
     * taken the previous value; with none, tryEmit could return false and the release would be
     * lost.
     */
    private val buttonUp = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * WorkManager.initialize throws if called twice in a process, hence the guard. Registration
     * and site selection must precede the view-model field below.
     */
    init {
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        backend.registerApp(context)
        SelectedSiteRepositoryModule.provideSelectSiteRepository(context).setSelectedSiteId("st-0101-sf")
    }

    // A reader on the simulated field (dravavex.simulated.tags): a kill without password kills a
    // tag that is there, the trigger release comes from buttonUp.
    private val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { proxy, method, args ->
        when (method.name) {
            "isConnected" -> true
            "configureForInventory", "feedback" -> Unit
            "buttonUp" -> buttonUp
            "destroy" -> if (TagField.kill(args[0] as String)) DestroyEpcResult.SUCCESS else DestroyEpcResult.TAG_NOT_FOUND
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RfidReaderV2

    /**
     * The same LiveData goes to the view model and to its destroy session, so both see the one
     * proxy reader.
     */
    private val connected = MutableLiveData(reader)
    /**
     * The capture repository is kept in a field so teardown can empty it.
     */
    private val captures = CaptureRepositoryModule.createCaptureRepository(context)
    private val viewModel = KillLabelViewModel(
        connected,
        DestroySessionModule.provideDestroySession(connected, TagPasswordSettingsModule.provideTagPasswordSettings(context)),
        // No auto-dismiss: its delayed post would land in a later test's main looper.
        MessageBarRepository(Long.MAX_VALUE),
        captures,
        SelectedSiteRepositoryModule.provideSelectSiteRepository(context)
    )

    // The message bar, the capture table and WorkManager outlive the test: leave them empty, and
    // deliver the bar's pending post, which a reset looper would drop and so block later posts.
    @After
    fun tearDown() {
        // Runs the main looper once more so the message bar's pending post is delivered before the
        // looper is reset.
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the field so the next test starts with no tags.
        System.clearProperty("dravavex.simulated.tags")
        MessageBarRepository.clear()
        // The deletion runs on its own thread, and join makes teardown wait until it has finished.
        thread { captures.deleteAllCaptures() }.join()
        // Cancels and prunes all work, blocking on each result, so uploads queued here do not run
        // during a later test.
        WorkManager.getInstance(context).run { cancelAllWork().result.get(); pruneWork().result.get() }
        backend.stop()
    }

    /**
     * Observes forever and idles the main looper in 5 ms steps for up to 10 s. The seen flag tells
     * a delivered null apart from no event at all, and a timeout fails with "no event".
     */
    private fun <T> awaitOn(liveData: androidx.lifecycle.LiveData<T>): T? {
        var value: T? = null
        var seen = false
        liveData.observeForever { value = it; seen = true }
        val end = System.currentTimeMillis() + 10_000
        while (!seen && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        if (!seen) throw AssertionError("no event")
        return value
    }

    /**
     * The label is targeted before the release, since the release acts on whatever label is
     * targeted.
     */
    private fun releaseTriggerOn(gtin: String) {
        viewModel.onLabelTargeted(BrataLinModel(gtin = gtin, epcUri = epcUri))
        buttonUp.tryEmit(Unit)
    }

    @Test
    fun aTargetedTagOnTheFieldIsKilled() {
        // Putting the tag on the field before the trigger makes destroy find it and return
        // SUCCESS.
        System.setProperty("dravavex.simulated.tags", epcHex)
        releaseTriggerOn("00614141123452")

        // Only the event's arrival matters here; its value is not checked.
        awaitOn(viewModel.onEpcUriKilledEvent)
        assertFalse(TagField.contains(epcHex))
    }

    @Test
    fun aTagThatIsNotThereIsReportedLost() {
        // No property is set, so the field is empty, destroy returns TAG_NOT_FOUND, and the view
        // model emits the tag-lost title and text.
        releaseTriggerOn("00614141123452")

        assertEquals(
            DestroyFailedResult(R.string.destroy_general_alert_destroy_failed_title, R.string.destroy_general_alert_destroy_failed_text_tag_lost),
            awaitOn(viewModel.onFailedDestroyLabelEvent)
        )
    }
}
