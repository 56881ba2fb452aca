/*
 * Turns a menu choice into an event on one of three streams. The location is first stored on the
 * shared parameters object. Inside viewModelScope, that same object is then set on the manual or
 * list stream, or paired with a config from the launcher on the barcode stream.
 */
package menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel.MenuItemType
import com.galneto.retail.dravavex.scan.Config
import kotlinx.coroutines.launch
import app.program.ProgramLauncher
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import tag.EpcTag as ProgramParameters

class ProgramMenuViewModel(
    private val writeFlowStarter: ProgramLauncher,
    private val programParameters: ProgramParameters
) : ViewModel() {

    val listEvents: LiveData<ProgramParameters> = SingleLiveEvent<ProgramParameters>()
    val barcodeEvents: LiveData<Pair<Config, ProgramParameters>> = SingleLiveEvent<Pair<Config, ProgramParameters>>()
    val manualEvents: LiveData<ProgramParameters> = SingleLiveEvent<ProgramParameters>()

    fun selectMenuItem(locationId: String, menuItemType: MenuItemType) {
        // Runs before the launch, so whichever event follows carries the object with this location
        // already set.
        programParameters.setLocationId(locationId)
        viewModelScope.launch {
            when (menuItemType) {
                MenuItemType.MANUAL -> {
                    (manualEvents as SingleLiveEvent<ProgramParameters>).value = programParameters
                }
                MenuItemType.LIST -> {
                    (listEvents as SingleLiveEvent<ProgramParameters>).value = programParameters
                }
                MenuItemType.BARCODE -> {
                    (barcodeEvents as SingleLiveEvent<Pair<Config, ProgramParameters>>).value =
                        Pair(writeFlowStarter.createConfig(), programParameters)
                }
            }
        }
    }

}
