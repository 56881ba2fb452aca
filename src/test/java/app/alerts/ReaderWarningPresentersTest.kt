/*
 * Drives BatteryWarningPresenter and ReaderNamePresenter with a MutableStateFlow of fake readers,
 * and counts how often each controller's status LiveData emits. Each test starts the presenter and
 * idles the main looper so posted work runs. It checks the count before and after replacing the
 * reader. Dispatchers.Unconfined starts collection work on the calling thread rather than on a
 * pool.
 */
package app.alerts

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.IAccessResponse
import app.resources5.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader2.BatteryStatus

/** The reader dialogs ask to be shown only for the reader states they are about. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderWarningPresentersTest {

    private val text = StringResources(RuntimeEnvironment.getApplication())

    /**
     * Fake reader: always connected and never busy. Battery level and charging state sit in a
     * LiveData that already holds a value, and isKnown returns the known flag.
     */
    private class Reader(
        override val name: String?,
        level: Int,
        state: BatteryStatus.ChargingState,
        private val known: Boolean = true
    ) : IAccessResponse {
        override val batteryStatus: LiveData<BatteryStatus> = MutableLiveData(BatteryStatus(state, level))
        override fun isKnown() = known
        override fun isConnected() = true
        override fun isBusy() = false
    }

    /**
     * Counts emissions, not their contents. The cast to LiveData<Unit> is only there to attach an
     * observer, and every emission appends one element.
     */
    private fun requests(controller: ReaderController): MutableList<Any?> {
        val shown = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        (controller.status as LiveData<Unit>).observeForever { shown += it }
        return shown
    }

    @Test
    fun lowBatteryWarnsOnlyWhileTheReaderIsNotCharging() {
        val reader = MutableStateFlow<IAccessResponse>(Reader("R1", 20, BatteryStatus.ChargingState.ChargingUsb))
        val presenter = BatteryWarningPresenter(reader, text, defaultDispatcher = Dispatchers.Unconfined)
        val shown = requests(presenter)

        presenter.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown.size)

        // Same name and level 20; only the charging state changes, so the single request follows
        // from that change alone.
        reader.value = Reader("R1", 20, BatteryStatus.ChargingState.NotCharging)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown.size)
    }

    @Test
    fun anUnnamedReaderAsksForItsNameToBeShown() {
        val reader = MutableStateFlow<IAccessResponse>(Reader("R1", 80, BatteryStatus.ChargingState.NotCharging))
        val presenter = ReaderNamePresenter(reader, text, Dispatchers.Unconfined)
        val shown = requests(presenter)

        presenter.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown.size)

        // Only the name and known = false change. The battery stays at 80 and not charging, as for
        // the first reader, which asked for nothing.
        reader.value = Reader("RFD-0042", 80, BatteryStatus.ChargingState.NotCharging, known = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown.size)
    }
}
