/*
 * Drives the program menu: each start method records which menu item was picked in selectedItem,
 * then asks the sub-location loader to resolve sites with this view model as listener. The loader
 * answers through onSelected, which posts the scan, list or manual event for the recorded item. It
 * can also answer through onMultipleChildren, which posts menuEvent so the host can let the user
 * choose. Events are SingleLiveEvent instances exposed as read-only LiveData.
 */
package com.galneto.retail.dravavex.program.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.Site.SubType
import tag.EpcTag as ProgramParameters
import com.galneto.retail.dravavex.scan.Config
import kotlinx.coroutines.launch
import app.program.ProgramLauncher
import app.settings2.SettingsRepository
import widget.selectsublocation.SublocationLoader
import location.SelectSubLocationModel

class ProgramMenuViewModel(
    settingsRepository: SettingsRepository,
    private val subLocationDecider: SublocationLoader,
    private val writeFlowStarter: ProgramLauncher,
    private val programParameters: ProgramParameters,
) : ViewModel(), SublocationLoader.SublocationLoadListener {

    companion object {
        /**
         * Returned from getSites and also passed to the sub-location screen by the menu activity.
         */
        val allowedSubTypes = listOf(
            SubType.SALES_FLOOR,
            SubType.STOCK_ROOM,
            SubType.OFFSITE_STORAGE
        )
    }

    /**
     * Shared between the start methods and the loader callbacks; it must be set before loadSites
     * runs, and while it is null both callbacks do nothing.
     */
    private var selectedItem: MenuItemType? = null

    val scanEvent: LiveData<Pair<Config, ProgramParameters>> = SingleLiveEvent<Pair<Config, ProgramParameters>>()
    val listEvent: LiveData<ProgramParameters> = SingleLiveEvent<ProgramParameters>()
    val manualEvent: LiveData<ProgramParameters> = SingleLiveEvent<ProgramParameters>()
    val menuEvent: LiveData<Pair<MenuItemType, ProgramParameters>> = SingleLiveEvent<Pair<MenuItemType, ProgramParameters>>()

    /**
     * Read once when the view model is created; when true, itemCount is 1 + 2 = 3, otherwise 2.
     */
    val manualEnabled: Boolean = settingsRepository.getSettingValue(Settings.IsProgramManualEnabled)

    // Two fixed items plus every enabled optional item
    val itemCount = listOf(manualEnabled).count { it } + 2

    override fun getSites(): List<SubType> {
        return allowedSubTypes
    }

    override fun canSelectSelf(): Boolean {
        return true
    }

    override fun onSelected(selectedLocation: SelectSubLocationModel) {
        viewModelScope.launch {
            when (selectedItem) {
                // The scan event pairs a fresh scanner config from the launcher with the unchanged
                // program parameters.
                MenuItemType.BARCODE -> (scanEvent as SingleLiveEvent<Pair<Config, ProgramParameters>>).postValue(Pair(writeFlowStarter.createConfig(), programParameters))
                MenuItemType.LIST -> (listEvent as SingleLiveEvent<ProgramParameters>).postValue(programParameters)
                MenuItemType.MANUAL -> (manualEvent as SingleLiveEvent<ProgramParameters>).postValue(programParameters)
                else -> { }
            }
        }
    }

    override fun onMultipleChildren() {
        // The recorded item travels with the parameters to SelectSubLocationActivity through the
        // activity's observer.
        selectedItem?.let { (menuEvent as MutableLiveData<Pair<MenuItemType, ProgramParameters>>).postValue(Pair(it, programParameters)) }
    }


    fun startBarcodeFlow() {
        viewModelScope.launch {
            selectedItem = MenuItemType.BARCODE
            subLocationDecider.loadSites(this@ProgramMenuViewModel)
        }
    }

    fun startListFlow() {
        viewModelScope.launch {
            selectedItem = MenuItemType.LIST
            subLocationDecider.loadSites(this@ProgramMenuViewModel)
        }
    }

    fun startManualFlow() {
        viewModelScope.launch {
            selectedItem = MenuItemType.MANUAL
            subLocationDecider.loadSites(this@ProgramMenuViewModel)
        }
    }

    enum class MenuItemType {
        BARCODE,
        LIST,
        MANUAL,
    }
}
