/*
 * Drives a print menu. Each select method records which menu item was chosen and asks the
 * sublocation loader to load sites, with this ViewModel as the listener. When the loader calls
 * onSelected, the chosen location id goes to the one-shot event for the recorded item. When it
 * calls onMultipleChildren, the item type is published instead. currentItemType is the shared
 * state, so a select call must come before either callback.
 */
package com.galneto.retail.dravavex.print.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.launch
import location.SelectSubLocationModel
import app.settings2.SettingsRepository
import widget.selectsublocation.SublocationLoader

class PrintMenuViewModel(
    private val subLocationDecider: SublocationLoader,
    settingsRepository: SettingsRepository
) : ViewModel(), SublocationLoader.SublocationLoadListener {

    /**
     * One event per menu item; each fires once with the selected location id.
     */
    val barcodeEvent: LiveData<String> = SingleLiveEvent()
    val listEvent: LiveData<String> = SingleLiveEvent()
    val manualEvent: LiveData<String> = SingleLiveEvent()
    val shipmentsEvent: LiveData<String> = SingleLiveEvent()
    val scanScanWriteEvent: LiveData<String> = SingleLiveEvent()

    /**
     * Fired with no value by emitUnitEvent through setNullValue.
     */
    val unitEvent: LiveData<Unit> = SingleLiveEvent()
    val menuItemTypeLiveData: LiveData<MenuItemType> = SingleLiveEvent()

    /**
     * Both flags are read once at construction, so itemCount does not follow later setting
     * changes; with both enabled itemCount is 2 + 3 = 5, with neither it is 3.
     */
    val isManualEnabled = settingsRepository.getSettingValue(Settings.IsPrintManualEnabled)
    val isScanScanWriteLabelsEnabled =
        settingsRepository.getSettingValue(Settings.IsPrintScanScanWriteLabelsEnabled)

    // Three menu items are always shown, plus one for each enabled optional item
    val itemCount = listOf(isManualEnabled, isScanScanWriteLabelsEnabled).count { it }
        .plus(3)

    /**
     * Null until a select method runs; the later select call overwrites it, so callbacks route by
     * the most recent choice.
     */
    private var currentItemType: MenuItemType? = null

    enum class MenuItemType {
        BARCODE, LIST, MANUAL, SHIPMENTS, SCAN_SCAN_WRITE
    }

    companion object {
        /**
         * Returned by getSites to limit the loader to sales-floor and stock-room sub-locations.
         */
        private val subLocationTypes = listOf(Site.SubType.SALES_FLOOR, Site.SubType.STOCK_ROOM)
    }

    fun emitUnitEvent() {
        (unitEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun selectScanScanWrite() {
        viewModelScope.launch {
            currentItemType = MenuItemType.SCAN_SCAN_WRITE
            subLocationDecider.loadSites(this@PrintMenuViewModel)
        }
    }

    fun selectShipments() {
        viewModelScope.launch {
            currentItemType = MenuItemType.SHIPMENTS
            subLocationDecider.loadSites(this@PrintMenuViewModel)
        }
    }

    override fun getSites(): List<Site.SubType> = subLocationTypes
    override fun canSelectSelf(): Boolean = true
    override fun onSelected(selectedLocation: SelectSubLocationModel) {
        viewModelScope.launch {
            // Throws if no menu item was selected before the callback.
            when (currentItemType ?: error("Menu item type should be set here")) {
                MenuItemType.BARCODE -> (barcodeEvent as SingleLiveEvent<String>).value =
                    selectedLocation.locationId
                MenuItemType.LIST -> (listEvent as SingleLiveEvent<String>).value =
                    selectedLocation.locationId
                MenuItemType.MANUAL -> (manualEvent as SingleLiveEvent<String>).value =
                    selectedLocation.locationId
                MenuItemType.SHIPMENTS -> (shipmentsEvent as SingleLiveEvent<String>).value =
                    selectedLocation.locationId
                MenuItemType.SCAN_SCAN_WRITE -> (scanScanWriteEvent as SingleLiveEvent<String>).value =
                    selectedLocation.locationId
            }
        }
    }

    override fun onMultipleChildren() {
        // Publishes the pending item type; emits nothing if no item was selected.
        currentItemType?.let {
            (menuItemTypeLiveData as MutableLiveData<MenuItemType>).value = it
        }
    }

    fun selectList() {
        viewModelScope.launch {
            currentItemType = MenuItemType.LIST
            subLocationDecider.loadSites(this@PrintMenuViewModel)
        }
    }

    fun selectBarcode() {
        viewModelScope.launch {
            currentItemType = MenuItemType.BARCODE
            subLocationDecider.loadSites(this@PrintMenuViewModel)
        }
    }

    fun selectManual() {
        viewModelScope.launch {
            currentItemType = MenuItemType.MANUAL
            subLocationDecider.loadSites(this@PrintMenuViewModel)
        }
    }
}
