/*
 * Composes the whole refill store screen in preview mode with no-op callbacks. It checks that the
 * title, a count, the formatted OSA value and the move button text appear among the rendered
 * texts.
 */
package app.refill.store

import androidx.activity.ComponentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import refill3.RefillType
import ui.sticky.composeOnActivity
import ui.sticky.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillStoreViewsTest {

    @Test
    fun theScreenShowsItsTitleTheFilterCountTheOsaValueAndTheMoveButton() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // A preview leaves out the message bar and shows the list widget's sample rows.
        val texts = composeOnActivity { composer ->
            RefillStoreViewsKt.refillStoreScreen(
                activity,
                OSAAndCollectedCountParams(Pair(2, 5), RefillType.ITEM, 87.5),
                WidgetInputParams(false, { _: Any?, _: Any?, _: Any? -> Unit }, { _: Any? -> Unit }, { _: Any? -> Unit }),
                NavigationParams({ _: Any? -> Unit }, {}, {}),
                RefillStoreViewsParams(false, false, true, true, 3),
                true, composer, 0, 0
            )
        }.texts()

        // containsAll ignores order and extra texts such as the sample rows, and the message
        // prints every text found when it fails; the expected "3" matches the last argument of
        // RefillStoreViewsParams.
        assertTrue(texts.toString(), texts.containsAll(listOf("REFILL STORE TITLE", "3", "Osa value: 87.5", "Move")))
    }
}
