/*
 * Feeds CollectButtonsViewModel from a settings flow plus three mutable state flows exposed
 * through a proxy CollectPresenter: the edit action, the input mode and the latest collect update.
 * The test then checks which button the view model picks as the list size, edit action and input
 * mode change. Before each read, the main looper is idled so flow collection has reached
 * buttonState.
 */
package app.collect3

import android.app.Application
import android.os.Looper
import app.collect.model.ArticleChange
import app.collect.model.CollectUpdate
import app.configuration.ConfigurationDetails
import com.galneto.retail.domain.collect.CollectPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader2.ReaderConstants
import java.lang.reflect.Proxy

/** The collect header shows the button of the first rule that fits the list, the edit action and the input mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectButtonsViewModelTest {

    private val remaining = MutableStateFlow(CollectPresenter.EditAction.INSERTING)
    private val scanned = MutableStateFlow(CollectPresenter.InputMode.MANUAL)
    private val input = MutableStateFlow(update(0))

    /**
     * Only the three getters answer; any other presenter method throws, so the view model may use
     * nothing else.
     */
    private val presenter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CollectPresenter::class.java)) { _, method, _ ->
        when (method.name) {
            "getRemaining" -> remaining
            "getScanned" -> scanned
            "getInputState" -> input
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CollectPresenter

    /**
     * A success result whose total count is the list size. The per-article map is empty and the
     * change carries null.
     */
    private fun update(totalCount: Int) = Result.success(CollectUpdate(totalCount, emptyMap<String, Int>(), object : ArticleChange(null) {}))

    /**
     * Scan target GUN, with the first reader model of the enum.
     */
    private val settings = MutableStateFlow<ConfigurationDetails?>(
        ConfigurationDetails(true, true, ReaderConstants.ScanTarget.GUN, ReaderConstants.ReaderModel.values()[0], "1", false, false)
    )

    private fun buttonShown(viewModel: CollectButtonsViewModel): ButtonState? {
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.buttonState.value
    }

    @Test
    fun anEmptyListOffersInventoryAndItemsOfferTheRemoveMode() {
        val viewModel = CollectButtonsViewModel(presenter, settings, setOf(ScanMode.EDIT, ScanMode.INVENTORY, ScanMode.CAMERA))
        viewModel.release()
        // Empty list, inserting, manual input and a gun target give the RFID inventory gun button.
        assertEquals(ButtonState.RFID_INVENTORY_GUN, buttonShown(viewModel))

        input.value = update(2)
        // With two items, remove mode is offered but inactive; switching to deleting makes it
        // active.
        assertEquals(ButtonState.REMOVE_MODE_INACTIVE, buttonShown(viewModel))

        remaining.value = CollectPresenter.EditAction.DELETING
        assertEquals(ButtonState.REMOVE_MODE_ACTIVE, buttonShown(viewModel))

        // An empty list while already in inventory input gives the camera button instead of
        // inventory.
        input.value = update(0)
        scanned.value = CollectPresenter.InputMode.INVENTORY
        assertEquals(ButtonState.CAMERA, buttonShown(viewModel))
    }
}
