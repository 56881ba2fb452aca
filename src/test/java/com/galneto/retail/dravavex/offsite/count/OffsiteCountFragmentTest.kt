/*
 * Creates a real offsite session with the SEND use case for storage OFF-1, then attaches
 * CountFragment to a host that counts the events its Contract hands over. RegisteredStore, a JUnit
 * rule, supplies the store ST-0101 with one named storage and the Host base class. Its idle call
 * lets pending work run after each step. The session is created before the fragment is attached,
 * so the fragment finds it when it starts. It is recycled after each test so the static module
 * does not pass it on to the next.
 */
package com.galneto.retail.dravavex.offsite.count

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.difference.DifferenceListOptionModel
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.databinding.OffsiteCountFragmentBinding
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.model.Site
import datecheck.DateCheckerFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offsite count screen on its module and a real session: sending to storage shows only the
 * just-counted page, the check button hands the host its navigation, and back closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class OffsiteCountFragmentTest {

    /**
     * checks and closes count the check and close events; the two long-press events are accepted
     * and ignored.
     */
    class Host : RegisteredStore.Host(), CountFragment.Contract {
        var checks = 0
        var closes = 0
        override fun connectNavigateToCheckEvent(event: LiveData<Unit>) = event.observe(this) { checks++ }
        override fun connectToCloseScreenEvent(event: LiveData<Unit>) = event.observe(this) { closes++ }
        override fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel?>) = Unit
        override fun connectToJustCountedItemLongPressedEvent(event: LiveData<String?>) = Unit
    }

    @get:Rule
    val store = RegisteredStore(Site().apply {
        id = "ST-0101"
        children = mutableListOf(Site().apply { id = "OFF-1"; name = "Depot"; subtype = Site.SubType.OFFSITE_STORAGE })
    })

    @After
    fun stop() = OffsiteSessionModule.recycle()

    @Test
    fun sendingShowsOnlyTheJustCountedPageAndTheButtonsReachTheHost() {
        runBlocking {
            // readerChanges is a LiveData with no value set, so no reader reaches the session
            // while the test runs.
            OffsiteSessionModule.createSession(OffsiteSessionModule.Config(
                app = RuntimeEnvironment.getApplication(), useCase = UseCase.SEND, locationId = "OFF-1",
                scope = setOf(Host::class), dateTimeChecker = DateCheckerFactory.INSTANCE.createChecker(),
                readerChanges = MutableLiveData<RfidReaderV2?>(), ignoreUnknownArticles = false, countLimit = 10))
        }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CountFragment()
        // commitNow attaches the fragment synchronously, so its view exists once the store has
        // idled.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        store.idle()
        val binding = DataBindingUtil.getBinding<OffsiteCountFragmentBinding>(fragment.requireView())!!

        // With the SEND use case the pager holds a single page, the just-counted one.
        assertEquals(1, binding.fragmentCountPager.adapter!!.itemCount)
        // The check is fired on the view model directly; the host should see exactly one
        // navigation event from it.
        binding.viewModel!!.onCheckTapped()
        // Back goes through the dispatcher, which lets the fragment's callback raise the close
        // event instead of the activity simply finishing.
        host.onBackPressedDispatcher.onBackPressed()
        store.idle()

        assertEquals(1, host.checks)
        assertEquals(1, host.closes)
    }
}
