/*
 * Backs the main menu screen: each menu action has a trigger method that fires a SingleLiveEvent,
 * and the screen reads that event through a matching getter and observes it to open the feature.
 * Which features and tutorials are shown comes from settings. refreshFeatures and
 * refreshEnabledFeatures push a new EnabledFeaturesModel built by the injected mapper.
 * tutorialsEnabled combines a stored setting with a state flag that starts false and becomes true
 * only in refreshFeatures, so the screen must call refreshFeatures before tutorials can show.
 * getSubTypeNames maps a site subtype to a list of subtype names.
 */
package app.features

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.lifecycle.SingleLiveEvent
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.mainmenu.EnabledFeaturesModel

class MainMenuViewModel(
    private val settingsRepository: SettingsRepository,
    private val mapSettingsToEnabledFeatures: MapSettingsToEnabledFeatures
) : ViewModel() {


    companion object {
        /**
         * getSubTypeNames picks between these two sets, and only OFFSITE_STORAGE gets the wider
         * set that adds STOCK_ROOM.
         */
        private val salesFloorSubTypes = setOf(Site.SubType.SALES_FLOOR)
        private val offsiteSubTypes = setOf(Site.SubType.SALES_FLOOR, Site.SubType.STOCK_ROOM)
    }

    /**
     * Each event carries Unit, so it holds no data and only the fact that it fired matters to
     * observers.
     */
    private val openPickList = SingleLiveEvent<Unit>()
    private val openCountList = SingleLiveEvent<Unit>()
    private val openTransfer = SingleLiveEvent<Unit>()
    private val openGoodsIn = SingleLiveEvent<Unit>()
    private val openRefillNoSource = SingleLiveEvent<Unit>()
    private val openRefillFromSource = SingleLiveEvent<Unit>()
    private val openReturns = SingleLiveEvent<Unit>()
    private val openStockView = SingleLiveEvent<Unit>()
    private val openDispatch = SingleLiveEvent<Unit>()
    private val openInventory = SingleLiveEvent<Unit>()
    private val openAudit = SingleLiveEvent<Unit>()
    private val openPutAway = SingleLiveEvent<Unit>()
    private val openSearch = SingleLiveEvent<Unit>()
    private val openSettings = SingleLiveEvent<Unit>()
    private val openLabels = SingleLiveEvent<Unit>()
    private val openRelocate = SingleLiveEvent<Unit>()
    private val openPrint = SingleLiveEvent<Unit>()
    private val openSync = SingleLiveEvent<Unit>()
    private val openHelp = SingleLiveEvent<Unit>()
    private val openReports = SingleLiveEvent<Unit>()
    private val openScan = SingleLiveEvent<Unit>()
    private val openOffsite = SingleLiveEvent<Unit>()
    private val showTutorial = SingleLiveEvent<Unit>()
    /**
     * Declared as read-only LiveData but created as MutableLiveData, so refreshFeatures can cast
     * it back to set it; it stays false until that call.
     */
    private val tutorialsEnabledState: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Recomputed when the state changes and true only if the stored IsTutorialsEnabled setting and
     * the state are both true; the setting is read at that moment, so a later change to it shows
     * up only on the next state change.
     */
    private val tutorialsEnabled: LiveData<Boolean> = tutorialsEnabledState
        .map { isEnabledState -> settingsRepository.getSettingValue(Settings.IsTutorialsEnabled) && isEnabledState }


    /**
     * Holds no value until refreshFeatures or refreshEnabledFeatures runs, so observers receive
     * nothing before the first refresh.
     */
    private val enabledFeatures: LiveData<EnabledFeaturesModel> = MutableLiveData<EnabledFeaturesModel>()

    fun getOpenRelocate(): SingleLiveEvent<Unit> =
        openRelocate

    fun getSettingsEvent(): SingleLiveEvent<Unit> = openSettings

    fun getSyncEvent(): SingleLiveEvent<Unit> = openSync

    fun getOffsiteEvent(): SingleLiveEvent<Unit> = openOffsite

    fun getScanEvent(): SingleLiveEvent<Unit> = openScan

    fun getSearchEvent(): SingleLiveEvent<Unit> = openSearch

    fun getStockViewEvent(): SingleLiveEvent<Unit> = openStockView

    fun getPickListEvent(): SingleLiveEvent<Unit> = openPickList

    fun getCountListEvent(): SingleLiveEvent<Unit> = openCountList

    fun getSettingsRepository(): SettingsRepository = settingsRepository

    fun getTutorialsEnabled(): LiveData<Boolean> = tutorialsEnabled

    fun getEnabledFeatures(): LiveData<EnabledFeaturesModel> = enabledFeatures

    fun getTutorialsEnabledState(): LiveData<Boolean> = tutorialsEnabledState

    fun getShowTutorial(): SingleLiveEvent<Unit> = showTutorial

    fun getOpenReturns(): SingleLiveEvent<Unit> = openReturns

    fun getOpenAudit(): SingleLiveEvent<Unit> = openAudit

    fun getOpenTransfer(): SingleLiveEvent<Unit> = openTransfer

    fun getOpenLabels(): SingleLiveEvent<Unit> = openLabels

    fun getOpenReports(): SingleLiveEvent<Unit> = openReports

    fun getOpenPutAway(): SingleLiveEvent<Unit> = openPutAway

    fun getOpenInventory(): SingleLiveEvent<Unit> = openInventory

    fun getOpenRefillNoSource(): SingleLiveEvent<Unit> = openRefillNoSource

    fun getOpenRefillFromSource(): SingleLiveEvent<Unit> = openRefillFromSource

    fun getOpenGoodsIn(): SingleLiveEvent<Unit> = openGoodsIn

    fun getOpenHelp(): SingleLiveEvent<Unit> = openHelp

    fun getOpenDispatch(): SingleLiveEvent<Unit> = openDispatch

    fun getOpenPrint(): SingleLiveEvent<Unit> = openPrint

    fun triggerAudit() {
        openAudit.call()
    }

    fun triggerTransfer() {
        openTransfer.call()
    }

    fun triggerLabels() {
        openLabels.call()
    }

    fun triggerReports() {
        openReports.call()
    }

    fun triggerShowTutorial() {
        showTutorial.call()
    }

    fun triggerPutAway() {
        openPutAway.call()
    }

    fun triggerInventory() {
        openInventory.call()
    }

    fun triggerGoodsIn() {
        openGoodsIn.call()
    }

    fun triggerHelp() {
        openHelp.call()
    }

    fun triggerDispatch() {
        openDispatch.call()
    }

    fun triggerReturns() {
        openReturns.call()
    }

    fun triggerRelocate() {
        openRelocate.call()
    }

    fun triggerPrint() {
        openPrint.call()
    }

    fun triggerSettings() {
        openSettings.call()
    }

    /**
     * Settings are read on each call: if refill from shipments or refill from barcode is on, the
     * flow with a source opens; only when both are off does the flow without a source open.
     */
    fun triggerRefill() {
        if (settingsRepository.getSettingValue(Settings.IsRefillFromShipmentsEnabled) ||
            settingsRepository.getSettingValue(Settings.IsRefillFromBarcodeEnabled)
        ) {
            openRefillFromSource.call()
        } else {
            openRefillNoSource.call()
        }
    }

    fun triggerSync() {
        openSync.call()
    }

    fun triggerOffsite() {
        openOffsite.call()
    }

    /**
     * Uses LiveData setValue, so it must run on the main thread; besides rebuilding the feature
     * model it switches the tutorial state on, which lets tutorialsEnabled follow the stored
     * setting from then on.
     */
    fun refreshFeatures() {
        (enabledFeatures as MutableLiveData<EnabledFeaturesModel>).value = mapSettingsToEnabledFeatures.invoke()
        (tutorialsEnabledState as MutableLiveData<Boolean>).value = true
    }

    fun triggerScan() {
        openScan.call()
    }

    fun triggerSearch() {
        openSearch.call()
    }

    fun triggerStockView() {
        openStockView.call()
    }

    fun triggerPickList() {
        openPickList.call()
    }

    fun triggerCountList() {
        openCountList.call()
    }

    /**
     * A new ArrayList is built on each call; OFFSITE_STORAGE gives [SALES_FLOOR, STOCK_ROOM],
     * while any other subtype, SALES_FLOOR included, gives [SALES_FLOOR], with set order kept.
     */
    fun getSubTypeNames(subTypeFrom: Site.SubType): ArrayList<String> {
        val list = if (subTypeFrom == Site.SubType.OFFSITE_STORAGE) {
            offsiteSubTypes
        } else {
            salesFloorSubTypes
        }
        return ArrayList(list.map { it.name })
    }

    /**
     * Rebuilds the feature model like refreshFeatures but leaves the tutorial state untouched, so
     * tutorials stay off if refreshFeatures has not run yet.
     */
    fun refreshEnabledFeatures() {
        (enabledFeatures as MutableLiveData<EnabledFeaturesModel>).value = (mapSettingsToEnabledFeatures.invoke())
    }
}
