/*
 * Forwards a location id to one of five events, chosen by the menu item type. postLocationId
 * launches in viewModelScope and sets the matching SingleLiveEvent, so each screen observes only
 * its own type.
 */
package menu.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel.MenuItemType
import kotlinx.coroutines.launch
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent

class MenuItemSelectViewModel : ViewModel() {

    val barcode: LiveData<String> = SingleLiveEvent()
    val list: LiveData<String> = SingleLiveEvent()
    val manual: LiveData<String> = SingleLiveEvent()
    val shipments: LiveData<String> = SingleLiveEvent()

    val scanScanWrite: LiveData<String> = SingleLiveEvent()

    /**
     * For example, ("A1", MenuItemType.LIST) sets list to "A1". A type outside the five named
     * branches falls to else and leaves every event untouched.
     */
    fun postLocationId(locationId: String, menuItemType: MenuItemType) {
        viewModelScope.launch {
            when (menuItemType) {
                MenuItemType.BARCODE -> (barcode as SingleLiveEvent<String>).value = locationId
                MenuItemType.LIST -> (list as SingleLiveEvent<String>).value = locationId
                MenuItemType.MANUAL -> (manual as SingleLiveEvent<String>).value = locationId
                MenuItemType.SHIPMENTS -> (shipments as SingleLiveEvent<String>).value = locationId
                MenuItemType.SCAN_SCAN_WRITE -> (scanScanWrite as SingleLiveEvent<String>).value = locationId
                else -> {}
            }
        }
    }
}
