/*
 * Switches the device to a site the user picks. `onSiteSelected` loads the chosen and current
 * sites and resets the RFID reader if the country differs. `applySiteChange` then runs on
 * `dispatcher`: it clears local data, stops the service, saves the new location, refreshes
 * settings and emits a one-shot event for the UI. `isProcessing` guards against overlapping runs;
 * each failure path clears it before emitting its dialog event.
 */
package com.galneto.retail.dravavex.selectsite

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.organization.OrganizationException
import com.galneto.retail.domain.organization.OrganizationRepository
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteSyncRepository
import com.galneto.retail.dravavex.db.workers.di.DravaVexWorkers
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.readers.RfidReaderManager
import com.galneto.retail.dravavex.reset.DataClearer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class SelectSiteViewModel(
    private val organizationRepository: OrganizationRepository,
    private val siteRepository: SiteRepository,
    private val dravaVexWorkers: DravaVexWorkers,
    private val dataClearer: DataClearer,
    private val rfidReaderManager: RfidReaderManager,
    private val siteSyncRepository: SiteSyncRepository,
    private val settingsRepository: SettingsRepository,
    private val stopService: () -> Unit,
    private val restartPeriodicDeviceInfoSync: () -> Unit,
    private val restartThemesSync: () -> Unit,
    private val tryReconnectSledReader: () -> Unit,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Set by `getAndSet` in `onSiteSelected` and cleared by every failure path and by `onResume`.
     * A successful switch does not clear it, so later selections are ignored until `onResume`
     * runs.
     */
    @VisibleForTesting
    val isProcessing = AtomicBoolean(false)

    // One-shot UI events, backed by SingleLiveEvent
    val onDifferentSiteSelectedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val onSameSiteSelectedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val showLoadingDialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val showDataClearedFailedDialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val showFetchLocDetailsFailedDialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val showFetchSettingsFailedDialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Stops the data clearer when the view model is discarded.
     */
    override fun onCleared() {
        dataClearer.stop()
        super.onCleared()
    }

    fun onSiteSelected(selectedSiteId: String) {
        (showLoadingDialogEvent as SingleLiveEvent<Unit>).call()
        // `getAndSet` returns the previous value, so only a call that finds it false starts work.
        // The loading event above has already fired even when this call is skipped.
        if (!isProcessing.getAndSet(true)) {
            viewModelScope.launch {
                try {
                    restartThemesSync()
                    val selectedSite = siteSyncRepository.getSiteById(selectedSiteId)
                    val currentSite = siteRepository.getCurrentSite()
                    // Runs before the same-site check and before any data is cleared.
                    resetReaderOnCountryChange(currentSite, selectedSite)
                    applySiteChange(currentSite, selectedSite)
                } catch (e: Exception) {
                    Timber.e(e)
                    isProcessing.set(false)
                    (showFetchLocDetailsFailedDialogEvent as SingleLiveEvent<Unit>).call()
                }
            }
        }
    }

    /**
     * Moves data clearing and network calls off the main thread; `dispatcher` defaults to
     * `Dispatchers.IO`.
     */
    private suspend fun applySiteChange(currentSite: Site, selectedSite: Site) = withContext(dispatcher) {
        try {
            // Compares with `Site`'s `equals`. A match emits the same-site event and returns with
            // nothing cleared.
            if (currentSite == selectedSite) {
                (onSameSiteSelectedEvent as SingleLiveEvent<Unit>).call()
                return@withContext
            }
            // Data is cleared and the service stopped before the new site is fetched. The reader
            // reconnect runs even when `handleSiteChange` fails quietly, because those failures
            // return false instead of throwing.
            dataClearer.clearData()
            stopService()
            handleSiteChange(currentSite, selectedSite)
            tryReconnectSledReader()
        } catch (e: Exception) {
            Timber.e(e, "Error while clearing the data of the store.")
            isProcessing.set(false)
            (showDataClearedFailedDialogEvent as SingleLiveEvent<Unit>).call()
        }
    }

    /**
     * Only `OrganizationException` is caught here. Any other exception propagates to
     * `applySiteChange` and shows the data-cleared-failed dialog instead.
     */
    private suspend fun fetchSiteDetails(selectedSite: Site): Boolean {
        return try {
            val model = organizationRepository.getOrganizations()
            val location = organizationRepository.fetchLocationByLocId(model.organizationId, selectedSite.id)
            siteRepository.setCurrentSite(location)
            true
        } catch (e: OrganizationException) {
            isProcessing.set(false)
            (showFetchLocDetailsFailedDialogEvent as SingleLiveEvent<Unit>).call()
            false
        }
    }

    private suspend fun handleSiteChange(currentSite: Site, selectedSite: Site) {
        val differentSiteSelected = currentSite != selectedSite
        // The result event is emitted only when both the location fetch and the settings refresh
        // succeed.
        if (switchSite(selectedSite)) {
            emitSiteSelectionResult(differentSiteSelected)
        }
    }

    private suspend fun switchSite(selectedSite: Site): Boolean {
        if (!fetchSiteDetails(selectedSite)) {
            return false
        }
        return refreshSettings()
    }

    /**
     * True restarts device-info sync and signals a new site. False restarts the periodic site
     * workers and signals the same site.
     */
    private fun emitSiteSelectionResult(differentSiteSelected: Boolean) {
        if (differentSiteSelected) {
            restartPeriodicDeviceInfoSync()
            (onDifferentSiteSelectedEvent as SingleLiveEvent<Unit>).call()
        } else {
            dravaVexWorkers.restartPeriodicWorkersForSites()
            (onSameSiteSelectedEvent as SingleLiveEvent<Unit>).call()
        }
    }

    private fun resetReaderOnCountryChange(currentSite: Site, selectedSite: Site) {
        val currentCountryCode = currentSite.address?.countryCode
        val selectedCountryCode = selectedSite.address?.countryCode
        // A missing address gives a null code. So null versus "US" counts as a change, while two
        // nulls count as the same country.
        if (currentCountryCode != selectedCountryCode) {
            rfidReaderManager.apply {
                clearPairedReader()
                disconnect()
            }
        }
    }

    /**
     * If this fails, the new location set in `fetchSiteDetails` stays stored even though the
     * failure dialog is shown.
     */
    private suspend fun refreshSettings(): Boolean {
        return try {
            settingsRepository.refresh()
            true
        } catch (e: Exception) {
            Timber.e(e)
            isProcessing.set(false)
            (showFetchSettingsFailedDialogEvent as SingleLiveEvent<Unit>).call()
            false
        }
    }

    /**
     * Reuses the same-site event to leave the screen.
     */
    fun navigateBack() {
        (onSameSiteSelectedEvent as SingleLiveEvent<Unit>).call()
    }

    /**
     * Clears the guard so a new selection can start after the screen returns.
     */
    fun onResume() {
        isProcessing.set(false)
    }

}
