/*
 * Posts a location id with the LIST item type and checks that it reaches the list stream while
 * barcode stays null. Both streams are observed before posting, so a value sent to the wrong one
 * would show.
 */
package menu.select

import android.app.Application
import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The print menu's chosen location goes to the stream of the tapped menu item only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuItemSelectViewModelTest {

    @Test
    fun locationGoesToTheTappedItemsStreamOnly() {
        val viewModel = MenuItemSelectViewModel()
        var list: String? = null
        var barcode: String? = null
        // observeForever needs no lifecycle owner.
        viewModel.list.observeForever { list = it }
        viewModel.barcode.observeForever { barcode = it }

        viewModel.postLocationId("LOC-7", MenuItemType.LIST)

        assertEquals("LOC-7", list)
        assertNull(barcode)
    }
}
