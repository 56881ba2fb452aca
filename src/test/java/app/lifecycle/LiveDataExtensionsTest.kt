/*
 * Checks `LiveDataExtensions.debounce` with a quiet time of 50 ms, using Robolectric's main-looper
 * clock. The values 1 and then 2 are set 30 ms apart, and nothing is emitted for the next 49 ms.
 * After one more millisecond, only 2 is emitted.
 */
package app.lifecycle

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveDataExtensionsTest {

    @Test
    fun debounceEmitsOnlyTheLastValueOfABurstAfterTheQuietTime() {
        val reads = MutableLiveData<Int>()
        val seen = mutableListOf<Int?>()
        LiveDataExtensions.debounce(reads, 50L).observeForever { seen += it }

        reads.value = 1
        // 30 ms is shorter than the 50 ms quiet time, so 1 is not emitted, and setting 2 restarts
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        reads.value = 2
        // `idleFor` moves the looper clock forward and runs whatever falls due; 49 ms after 2,
        // nothing is due yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(49))
        assertEquals(emptyList<Int?>(), seen)

        // This reaches exactly 50 ms after 2 was set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf<Int?>(2), seen)
    }
}
