/*
 * Checks that the results view model's button event follows whichever reader the LiveData holds at
 * the moment. Each reader comes from a dynamic proxy whose buttonUp returns a flow the test
 * controls. A press on the first reader counts once. After the LiveData switches to a second
 * reader, a press on the old flow adds nothing and a press on the new flow adds one.
 */
package com.galneto.retail.dravavex.search.results

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The results screen hears the button of the reader that is current now, not of one replaced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchResultViewModelTest {

    /**
     * Equality and hash use identity, so two readers built here are always distinct objects.
     * buttonUp returns the given flow, toString returns a fixed text, and every other method
     * returns null.
     */
    private fun reader(buttonUp: Flow<Unit>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { proxy, method, args ->
        when (method.name) {
            "buttonUp" -> buttonUp
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "reader"
            else -> null
        }
    } as RfidReaderV2

    /**
     * Runs all work queued on the main looper, so LiveData dispatches and posted collection steps
     * finish before the next emit or assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aButtonPressOfTheCurrentReaderIsAnEvent() {
        // The buffer of one lets tryEmit succeed while the collector is not suspended waiting, so
        // a press is not lost.
        val firstButton = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val current = MutableLiveData<RfidReaderV2?>(reader(firstButton))
        val viewModel = SearchResultViewModel(current)
        var events = 0
        // observeForever keeps the event LiveData active without a lifecycle owner.
        viewModel.buttonPressedEvent.observeForever { events++ }
        // Lets the view model start collecting the first reader's button before anything is
        // emitted.
        idle()

        firstButton.tryEmit(Unit)
        idle()
        assertEquals(1, events)

        val secondButton = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        current.value = reader(secondButton)
        idle()
        // The replaced reader's flow still accepts the emit, but the count must stay at 1.
        firstButton.tryEmit(Unit)
        idle()
        assertEquals(1, events)
        secondButton.tryEmit(Unit)
        idle()
        assertEquals(2, events)
    }
}
