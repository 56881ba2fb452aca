/*
 * Checks that SuggestionsObserver posts a WarningAlert on the MessageBus while the shown
 * suggestions are older than the settings' outdated threshold. It also checks that fresh
 * suggestions and stopping the observer take the warning away. The test builds a real
 * SettingsRepository over a Retrofit API with a localhost base URL and reads the threshold from
 * it. It drives the checker with a fixed clock, sets SuggestionState values and reads the bus's
 * lifecycle list after idling the main looper.
 */
package suggestions

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.display.SuggestionState
import app.expectedstock2.ExpectedStockChecker
import app.message.MessageBus
import app.message.WarningAlert
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences
import testsupport.clearPendingPost

/** Outdated suggestions on screen show the warning; fresh ones and leaving the screen take it away. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SuggestionsObserverTest {

    @Test
    fun theWarningFollowsTheAgeOfTheShownSuggestions() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val settings = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        val threshold = (settings.getSettingValue(Settings.ExpectedStockOutdatedTimestamp) as Number).toLong()
        // Ten times the threshold keeps the stale timestamp positive. For example, a threshold of
        // 1000 gives now 10000 and a stale time of 8999, one millisecond past the threshold.
        val now = 10 * threshold
        val viewState = MutableLiveData<SuggestionState>()
        val bus = MessageBus()
        // Clears what is already pending on the bus, so warnings() sees only what the observer
        // posts.
        clearPendingPost(bus.lifecycle)
        val observer = SuggestionsObserver(viewState, ExpectedStockChecker(settings) { now }, bus)
        // onStart and onStop receive this owner directly; any read of its lifecycle throws and
        // fails the test.
        val owner = object : LifecycleOwner {
            override val lifecycle get() = throw UnsupportedOperationException()
        }
        // observeOnMainAsync tells the main thread by its name "main", which Robolectric's is not:
        // starting and stopping run on another thread while this one serves the main looper.
        fun offMain(block: () -> Unit) {
            val thread = Thread(block).apply { start() }
            // The main looper is idled while the other thread runs, so work that thread posts to
            // the main thread is executed and the thread can finish.
            while (thread.isAlive) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        fun warnings(): List<Class<*>> {
            shadowOf(Looper.getMainLooper()).idle()
            // Only WarningAlert entries are compared; other messages on the bus are ignored.
            return bus.lifecycle.value.orEmpty().map { it.javaClass }.filter { it == WarningAlert::class.java }
        }

        offMain { observer.onStart(owner) }
        viewState.value = SuggestionState.SuccessState(emptyList(), Date(now - threshold - 1))
        assertEquals(listOf(WarningAlert::class.java), warnings())

        // An age of zero is within the threshold, so the warning is removed.
        viewState.value = SuggestionState.SuccessState(emptyList(), Date(now))
        assertEquals(emptyList<Class<*>>(), warnings())

        // The state is made stale again just before stopping, so the empty list after onStop shows
        // that stopping removes the warning.
        viewState.value = SuggestionState.SuccessState(emptyList(), Date(now - threshold - 1))
        offMain { observer.onStop(owner) }
        assertEquals(emptyList<Class<*>>(), warnings())
    }
}
